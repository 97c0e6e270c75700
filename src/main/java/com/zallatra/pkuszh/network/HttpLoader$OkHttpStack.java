/*
 * Adapts the queue's HttpStack interface to OkHttp's URL factory. A task's request becomes an
 * HttpsURLConnection with timeouts, headers and an optional body. After it runs, its status,
 * headers and body stream are wrapped into an HttpResponse.
 */
package com.zallatra.pkuszh.network;

import com.android.volley.NetworkTask;
import com.android.volley.http.HttpEntityEnclosingRequest;
import com.android.volley.http.HttpRequestBase;
import com.android.volley.http.HttpResponse;
import com.android.volley.http.entity.Header;
import com.android.volley.http.entity.InputStreamEntity;
import com.android.volley.toolbox.HttpStack;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;

public class HttpLoader$OkHttpStack implements HttpStack {
    private OkUrlFactory urlFactory;
    public HttpLoader$OkHttpStack() {
        // One factory, built from HttpLoader.createOkHttpClient, serves every request this stack
        // handles.
        this.urlFactory = new OkUrlFactory(HttpLoader.createOkHttpClient());
    }
    @Override
    public HttpResponse a(NetworkTask networkTask, Map<String, String> map) throws IOException {
        HttpRequestBase request = networkTask.c();
        // The cast requires the opened connection to be HTTPS; any other connection type throws
        // ClassCastException here.
        HttpsURLConnection connection = (HttpsURLConnection) urlFactory.open(request.d());
        // The same task value sets both the connect and the read timeout, in milliseconds as
        // HttpURLConnection expects.
        int timeOut = networkTask.k();
        connection.setConnectTimeout(timeOut);
        connection.setReadTimeout(timeOut);
        // The task's headers are merged after the map, so on a duplicate name the task wins. For
        // example, map A:1 and task A:2 send A:2.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.putAll(map);
        headers.putAll(networkTask.f());
        Iterator<String> iterator = headers.keySet().iterator();
        while (iterator.hasNext()) {
            String headerName = iterator.next();
            connection.addRequestProperty(headerName, headers.get(headerName));
        }
        connection.setRequestMethod(request.c());
        // The request object's own headers are added afterwards with addRequestProperty, which
        // appends values rather than replacing them.
        for (Header header : request.a()) {
            connection.addRequestProperty(header.a(), header.b());
        }

        if (request instanceof HttpEntityEnclosingRequest) {
            HttpEntity entity = ((HttpEntityEnclosingRequest) request).b();
            if (entity != null) {
                connection.setDoOutput(true);
                org.apache.http.Header contentHeader = entity.getContentType();
                if (contentHeader != null) {
                    connection.addRequestProperty(contentHeader.getName(), contentHeader.getValue());
                }

                contentHeader = entity.getContentEncoding();
                if (contentHeader != null) {
                    connection.addRequestProperty(contentHeader.getName(), contentHeader.getValue());
                }
                // A negative (unknown) length streams in chunks. A length up to 8192 gets an
                // explicit Content-Length and is buffered. Anything larger, for example 20000
                // bytes, uses fixed-length streaming.
                if (entity.getContentLength() < 0) {
                    connection.setChunkedStreamingMode(0);
                } else if (entity.getContentLength() <= 8192) {
                    connection.addRequestProperty("Content-Length", Long.toString(entity.getContentLength()));
                } else {
                    connection.setFixedLengthStreamingMode((int) entity.getContentLength());
                }
                entity.writeTo(connection.getOutputStream());
            }
        }

        int responseCode = connection.getResponseCode();
        String reason = connection.getResponseMessage();

        HttpResponse response = new HttpResponse(responseCode, reason);
        InputStream stream;
        // For a status of 400 or above, the body comes from the error stream, so callers still get
        // the server's error body.
        if (responseCode >= 400) {
            stream = connection.getErrorStream();
        } else {
            stream = connection.getInputStream();
        }
        InputStreamEntity outPutEntity = new InputStreamEntity(stream, connection.getContentLength());
        // Headers are copied by index until the first null key. Content-Type and Content-Encoding
        // are also attached to the body entity.
        for (int i = 0; ; i++) {
            String headerName = connection.getHeaderFieldKey(i);
            if (headerName == null) {
                break;
            }

            Header header = new Header(headerName, connection.getHeaderField(i));
            response.a(header);
            if(headerName.equalsIgnoreCase("Content-Type")){
                outPutEntity.a(header);
            }else if(headerName.equalsIgnoreCase("Content-Encoding")){
                outPutEntity.b(header);
            }
        }
        response.a(outPutEntity);
        return response;
    }
}
