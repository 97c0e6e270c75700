package com.android.volley.http;

import org.apache.http.HttpEntity;

/** Small replacement of the app's volley fork (not served anywhere): only the members the app calls. */
public interface HttpEntityEnclosingRequest {
    /** The body. */
    HttpEntity b();
}
