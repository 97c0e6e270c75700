/*
 * Serializable holder of id strings with plain getters and setters; ids that were never set read
 * back as null.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class AdContentItem implements Serializable {
    /**
     * An explicit serialVersionUID keeps stored objects readable after recompiles, but changing a
     * field's type still breaks them.
     */
    private static final long serialVersionUID = 1L;

    private String dep_id;
    private String city_id;
    private String unit_id;
    private String doctor_id;
    private String province_id;

    public String getCity_id() {
        return city_id;
    }

    public String getDep_id() {
        return dep_id;
    }


    public String getDoctor_id() {
        return doctor_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }
}
