/*
 * Holds eleven string fields, among them two ids (info_id and msg_id), with getters and setters
 * that pass values through unchanged, so unset fields read as null.
 */
package com.zallatra.pkuszh.entity;

/**
 * Does not implement Serializable, so unlike most classes in this package it cannot be written
 * with Java object serialization.
 */
public class InfoItem {
    private String ask_pri;
    private String classv;
    /**
     * info_id and msg_id are separate fields with separate setters, and nothing here keeps them
     * related to each other.
     */
    private String info_id;
    private String msg_id;
    /**
     * myscore, need_pay and ask_pri are held as strings, so any numeric or flag meaning must be
     * parsed or compared as text by callers.
     */
    private String myscore;
    private String need_pay;
    /**
     * status and type are free strings, and the setters accept any value, including null.
     */
    private String status;
    private String text;
    private String time;
    private String truename;
    private String type;

    public String getAsk_pri() {
        return this.ask_pri;
    }

    public String getClassv() {
        return this.classv;
    }

    public String getInfo_id() {
        return this.info_id;
    }

    public String getMsg_id() {
        return this.msg_id;
    }

    public String getMyscore() {
        return this.myscore;
    }

    public String getNeed_pay() {
        return this.need_pay;
    }

    public String getStatus() {
        return this.status;
    }

    public String getText() {
        return this.text;
    }

    public String getTime() {
        return this.time;
    }

    public String getTruename() {
        return this.truename;
    }

    public String getType() {
        return this.type;
    }

    public void setAsk_pri(String ask_pri) {
        this.ask_pri = ask_pri;
    }

    public void setClassv(String classv) {
        this.classv = classv;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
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

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setType(String type) {
        this.type = type;
    }
}
