package com.android.volley.http;

import org.apache.http.HttpEntity;

/** Small replacement of the app's volley fork (not served anywhere): only the members the app calls. */
public class HttpPost extends HttpRequestBase implements HttpEntityEnclosingRequest {
    private HttpEntity entity;

    public HttpPost(String url) {
        super(url);
    }

    /** Sets the body. */
    public void a(HttpEntity entity) {
        this.entity = entity;
    }

    @Override
    public HttpEntity b() {
        return entity;
    }

    @Override
    public String c() {
        return "POST";
    }
}
