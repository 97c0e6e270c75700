package com.android.volley.http;

import com.android.volley.http.entity.Header;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Small replacement of the app's volley fork (not served anywhere): only the members the app calls. */
public abstract class HttpRequestBase {
    private final String url;
    private final List<Header> headers = new ArrayList<Header>();

    protected HttpRequestBase(String url) {
        this.url = url;
    }

    /** The request's own headers. */
    public List<Header> a() {
        return headers;
    }

    /** The method name. */
    public abstract String c();

    /** The URL. */
    public URL d() throws MalformedURLException {
        return new URL(url);
    }
}
