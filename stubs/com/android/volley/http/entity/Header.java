package com.android.volley.http.entity;

/** Small replacement of the app's volley fork (not served anywhere): only the members the app calls. */
public class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /** The name. */
    public String a() {
        return name;
    }

    /** The value. */
    public String b() {
        return value;
    }
}
