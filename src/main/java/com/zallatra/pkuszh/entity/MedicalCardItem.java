/*
 * Holds nine strings for one card record: card_no, card_verify, card_explain and image, plus
 * mem_id, truename and birth, plus unit_id and unit_name. Getters and setters pass values through
 * unchanged, so any unset field reads as null.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class MedicalCardItem implements Serializable {
    /**
     * The serial version is fixed at 1. Keep it unchanged while serialized copies must still load.
     */
    private static final long serialVersionUID = 1;
    private String birth;
    private String card_explain;
    private String card_no;
    /**
     * card_verify is stored apart from card_no, and nothing in this class checks one against the
     * other.
     */
    private String card_verify;
    private String image;
    private String mem_id;
    private String truename;
    /**
     * unit_id and unit_name are set independently and can disagree, since neither setter validates
     * its input.
     */
    private String unit_id;
    private String unit_name;

    public String getBirth() {
        return this.birth;
    }

    public String getCard_explain() {
        return this.card_explain;
    }

    public String getCard_no() {
        return this.card_no;
    }

    public String getCard_verify() {
        return this.card_verify;
    }

    public String getImage() {
        return this.image;
    }

    public String getMem_id() {
        return this.mem_id;
    }

    public String getTruename() {
        return this.truename;
    }

    public String getUnit_id() {
        return this.unit_id;
    }

    public String getUnit_name() {
        return this.unit_name;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCard_explain(String card_explain) {
        this.card_explain = card_explain;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCard_verify(String card_verify) {
        this.card_verify = card_verify;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }
}
