package com.android.volley;

import com.android.volley.http.HttpRequestBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Small replacement of the app's volley fork (not served anywhere): only the members the app calls.
 * A request: its HTTP request, retry policy and listener; subclasses turn the reply body into a result.
 */
public abstract class NetworkTask<T> {
    public interface HttpListener<T> {
        void onSuccess(Response<T> response);

        void onError(VolleyError error);
    }

    private final HttpRequestBase request;
    private final HttpListener<T> listener;
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);
    private final Map<String, String> headers = new HashMap<String, String>();

    public NetworkTask(HttpRequestBase request, HttpListener<T> listener) {
        this.request = request;
        this.listener = listener;
    }

    /** The HTTP request. */
    public HttpRequestBase c() {
        return request;
    }

    /** Timeout of the current attempt in ms. */
    public int k() {
        return retryPolicy.getTimeoutMs();
    }

    /** Extra headers of this task. */
    public Map<String, String> f() {
        return headers;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public HttpListener<T> getListener() {
        return listener;
    }

    /** Turns a reply body (status 2xx) into the response; may throw on a body it cannot read. */
    protected abstract Response<T> parseResponse(String body);
}
