/*
 * Branch record of five strings, each starting as "" so an unset field reads back empty; it is not
 * Serializable.
 */
package com.zallatra.pkuszh.entity;

public class BranchItem {
    /**
     * The "" defaults only cover unset fields: a setter given null stores null, and the getter
     * then returns it.
     */
    private String unit_id="";
    private String class_id="";
    private String class_name="";
    private String phone="";
    private String address="";

    public String getAddress() {
        return address;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }
}
