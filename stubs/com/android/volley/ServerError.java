package com.android.volley;

/** Small replacement of the app's volley fork (not served anywhere): only the members the app calls. */
public class ServerError extends VolleyError {
    public ServerError(String message) {
        super(message);
    }

    public ServerError(Throwable cause) {
        super(cause);
    }
}
