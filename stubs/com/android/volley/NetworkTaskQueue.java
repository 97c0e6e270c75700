/*
 * Worker threads call the HttpStack in a loop; a status outside 200–299 becomes a ServerError
 * carrying the code and the UTF-8 body, and any other I/O failure becomes NoConnectionError if no
 * response has arrived yet, otherwise NetworkError.
 */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.http.HttpResponse;
import com.android.volley.toolbox.HttpStack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small replacement of the app's volley fork (not served anywhere): only the members the app calls.
 * Runs each task on a worker thread through the HttpStack, retrying timeouts as its retry policy allows, and hands
 * the result or error to the task's listener on the main thread.
 */
public class NetworkTaskQueue {
    private final HttpStack stack;
    private final ExecutorService workers = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "NetworkTaskQueue");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkTaskQueue(HttpStack stack) {
        this.stack = stack;
    }

    public <T> void add(final NetworkTask<T> task) {
        workers.execute(() -> {
            try {
                final Response<T> response = perform(task);
                mainHandler.post(() -> task.getListener().onSuccess(response));
            } catch (final VolleyError error) {
                mainHandler.post(() -> task.getListener().onError(error));
            }
        });
    }

    private <T> Response<T> perform(NetworkTask<T> task) throws VolleyError {
        while (true) {
            HttpResponse httpResponse = null;
            try {
                httpResponse = stack.a(task, new HashMap<String, String>());
                String body = read(httpResponse.getEntity().getContent());
                if (httpResponse.getStatusCode() < 200 || httpResponse.getStatusCode() > 299) {
                    throw new ServerError("HTTP " + httpResponse.getStatusCode() + ": " + body);
                }
                return task.parseResponse(body);
            } catch (SocketTimeoutException e) {
                task.getRetryPolicy().retry(new TimeoutError(e));
            } catch (IOException e) {
                throw httpResponse == null ? new NoConnectionError(e) : new NetworkError(e);
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
