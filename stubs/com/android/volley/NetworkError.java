package com.android.volley;

/** Small replacement of the app's volley fork (not served anywhere): only the members the app calls. */
public class NetworkError extends VolleyError {
    public NetworkError(String message) {
        super(message);
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
