/*
 * Holds five strings (dep_name, keshi_level, unit_name, unit_level, image). Every getter returns
 * the stored value unchanged, so any field that was never set reads as null.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives one from the
 * class shape, and adding or removing a member changes it.
 */
public class Hospital_department_Item implements Serializable {
    private String dep_name;
    private String image;
    private String keshi_level;
    private String unit_level;
    private String unit_name;

    public String getDep_name() {
        return this.dep_name;
    }

    public String getImage() {
        return this.image;
    }

    public String getKeshi_level() {
        return this.keshi_level;
    }

    public String getUnit_level() {
        return this.unit_level;
    }

    public String getUnit_name() {
        return this.unit_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKeshi_level(String keshi_level) {
        this.keshi_level = keshi_level;
    }

    public void setUnit_level(String unit_level) {
        this.unit_level = unit_level;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }
}
