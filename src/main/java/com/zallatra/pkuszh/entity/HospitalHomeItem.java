/*
 * Root of a three-level structure: scalar strings for the unit (name, id, level, class, image,
 * address, map, doc_num, class_id, class_name) plus the pubcat list of big-department items, each
 * holding small-department items. doc_num, map, pubcat, unit_image, unit_level and unit_name are
 * read null-safely. address, class_id, class_name, unit_class and unit_id are returned as stored
 * and may be null.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HospitalHomeItem implements Serializable {
    /**
     * Keep this value unchanged so that instances serialized earlier can still be read back.
     * Serializing this object writes every department item in pubcat, and each of those points
     * back here through its parent field.
     */
    private static final long serialVersionUID = -3510887494069099466L;
    private String address;
    private String class_id;
    private String class_name;
    private String doc_num;
    private String map;
    private List<HospitalHomeItem$HosHome_Bigdepartment_Item> pubcat;
    private String unit_class;
    private String unit_id;
    private String unit_image;
    private String unit_level;
    private String unit_name;

    public String getAddress() {
        return this.address;
    }

    public String getClass_id() {
        return this.class_id;
    }

    public String getClass_name() {
        return this.class_name;
    }

    public String getDoc_num() {
        return this.doc_num == null ? "" : this.doc_num;
    }

    public String getMap() {
        return this.map == null ? "" : this.map;
    }

    public List<HospitalHomeItem$HosHome_Bigdepartment_Item> getPubcat() {
        // A null pubcat yields a fresh empty list on each call, so changes made to that list are
        // not stored. Set a list first to change it in place.
        return this.pubcat == null ? new ArrayList() : this.pubcat;
    }

    public String getUnit_class() {
        return this.unit_class;
    }

    public String getUnit_id() {
        return this.unit_id;
    }

    public String getUnit_image() {
        return this.unit_image == null ? "" : this.unit_image;
    }

    public String getUnit_level() {
        return this.unit_level == null ? "" : this.unit_level;
    }

    public String getUnit_name() {
        return this.unit_name == null ? "" : this.unit_name;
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

    public void setDoc_num(String doc_num) {
        this.doc_num = doc_num;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public void setPubcat(List<HospitalHomeItem$HosHome_Bigdepartment_Item> pubcat) {
        this.pubcat = pubcat;
    }

    public void setUnit_class(String unit_class) {
        this.unit_class = unit_class;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_image(String unit_image) {
        this.unit_image = unit_image;
    }

    public void setUnit_level(String unit_level) {
        this.unit_level = unit_level;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }
}
