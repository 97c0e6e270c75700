/*
 * Holds a numeric error code and a message text.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class LocationModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * An int, so an instance never given a code reports 0, not null.
     */
    private int error_code;
    private String message;

    public int getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
