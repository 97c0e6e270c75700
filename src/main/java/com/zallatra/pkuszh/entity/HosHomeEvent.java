/*
 * Carries a page number and a gotoMap flag as one mutable value object.
 */
package com.zallatra.pkuszh.entity;

public class HosHomeEvent {
    private int page;
    private boolean gotoMap;

    public HosHomeEvent(int page, boolean gotoMap) {
        this.page = page;
        this.gotoMap = gotoMap;
    }

    /**
     * This constructor leaves page at the int default of 0, so callers that pass only the flag get
     * page 0.
     */
    public HosHomeEvent(boolean gotoMap) {
        this.gotoMap = gotoMap;
    }

    public int getPage() {
        return this.page;
    }

    public boolean isGotoMap() {
        return this.gotoMap;
    }

    public void setGotoMap(boolean gotoMap) {
        this.gotoMap = gotoMap;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
