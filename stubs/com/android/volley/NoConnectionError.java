package com.android.volley;

/** Small replacement of the app's volley fork (not served anywhere): only the members the app calls. */
public class NoConnectionError extends NetworkError {
    public NoConnectionError(String message) {
        super(message);
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
