package com.zallatra.pkuszh.network;

import com.android.volley.NetworkTaskQueue;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.Volley;
import com.zallatra.pkuszh.QDApplicationContext;
import com.squareup.okhttp.OkHttpClient;

public class HttpLoader {
    private static NetworkTaskQueue requestQueue;
    public static NetworkTaskQueue getRequestQueue() {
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
