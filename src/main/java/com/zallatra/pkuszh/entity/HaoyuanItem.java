/*
 * Holds four string fields with getters and setters that pass values through unchanged, so an
 * unset field reads as null.
 */
package com.zallatra.pkuszh.entity;

public class HaoyuanItem {
    /**
     * The fields have package access, so code in the same package can read or write them without
     * going through the accessors.
     */
    String detl_id;
    String more;
    String sch_id;
    String to_date;

    public String getDetl_id() {
        return this.detl_id;
    }

    public String getMore() {
        return this.more;
    }

    public String getSch_id() {
        return this.sch_id;
    }

    public String getTo_date() {
        return this.to_date;
    }

    public void setDetl_id(String detl_id) {
        this.detl_id = detl_id;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setSch_id(String sch_id) {
        this.sch_id = sch_id;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }
}
