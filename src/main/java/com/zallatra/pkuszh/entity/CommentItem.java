/*
 * Serializable flat record of twenty-five string fields mixing order, doctor, unit and time data,
 * with a plain getter and setter for each. No getter substitutes a default, so any field never set
 * reads back as null, and no field is parsed or validated here.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class CommentItem implements Serializable {
    /**
     * An explicit serialVersionUID keeps stored objects readable after recompiles, but changing a
     * field's type would still break them.
     */
    private static final long serialVersionUID = 1233213211421214L;

    /**
     * Times such as add_time, begin_time, end_time and to_time are plain strings, so comparing or
     * sorting them is left to callers and follows text order.
     */
    private String add_time;
    private String ask_id;
    /**
     * Amounts such as ask_pri, guahao_amt and vip_pri are also strings: convert them before doing
     * arithmetic, and expect null when they are unset.
     */
    private String ask_pri;
    private String begin_time;
    private String city_id;
    /**
     * collect is a string rather than a boolean, and no values are checked here.
     */
    private String collect;
    private String dep_id;
    private String dep_name;
    /**
     * Ids come paired with display names, such as doctor_id with doctor_name and unit_id with
     * unit_name. The class keeps a pair in step only if both setters are called.
     */
    private String doctor_id;
    private String doctor_name;
    private String end_time;
    private String guahao_amt;
    private String image;
    private String order_no;
    /**
     * overall is stored as text; this class does not parse it into a number.
     */
    private String overall;
    private String thks_id;
    private String to_time;
    private String truename;
    /**
     * type is a free string, with no constants or checks here.
     */
    private String type;
    private String unit_id;
    private String unit_name;
    private String vip_pri;
    /**
     * vorder_id, order_no and yuyue_id are separate identifiers, and nothing here links them.
     */
    private String vorder_id;
    private String yuyue_id;
    private String zc_name;

    public String getAdd_time() {
        return add_time;
    }

    public String getAsk_id() {
        return ask_id;
    }

    public String getAsk_pri() {
        return ask_pri;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCollect() {
        return collect;
    }

    public String getDep_id() {
        return dep_id;
    }

    public String getDep_name() {
        return dep_name;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGuahao_amt() {
        return guahao_amt;
    }

    public String getImage() {
        return image;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOverall() {
        return overall;
    }

    public String getThks_id() {
        return thks_id;
    }

    public String getTo_time() {
        return to_time;
    }

    public String getTruename() {
        return truename;
    }

    public String getType() {
        return type;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getVip_pri() {
        return vip_pri;
    }

    public String getVorder_id() {
        return vorder_id;
    }

    public String getYuyue_id() {
        return yuyue_id;
    }

    public String getZc_name() {
        return zc_name;
    }

    /**
     * Setters store the given value as it is, including null and untrimmed text.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAsk_id(String ask_id) {
        this.ask_id = ask_id;
    }

    public void setAsk_pri(String ask_pri) {
        this.ask_pri = ask_pri;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGuahao_amt(String guahao_amt) {
        this.guahao_amt = guahao_amt;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public void setThks_id(String thks_id) {
        this.thks_id = thks_id;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setVip_pri(String vip_pri) {
        this.vip_pri = vip_pri;
    }

    public void setVorder_id(String vorder_id) {
        this.vorder_id = vorder_id;
    }

    public void setYuyue_id(String yuyue_id) {
        this.yuyue_id = yuyue_id;
    }

    public void setZc_name(String zc_name) {
        this.zc_name = zc_name;
    }
}
