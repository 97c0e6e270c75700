/*
 * Holds fourteen string values and a list of Relist entries as a mutable Serializable bean. Every
 * field has a plain get/set pair that stores or returns the reference unchanged. The one exception
 * is getRelist, which substitutes an empty list for null. No field has an initializer, so all
 * start null.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserCommentItem implements Serializable {

    /**
     * Readers compare this serialization stream version with the written value and reject a
     * mismatch, so keep it fixed while serialized data from earlier must still load.
     */
    private static final long serialVersionUID = -3476243070606378592L;

    private String msg_id;

    private String add_time;

    private String username;

    private String content;

    private String illname;

    private String renum;

    private String assess;

    private String effect;

    private String type;

    private String overall;

    /**
     * A null relist is allowed; only the getter hides it.
     */
    private List<Relist> relist;

    private String time_info;

    private String numDate;

    private String city_id;

    private String state;

    public String getAdd_time() {
        return add_time;
    }

    public String getAssess() {
        return assess;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getContent() {
        return content;
    }

    public String getEffect() {
        return effect;
    }

    public String getIllname() {
        return illname;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getNumDate() {
        return numDate;
    }

    public String getOverall() {
        return overall;
    }

    /**
     * Returns a new empty ArrayList that is not stored whenever relist is null, so add entries
     * only after setRelist has stored a real list. Otherwise the stored list itself comes back,
     * not a copy.
     */
    public List<Relist> getRelist() {
        return relist == null ? new ArrayList<Relist>() : relist;
    }

    public String getRenum() {
        return renum;
    }

    public String getState() {
        return state;
    }

    public String getTime_info() {
        return time_info;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAssess(String assess) {
        this.assess = assess;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setIllname(String illname) {
        this.illname = illname;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setNumDate(String numDate) {
        this.numDate = numDate;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public void setRelist(List<Relist> relist) {
        this.relist = relist;
    }

    public void setRenum(String renum) {
        this.renum = renum;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTime_info(String time_info) {
        this.time_info = time_info;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
