/*
 * Holds one process-wide request queue. getRequestQueue builds it lazily with the OkHttp-backed
 * stack, addTask enqueues network tasks on it, and setHttpStack rebuilds the queue on another
 * stack.
 */
package com.zallatra.pkuszh.network;

import com.android.volley.NetworkTask;
import com.android.volley.NetworkTaskQueue;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.Volley;
import com.zallatra.pkuszh.QDApplicationContext;
import com.squareup.okhttp.OkHttpClient;

public class HttpLoader {
    private static NetworkTaskQueue requestQueue;
    private static HttpLoader instance;

    public static HttpLoader getInstance() {
        if (instance == null) {
            instance = new HttpLoader();
        }
        return instance;
    }

    public <T> void addTask(NetworkTask<T> task) {
        getRequestQueue().add(task);
    }

    public static NetworkTaskQueue getRequestQueue() {
        // The queue stays null until first use or until setHttpStack is called. A later
        // setHttpStack call swaps in a new queue for tasks added after it.
        if (requestQueue == null) {
            setHttpStack(new HttpLoader$OkHttpStack());
        }
        return requestQueue;
    }
    public static void setHttpStack(HttpStack httpStack){
        requestQueue=Volley.a(QDApplicationContext.getInstance(), httpStack);
    }
    /**
     * 创建OkHttpClient
     *
     * @return OkHttpClient
     */
    public static OkHttpClient createOkHttpClient() {
        // default certificate and hostname verification
        return new OkHttpClient();
    }
}
