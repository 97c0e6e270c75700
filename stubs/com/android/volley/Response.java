package com.android.volley;

/** Small replacement of the app's volley fork (not served anywhere): only the members the app calls. */
public class Response<T> {
    public final T result;

    public Response(T result) {
        this.result = result;
    }
}
