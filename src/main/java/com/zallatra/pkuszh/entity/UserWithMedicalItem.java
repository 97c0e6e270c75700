/*
 * Holds ten string values and a list of MedicalCardItem entries as a mutable Serializable bean.
 * Setters store references unchanged and getters return them, except getList, which turns a null
 * list into an empty one. No field has an initializer, so all start null.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserWithMedicalItem implements Serializable {

    /**
     * A fixed stream version: changing it makes previously serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String member_id;
    private String truename;
    private String sex;
    private String birth;
    private String card_type;
    private String card;
    private String phone;
    private String health_card;
    private String is_default;
    private String relation;
    /**
     * Stored exactly as passed to setList, so the caller and this object share one list.
     */
    private List<MedicalCardItem> list;

    public String getBirth() {
        return birth;
    }

    public String getCard() {
        return card;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getHealth_card() {
        return health_card;
    }

    public String getIs_default() {
        return is_default;
    }

    /**
     * A null field yields a new empty ArrayList on every call and it is never stored. Callers can
     * loop without a null check, but must call setList before adding entries they want kept.
     */
    public List<MedicalCardItem> getList() {
        return list == null ? new ArrayList<MedicalCardItem>() : list;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getRelation() {
        return relation;
    }

    public String getSex() {
        return sex;
    }

    public String getTruename() {
        return truename;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setHealth_card(String health_card) {
        this.health_card = health_card;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setList(List<MedicalCardItem> list) {
        this.list = list;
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

    public void setTruename(String truename) {
        this.truename = truename;
    }
}
