/*
 * Holds several status strings and a list of InfoItem entries; unlike most entities here, it is
 * not Serializable.
 */
package com.zallatra.pkuszh.entity;

import java.util.ArrayList;
import java.util.List;

public class AskInfoItem {

    private String ask_pri;
    List<InfoItem> data;
    private String myscore;
    private String need_pay;
    private String status;
    private String truename;

    public String getAsk_pri() {
        return ask_pri;
    }

    public List<InfoItem> getData() {
        // A missing list is replaced and stored, so items added to the returned list stay in this
        // object and the same list comes back next time.
        if (data == null) {
            data = new ArrayList<InfoItem>();
        }
        return data;
    }

    public String getMyscore() {
        return myscore;
    }

    public String getNeed_pay() {
        return need_pay;
    }

    public String getStatus() {
        return status;
    }

    public String getTruename() {
        return truename;
    }

    public void setAsk_pri(String ask_pri) {
        this.ask_pri = ask_pri;
    }

    /**
     * Passing null resets the list; the next getData call then creates a fresh empty one.
     */
    public void setData(List<InfoItem> data) {
        this.data = data;
    }

    public void setMyscore(String myscore) {
        this.myscore = myscore;
    }

    public void setNeed_pay(String need_pay) {
        this.need_pay = need_pay;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }
}
