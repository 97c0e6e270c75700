/*
 * Carries one disease record as twelve String fields, filled through setters and read through
 * getters. Only seven fields have getters: ages, cat_no_list, idx_position, position and sex can
 * be set but not read back through this class. Every value is text, so callers parse or compare
 * strings themselves and must expect null for any field never set.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class DiseaseItem implements Serializable {
    /**
     * Fixed at 1 so serialized forms survive recompiles; renaming or retyping a field still
     * changes what old data restores into.
     */
    private static final long serialVersionUID = 1L;
    private String ages;
    private String cat_name;
    private String cat_no_list;
    private String crowd;
    private String idx_position;
    private String ill_id;
    private String ill_intro;
    private String ill_name;
    private String position;
    private String position_name;
    private String season;
    private String sex;

    public String getCat_name() {
        return cat_name;
    }

    public String getCrowd() {
        return crowd;
    }

    public String getIll_id() {
        return ill_id;
    }

    public String getIll_intro() {
        return ill_intro;
    }

    public String getIll_name() {
        return ill_name;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getSeason() {
        return season;
    }

    /**
     * Stored exactly as given; no setter here trims, validates or rejects null.
     */
    public void setAges(String ages) {
        this.ages = ages;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCat_no_list(String cat_no_list) {
        this.cat_no_list = cat_no_list;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public void setIdx_position(String idx_position) {
        this.idx_position = idx_position;
    }

    public void setIll_id(String ill_id) {
        this.ill_id = ill_id;
    }

    public void setIll_intro(String ill_intro) {
        this.ill_intro = ill_intro;
    }

    public void setIll_name(String ill_name) {
        this.ill_name = ill_name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
