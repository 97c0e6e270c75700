package com.android.volley.toolbox;

import com.android.volley.NetworkTask;
import com.android.volley.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

/** Small replacement of the app's volley fork (not served anywhere): only the members the app calls. */
public interface HttpStack {
    /** Performs the task's request with the additional headers. */
    HttpResponse a(NetworkTask networkTask, Map<String, String> additionalHeaders) throws IOException;
}
