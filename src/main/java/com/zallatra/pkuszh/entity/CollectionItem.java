/*
 * A serializable favourite-doctor record: department, doctor and unit ids with their display
 * names, plus zcid. All are strings with plain getters and setters, and each stays null until set.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class CollectionItem implements Serializable {
    /**
     * Fixed at 1 so that serialized instances still read back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Each department, doctor and unit comes as an id paired with a name. Pages that show one and
     * look up by the other need both.
     */
    private String dep_id;
    private String dep_name;
    private String doctor_id;
    private String doctor_name;
    private String unit_id;
    private String unit_name;
    private String zcid;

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

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getZcid() {
        return zcid;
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

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }
}
