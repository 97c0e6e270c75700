/*
 * Read-only holder of eleven strings: area_id, area_name, distance, has_branch, image, map and
 * five unit fields. It has no setters, and its getters return null for any field that was never
 * assigned, unlike the insurance classes, which substitute empty strings.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class MedicalCircleHospitalItem implements Serializable {
    private static final long serialVersionUID = 1;
    private String area_id;
    private String area_name;
    /**
     * distance is a string, so sorting by it needs parsing first. In lexical order "10" would come
     * before "9".
     */
    private String distance;
    private String has_branch;
    private String image;
    private String map;
    private String unit_class;
    private String unit_id;
    private String unit_level;
    private String unit_level_name;
    private String unit_name;

    public String getArea_id() {
        return this.area_id;
    }

    public String getArea_name() {
        return this.area_name;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getHas_branch() {
        // has_branch is kept as text, so a branch check must compare strings rather than test a
        // boolean.
        return this.has_branch;
    }

    public String getImage() {
        return this.image;
    }

    public String getMap() {
        return this.map;
    }

    public String getUnit_class() {
        return this.unit_class;
    }

    public String getUnit_id() {
        return this.unit_id;
    }

    public String getUnit_level() {
        return this.unit_level;
    }

    public String getUnit_level_name() {
        return this.unit_level_name;
    }

    public String getUnit_name() {
        return this.unit_name;
    }
}
