package com.android.volley.http;

import com.android.volley.http.entity.Header;
import com.android.volley.http.entity.InputStreamEntity;

import java.util.ArrayList;
import java.util.List;

/** Small replacement of the app's volley fork (not served anywhere): only the members the app calls. */
public class HttpResponse {
    private final int statusCode;
    private final String reason;
    private final List<Header> headers = new ArrayList<Header>();
    private InputStreamEntity entity;

    public HttpResponse(int statusCode, String reason) {
        this.statusCode = statusCode;
        this.reason = reason;
    }

    /** Adds a header. */
    public void a(Header header) {
        headers.add(header);
    }

    /** Sets the body. */
    public void a(InputStreamEntity entity) {
        this.entity = entity;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public InputStreamEntity getEntity() {
        return entity;
    }
}
