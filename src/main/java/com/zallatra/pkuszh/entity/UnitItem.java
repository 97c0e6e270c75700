/*
 * Pairs a unit_id with a class_id and its class_name, all as strings with plain getters and
 * setters, and is Serializable.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class UnitItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The ids are strings, so they must be compared with equals, not ==.
     */
    private String class_id;
    private String class_name;
    private String unit_id;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }
}
