/*
 * Holds one notice's title, time and content as text, each settable and readable without checks.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class NoticeItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    /**
     * Kept as raw text, so ordering notices by it compares characters rather than times.
     */
    private String time;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
