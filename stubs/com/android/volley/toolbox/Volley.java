package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.NetworkTaskQueue;

/** Small replacement of the app's volley fork (not served anywhere): only the members the app calls. */
public class Volley {
    /** A new task queue doing its HTTP through stack. */
    public static NetworkTaskQueue a(Context context, HttpStack stack) {
        return new NetworkTaskQueue(stack);
    }
}
