/*
 * A serializable city record of id, name and unit_num, all kept as strings with plain getters and
 * setters.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class CityItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String city_id;
    private String city_name;
    /**
     * Kept as text, so a caller that counts or sorts by it must parse it first.
     */
    private String unit_num;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getUnit_num() {
        return unit_num;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setUnit_num(String unit_num) {
        this.unit_num = unit_num;
    }
}
