package com.android.volley;

/** Small replacement of the app's volley fork (not served anywhere): only the members the app calls. */
public class DefaultRetryPolicy {
    private int timeoutMs;
    private int retriesLeft;
    private final float backoffMultiplier;

    public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.retriesLeft = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    /** Allows one more attempt with a longer timeout, or throws error when no retry is left. */
    public void retry(VolleyError error) throws VolleyError {
        if (retriesLeft-- <= 0) {
            throw error;
        }
        timeoutMs += (int) (timeoutMs * backoffMultiplier);
    }
}
