/*
 * Read-only holder of nine strings, among them premium, validity, url and service_tel. No
 * constructor or setter assigns the fields, and each getter replaces null with an empty string.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class InsuranceIntroduceItem implements Serializable {
    /**
     * The value is fixed at 1, and keeping it unchanged lets instances serialized earlier load
     * again.
     */
    private static final long serialVersionUID = 1;
    private String compensation;
    private String duty;
    private String give_up;
    private String limit;
    private String limit_t;
    private String premium;
    private String service_tel;
    private String url;
    private String validity;

    public String getCompensation() {
        // The check is on null only, so an empty or blank stored value passes through unchanged.
        return this.compensation != null ? this.compensation : "";
    }

    public String getDuty() {
        return this.duty != null ? this.duty : "";
    }

    public String getGive_up() {
        return this.give_up != null ? this.give_up : "";
    }

    public String getLimit() {
        return this.limit != null ? this.limit : "";
    }

    public String getLimit_t() {
        return this.limit_t != null ? this.limit_t : "";
    }

    public String getPremium() {
        return this.premium != null ? this.premium : "";
    }

    public String getService_tel() {
        return this.service_tel != null ? this.service_tel : "";
    }

    public String getUrl() {
        return this.url != null ? this.url : "";
    }

    public String getValidity() {
        return this.validity != null ? this.validity : "";
    }
}
