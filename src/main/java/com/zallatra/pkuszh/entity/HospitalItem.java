/*
 * Models one hospital row as fifteen fields with a getter and setter each, fourteen of them text
 * and join_arr a list of nested type/value pairs. No accessor computes or checks anything, so
 * every value read back is the last one set. The nested ReportType is a plain pair with its own
 * getters and setters.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.List;

public class HospitalItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String area_name;
    private String dep_id;
    private String dep_name;
    /**
     * distance and doc_num are text, so sorting them as strings misorders numbers: "100" sorts
     * before "20".
     */
    private String distance;
    private String doc_num;
    /**
     * has_branch and is_ad are text flags; the class does not turn them into booleans, so callers
     * compare exact strings.
     */
    private String has_branch;
    private String image;
    private String is_ad;
    /**
     * setJoin_arr stores the caller's list and getJoin_arr returns that same list, so edits
     * through either side are shared.
     */
    private List<ReportType> join_arr;
    /**
     * Opaque text carried as is alongside url; the class ties neither to the other.
     */
    private String jumpkey;
    private String unit_class;
    private String unit_id;
    private String unit_level;
    private String unit_name;
    /**
     * Stored without parsing or format checks; an empty or malformed address passes through
     * unchanged.
     */
    private String url;

    public String getArea_name() {
        return area_name;
    }

    public String getDep_id() {
        return dep_id;
    }

    public String getDep_name() {
        return dep_name;
    }

    public String getDistance() {
        return distance;
    }

    public String getDoc_num() {
        return doc_num;
    }

    public String getHas_branch() {
        return has_branch;
    }

    public String getImage() {
        return image;
    }

    public String getIs_ad() {
        return is_ad;
    }

    public List<ReportType> getJoin_arr() {
        return join_arr;
    }

    public String getJumpkey() {
        return jumpkey;
    }

    public String getUnit_class() {
        return unit_class;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_level() {
        return unit_level;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getUrl() {
        return url;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDoc_num(String doc_num) {
        this.doc_num = doc_num;
    }

    public void setHas_branch(String has_branch) {
        this.has_branch = has_branch;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_ad(String is_ad) {
        this.is_ad = is_ad;
    }

    public void setJoin_arr(List<ReportType> join_arr) {
        this.join_arr = join_arr;
    }

    public void setJumpkey(String jumpkey) {
        this.jumpkey = jumpkey;
    }

    public void setUnit_class(String unit_class) {
        this.unit_class = unit_class;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_level(String unit_level) {
        this.unit_level = unit_level;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One entry of join_arr: two texts, with no fixed set of type values enforced.
     */
    public static class ReportType implements Serializable {
        private static final long serialVersionUID = 1L;
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
