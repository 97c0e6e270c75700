/*
 * Adapts the volley NetworkTask so that every reply body is decoded by BaseRequest.parseResponse
 * and wrapped in a Response; the request and listener pass straight through to the volley
 * constructor.
 */
package com.zallatra.pkuszh.network;

import com.android.volley.Response;
import com.android.volley.http.HttpRequestBase;
import com.zallatra.pkuszh.request.base.BaseRequest;

/**
 * BaseRequest's task: a volley task whose reply is decoded by BaseRequest.parseResponse.
 */
public abstract class NetworkTask<T> extends com.android.volley.NetworkTask<T> {

    public NetworkTask(HttpRequestBase request, HttpListener<T> listener) {
        super(request, listener);
    }

    /**
     * The cast to T is unchecked and does nothing at run time, so if the parsed object is not a T,
     * the ClassCastException shows up only where the listener uses the value.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseResponse(String body) {
        return new Response<T>((T) BaseRequest.parseResponse(body));
    }
}
