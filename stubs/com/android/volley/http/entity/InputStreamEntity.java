package com.android.volley.http.entity;

import java.io.InputStream;

/** Small replacement of the app's volley fork (not served anywhere): only the members the app calls. */
public class InputStreamEntity {
    private final InputStream content;
    private final long length;
    private Header contentType;
    private Header contentEncoding;

    public InputStreamEntity(InputStream content, long length) {
        this.content = content;
        this.length = length;
    }

    /** Sets the Content-Type header. */
    public void a(Header contentType) {
        this.contentType = contentType;
    }

    /** Sets the Content-Encoding header. */
    public void b(Header contentEncoding) {
        this.contentEncoding = contentEncoding;
    }

    public InputStream getContent() {
        return content;
    }
}
