/*
 * Holds the details of one booking confirmation as twenty-two String fields, each with a plain
 * getter and setter. Nothing is computed or checked: setters store whatever reference they
 * receive, null included, and getters return it unchanged. Amounts, flags and dates are all text.
 * Deciding what a flag value means, or turning an amount into a number, is left to whoever reads
 * the object.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class DoConfirm implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable across builds as long as field names
     * and types stay the same; a renamed field would come back null from older data.
     */
    private static final long serialVersionUID = 1L;
    private String clinic_no_name;
    private String dep_name;
    private String doctor_name;
    /**
     * Named in camelCase unlike most fields here; field names make up the serialized form, so keep
     * each spelling when editing.
     */
    private String extendType;
    /**
     * Kept as text: adding two amounts with + concatenates them, so "5" + "10" gives "510"; parse
     * first for arithmetic.
     */
    private String guahao_amt;
    private String insurance_is_show;
    private String is_first_return_visit;
    private String is_give;
    private String level_name;
    /**
     * The need_ fields are independent text flags; the class does not keep them consistent with
     * each other or with phone_verify.
     */
    private String need_cardPass;
    private String need_clinc_no;
    private String need_social_card;
    private String pay_explain;
    private String phone_stat;
    private String phone_verify;
    /**
     * Stored as the raw text received; no date parsing or format check happens here, so an invalid
     * date passes through unchanged.
     */
    private String to_date;
    private String unit_name;
    private String unit_pay_type;
    private String vcard_img;
    private String vcard_info;
    /**
     * An identifier kept as String, so leading zeros or non-digit characters survive; compare with
     * equals, not ==.
     */
    private String yuyue_id;
    private String zcname;

    public String getClinic_no_name() {
        return clinic_no_name;
    }

    public String getDep_name() {
        return dep_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getExtendType() {
        return extendType;
    }

    public String getGuahao_amt() {
        return guahao_amt;
    }

    public String getInsurance_is_show() {
        return insurance_is_show;
    }

    public String getIs_first_return_visit() {
        return is_first_return_visit;
    }

    public String getIs_give() {
        return is_give;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getNeed_cardPass() {
        return need_cardPass;
    }

    public String getNeed_clinc_no() {
        return need_clinc_no;
    }

    public String getNeed_social_card() {
        return need_social_card;
    }

    public String getPay_explain() {
        return pay_explain;
    }

    public String getPhone_stat() {
        return phone_stat;
    }

    public String getPhone_verify() {
        return phone_verify;
    }

    public String getTo_date() {
        return to_date;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getUnit_pay_type() {
        return unit_pay_type;
    }

    public String getVcard_img() {
        return vcard_img;
    }

    public String getVcard_info() {
        return vcard_info;
    }

    public String getYuyue_id() {
        return yuyue_id;
    }

    public String getZcname() {
        return zcname;
    }

    /**
     * Setters perform no copying or validation; a later set simply replaces the earlier value.
     */
    public void setClinic_no_name(String clinic_no_name) {
        this.clinic_no_name = clinic_no_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setExtendType(String extendType) {
        this.extendType = extendType;
    }

    public void setGuahao_amt(String guahao_amt) {
        this.guahao_amt = guahao_amt;
    }

    public void setInsurance_is_show(String insurance_is_show) {
        this.insurance_is_show = insurance_is_show;
    }

    public void setIs_first_return_visit(String is_first_return_visit) {
        this.is_first_return_visit = is_first_return_visit;
    }

    public void setIs_give(String is_give) {
        this.is_give = is_give;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setNeed_cardPass(String need_cardPass) {
        this.need_cardPass = need_cardPass;
    }

    public void setNeed_clinc_no(String need_clinc_no) {
        this.need_clinc_no = need_clinc_no;
    }

    public void setNeed_social_card(String need_social_card) {
        this.need_social_card = need_social_card;
    }

    public void setPay_explain(String pay_explain) {
        this.pay_explain = pay_explain;
    }

    public void setPhone_stat(String phone_stat) {
        this.phone_stat = phone_stat;
    }

    public void setPhone_verify(String phone_verify) {
        this.phone_verify = phone_verify;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setUnit_pay_type(String unit_pay_type) {
        this.unit_pay_type = unit_pay_type;
    }

    public void setVcard_img(String vcard_img) {
        this.vcard_img = vcard_img;
    }

    public void setVcard_info(String vcard_info) {
        this.vcard_info = vcard_info;
    }

    public void setYuyue_id(String yuyue_id) {
        this.yuyue_id = yuyue_id;
    }

    public void setZcname(String zcname) {
        this.zcname = zcname;
    }
}
