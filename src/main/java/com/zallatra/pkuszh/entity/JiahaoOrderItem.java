/*
 * Holds ten string fields for one order (order_id, truename, sex, age, birth, ill_name, state,
 * again, more, to_date) in package-access fields with pass-through getters and setters. The class
 * is not Serializable.
 */
package com.zallatra.pkuszh.entity;

public class JiahaoOrderItem {
    /**
     * With package access, same-package code can set these fields directly and bypass the setters.
     */
    String again;
    /**
     * age and birth are stored separately as strings, so nothing here keeps them consistent with
     * each other.
     */
    String age;
    String birth;
    String ill_name;
    String more;
    String order_id;
    String sex;
    /**
     * state and again are plain strings, so any code values in them must be compared as strings,
     * not numbers.
     */
    String state;
    String to_date;
    String truename;

    public String getAgain() {
        return this.again;
    }

    public String getAge() {
        return this.age;
    }

    public String getBirth() {
        return this.birth;
    }

    public String getIll_name() {
        return this.ill_name;
    }

    public String getMore() {
        return this.more;
    }

    public String getOrder_id() {
        return this.order_id;
    }

    public String getSex() {
        return this.sex;
    }

    public String getState() {
        return this.state;
    }

    public String getTo_date() {
        return this.to_date;
    }

    public String getTruename() {
        return this.truename;
    }

    public void setAgain(String again) {
        this.again = again;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setIll_name(String ill_name) {
        this.ill_name = ill_name;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }
}
