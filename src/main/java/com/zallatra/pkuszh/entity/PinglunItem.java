/*
 * Stores one comment's author, time, text, count and status as five Strings with plain getters and
 * setters.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class PinglunItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String add_time;
    private String content;
    /**
     * A count kept as text: parse before arithmetic, since "3" + "1" gives "31".
     */
    private String count;
    /**
     * Raw text with no set of allowed values enforced here; any string, or null, is accepted.
     */
    private String status;
    private String user_name;

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
