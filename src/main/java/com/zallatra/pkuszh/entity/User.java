/*
 * Holds a record of string fields plus one list of strings as a mutable Serializable bean. Most
 * string fields start as the empty string, so their getters return "" rather than null until a
 * setter stores something else. f_id, member_id, is_default, max, min and pay_method start null.
 * Setters store references as given and getters return them unchanged, while toString flattens
 * most of the fields into one line.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    /**
     * Checked by Java serialization on read, so a reader whose class has a different value rejects
     * data written with this one.
     */
    private static final long serialVersionUID = -3716262985366494661L;

    /**
     * f_id and member_id have no initializer, so they are null on a new instance, unlike the
     * empty-string fields that follow.
     */
    private String f_id;

    private String member_id;

    /**
     * Because these fields start empty, a getter on an untouched instance returns "" and toString
     * prints nothing after the equals sign, as in "truename=,".
     */
    private String truename = "";

    private String avatar = "";

    private String f_state = "";

    private String sex = "";

    private String card_type = "";

    private String card = "";

    private String phone = "";

    private String email = "";

    private String birth = "";

    private String health_card = "";

    private String person_num = "";

    private String area_id = "";

    private String area_name = "";

    private String addr = "";

    private String bloodtype = "";

    private String marry = "";

    private String job = "";

    private String score = "";

    private String scale = "";

    private String tips = "";

    private String exist = "";

    private String is_default_img = "";



    /**
     * This field and the three below have no initializer and so start null; where toString
     * includes them, null appears as the text null.
     */
    private String is_default;

    private String max;

    private String min;

    private List<String> pay_method;

    /**
     * Static accessor for the stream version constant; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getAddr() {
        return addr;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirth() {
        return birth;
    }

    public String getBloodtype() {
        return bloodtype;
    }

    public String getCard() {
        return card;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getEmail() {
        return email;
    }

    public String getExist() {
        return exist;
    }

    public String getF_id() {
        return f_id;
    }

    public String getF_state() {
        return f_state;
    }

    public String getHealth_card() {
        return health_card;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getIs_default_img() {
        return is_default_img;
    }

    public String getJob() {
        return job;
    }

    public String getMarry() {
        return marry;
    }

    public String getMax() {
        return max;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMin() {
        return min;
    }

    /**
     * There is no empty-list fallback here: on a new instance, or after null was set, this returns
     * null, so check for null before iterating.
     */
    public List<String> getPay_method() {
        return pay_method;
    }

    public String getPerson_num() {
        return person_num;
    }

    public String getPhone() {
        return phone;
    }

    public String getScale() {
        return scale;
    }

    public String getScore() {
        return score;
    }

    public String getSex() {
        return sex;
    }

    public String getTips() {
        return tips;
    }

    public String getTruename() {
        return truename;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setBloodtype(String bloodtype) {
        this.bloodtype = bloodtype;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExist(String exist) {
        this.exist = exist;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public void setF_state(String f_state) {
        this.f_state = f_state;
    }

    public void setHealth_card(String health_card) {
        this.health_card = health_card;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMarry(String marry) {
        this.marry = marry;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMin(String min) {
        this.min = min;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPay_method.
     */
    public void setPay_methods(List<String> pay_method) {
        this.pay_method = pay_method;
    }

    public void setPerson_num(String person_num) {
        this.person_num = person_num;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }


    /**
     * Joins the field values in a fixed order inside "User [...]", each as name=value and
     * separated by ", ". String concatenation turns null into the text null and renders the list
     * with its own toString. A new instance with only f_id set to "7" therefore begins "User
     * [f_id=7, member_id=null, truename=, avatar=, ..." and ends "pay_method=null]". A field added
     * to the class appears here only if it is also added to this expression.
     */
    @Override
    public String toString() {
        return "User [f_id=" + f_id + ", member_id=" + member_id
                + ", truename=" + truename + ", avatar=" + avatar + ", sex="
                + sex + ", card_type=" + card_type + ", card=" + card
                + ", phone=" + phone + ", email=" + email + ", birth=" + birth
                + ", health_card=" + health_card + ", person_num="
                + person_num + ", area_id=" + area_id + ", area_name="
                + area_name + ", addr=" + addr + ", bloodtype=" + bloodtype
                + ", marry=" + marry + ", job=" + job + ", score=" + score
                + ", exist=" + exist + ", max=" + max + ", min=" + min
                + ", scale=" + scale + ", tips=" + tips + ", pay_method="
                + pay_method + "]";
    }


}
