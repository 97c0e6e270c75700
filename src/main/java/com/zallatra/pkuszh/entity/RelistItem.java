package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class RelistItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String add_time;
    private String content;
    private String username;

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
