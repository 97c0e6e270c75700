/*
 * Pairs a link with a title, both plain text with getters and setters.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class NewItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stored as given; no URL parsing or validation happens here.
     */
    private String link;
    private String title;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
