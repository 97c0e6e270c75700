/*
 * Holds five string fields (alter, itype, more, open, title) with getters and setters; only open
 * is read null-safely.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class HosHomePageServicePartGVItem implements Serializable {
    private static final long serialVersionUID = 1;
    private String alter;
    private String itype;
    private String more;
    private String open;
    private String title;

    public String getAlter() {
        return this.alter;
    }

    public String getItype() {
        return this.itype;
    }

    public String getMore() {
        return this.more;
    }

    /**
     * Maps a null open to an empty string, so callers can compare or test it without a null check.
     * The other four getters may return null.
     */
    public String getOpen() {
        return this.open == null ? "" : this.open;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAlter(String alter) {
        this.alter = alter;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
