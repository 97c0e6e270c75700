/*
 * Serializable record of one member application: identity, card and contact strings, plus apply
 * and verify state. Every getter maps a null field to "", so readers never see null, while setters
 * store whatever they are given, null included.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class ApplyMemberDetails implements Serializable {

    /**
     * An explicit serialVersionUID of 1 lets stored forms survive recompiles as long as field
     * types stay the same.
     */
    private static final long serialVersionUID = 1L;
    private String address;
    private String apply_id;
    private String apply_type;
    private String area_id;
    private String birthday;
    /**
     * card_image_url holds the image address as text; nothing here checks its form.
     */
    private String card_image_url;
    /**
     * card_no and card_type are kept side by side, but their pairing is not checked here.
     */
    private String card_no;
    private String card_type;
    /**
     * is_default is a string flag, not a boolean, and no values are enforced here.
     */
    private String is_default;
    private String member_id;
    private String phone;
    private String sex;
    private String social_card;
    private String truename;
    /**
     * verify_state and apply_type are free strings; this class defines no constants for them.
     */
    private String verify_state;

    /**
     * Because null is mapped to "", an empty string cannot be told apart from an unset field.
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getApply_id() {
        return apply_id == null ? "" : apply_id;
    }

    public String getApply_type() {
        return apply_type == null ? "" : apply_type;
    }

    public String getArea_id() {
        return area_id == null ? "" : area_id;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public String getCard_image_url() {
        return card_image_url == null ? "" : card_image_url;
    }

    public String getCard_no() {
        return card_no == null ? "" : card_no;
    }

    public String getCard_type() {
        return card_type == null ? "" : card_type;
    }

    public String getIs_default() {
        return is_default == null ? "" : is_default;
    }

    public String getMember_id() {
        return member_id == null ? "" : member_id;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public String getSocial_card() {
        return social_card == null ? "" : social_card;
    }

    public String getTruename() {
        return truename == null ? "" : truename;
    }

    public String getVerify_state() {
        return verify_state == null ? "" : verify_state;
    }

    /**
     * Setters do no trimming or validation, and a null passed in reads back as "" through the
     * getter.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCard_image_url(String card_image_url) {
        this.card_image_url = card_image_url;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSocial_card(String social_card) {
        this.social_card = social_card;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setVerify_state(String verify_state) {
        this.verify_state = verify_state;
    }
}
