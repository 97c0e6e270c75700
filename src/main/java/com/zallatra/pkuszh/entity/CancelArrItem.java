/*
 * Serializable row of four strings plus a checked flag that starts false.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class CancelArrItem implements Serializable {
    private String refundWay;
    /**
     * title and title_t are separate strings, and neither getter substitutes a value for null.
     */
    private String title;
    private String title_t;
    /**
     * Starts false and is changed through setIsChecked, the setter that matches isChecked.
     */
    private boolean isChecked = false;
    private String content;

    public String getContent() {
        return content;
    }

    public String getRefundWay() {
        return refundWay;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_t() {
        return title_t;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setRefundWay(String refundWay) {
        this.refundWay = refundWay;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_t(String title_t) {
        this.title_t = title_t;
    }
}
