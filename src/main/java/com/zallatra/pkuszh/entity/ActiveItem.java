/*
 * A serializable pair of time and title strings with getters and setters. Both fields stay null
 * until set.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class ActiveItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String time;
    private String title;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
