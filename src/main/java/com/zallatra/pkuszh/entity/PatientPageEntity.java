/*
 * Patient profile bean with setters for most fields and getters that replace missing values with
 * "". Every getter except getAddress goes through StringUtils.isEmptyOrNull. getAddress checks
 * only for null, so the same stored string can be treated differently by address and by the other
 * getters.
 */
package com.zallatra.pkuszh.entity;

import com.zallatra.pkuszh.util.StringUtils;

import java.io.Serializable;

public class PatientPageEntity implements Serializable {

    /**
     * Fixed stream id. Keeping it lets instances serialized earlier still be read.
     */
    private static final long serialVersionUID = -6513289839780310597L;
    private String address;
    private String area_id;
    private String birthday;
    private String card;
    private String card_type;
    private String is_can_apply;
    private String is_default;
    private String is_verify;
    private String member_id;
    private String phone;
    private String relation;
    private String sex;
    private String social_card;
    private String truename;

    /**
     * Only null becomes "" here. Any other stored string is returned unchanged, whatever
     * StringUtils.isEmptyOrNull would report for it, unlike the other getters.
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * Returns "" when StringUtils.isEmptyOrNull(area_id) is true, otherwise the stored value. The
     * remaining getters follow the same pattern for their fields.
     */
    public String getArea_id() {
        return StringUtils.isEmptyOrNull(area_id) ? "" : area_id;
    }

    public String getBirthday() {
        return StringUtils.isEmptyOrNull(birthday) ? "" : birthday;
    }

    public String getCard() {
        return StringUtils.isEmptyOrNull(card) ? "" : card;
    }

    public String getCard_type() {
        return StringUtils.isEmptyOrNull(card_type) ? "" : card_type;
    }

    /**
     * No setter for is_can_apply is declared in this class. Its value therefore comes only from
     * paths that write the field directly, such as Java deserialization, and this getter applies
     * the same check to it.
     */
    public String getIs_can_apply() {
        return StringUtils.isEmptyOrNull(is_can_apply) ? "" : is_can_apply;
    }

    public String getIs_default() {
        return StringUtils.isEmptyOrNull(is_default) ? "" : is_default;
    }

    public String getIs_verify() {
        return StringUtils.isEmptyOrNull(is_verify) ? "" : is_verify;
    }

    public String getMember_id() {
        return StringUtils.isEmptyOrNull(member_id) ? "" : member_id;
    }

    public String getPhone() {
        return StringUtils.isEmptyOrNull(phone) ? "" : phone;
    }

    public String getRelation() {
        return StringUtils.isEmptyOrNull(relation) ? "" : relation;
    }

    public String getSex() {
        return StringUtils.isEmptyOrNull(sex) ? "" : sex;
    }

    public String getSocial_card() {
        return StringUtils.isEmptyOrNull(social_card) ? "" : social_card;
    }

    public String getTruename() {
        return StringUtils.isEmptyOrNull(truename) ? "" : truename;
    }

    /**
     * Setters store values as given, null included. The "" fallbacks are applied only when values
     * are read.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setIs_verify(String is_verify) {
        this.is_verify = is_verify;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRelation(String relation) {
        this.relation = relation;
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
}
