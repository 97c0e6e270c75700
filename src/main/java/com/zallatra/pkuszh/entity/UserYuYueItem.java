/*
 * Holds fifty-two string values and one list of PayLinkItem entries as a mutable Serializable
 * bean. Every field has a get/set pair that stores or returns the reference unchanged, and only
 * getPay_link replaces null, with an empty list. No field has an initializer, so all start null.
 * Amounts, times and dates stay as text with no parsing or checks. Twelve fields lack the private
 * modifier, so other classes in the same package can read or write them directly without going
 * through the accessors.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserYuYueItem implements Serializable {

	/**
	 * The stream version is checked on deserialization, and a changed value makes instances
	 * serialized under this one unreadable.
	 */
	private static final long serialVersionUID = -3385522287351113479L;

	/**
	 * Package-private, like yuyue_id, date, again, intent, ill_name, type, money, sex, birth, age
	 * and more. Code in com.zallatra.pkuszh.entity can assign it without calling setOrder_id, so
	 * logic added to the setter would not cover every write.
	 */
	String order_id;

	private String cancel;

	private String cancel_tips;

	String yuyue_id;

	private String collect;

	private String to_date;

	private String time;

	String date;
	String again;

	String intent;

	String ill_name;

	String type;

	/**
	 * Kept as a String, so parse amounts before comparing them: as text "10" sorts before "9",
	 * because compareTo compares '1' with '9' first.
	 */
	String money;

	String sex;

	String birth;

	/**
	 * Stored apart from birth; the class never derives one from the other, so the two can disagree
	 * unless the caller keeps them in step.
	 */
	String age;

	String more;

	private String add_time;

	private String prefix;

	private String truename;

	private String pay_state;

	private String state;

	private String state_id;

	private String unit_pay_type;

	private String pay_time_limit;

	private String user_id;

	private String order_no;

	private String unit_id;

	private String unit_name;

	private String his_take_no;

	private String city_id;

	private String doctor_name;

	private String doctor_id;

	private String addr;

	private String tips;

	private String dep_name;

	private String zc_name;

	private String image;
	
	/**
	 * Also text; the class does no numeric conversion, so a malformed value is stored and returned
	 * as it is.
	 */
	private String guahao_amt;
	
	private String pay_method;

	private String pay_name;
	/**
	 * The only field that is not a string. setPay_link stores the caller's list itself, and a null
	 * here is what getPay_link replaces.
	 */
	private List<PayLinkItem> pay_link;


	private String judgment_type;


	private String is_judement_detail;
	private String display_pay;

	private String feedback;

	private String attach;

	private String yuyue_config_time;

	/**
	 * begin_time and end_time are independent strings, and nothing here checks that one comes
	 * before the other or that either is a valid time.
	 */
	private String begin_time;

	private String end_time;

	private String last_unit;

    public String getAdd_time() {
        return add_time;
    }

    public String getAddr() {
        return addr;
    }

    public String getAgain() {
        return again;
    }

    public String getAge() {
        return age;
    }

    public String getAttach() {
        return attach;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getBirth() {
        return birth;
    }

    public String getCancel() {
        return cancel;
    }

    public String getCancel_tips() {
        return cancel_tips;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCollect() {
        return collect;
    }

    public String getDate() {
        return date;
    }

    /**
     * Reads dep_id, which is declared near the end of the class; Java resolves fields anywhere in
     * the class body, so the declaration's position does not matter.
     */
    public String getDep_id() {
        return dep_id;
    }

    public String getDep_name() {
        return dep_name;
    }

    public String getDisplay_pay() {
        return display_pay;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getGuahao_amt() {
        return guahao_amt;
    }

    public String getHis_take_no() {
        return his_take_no;
    }

    public String getIll_name() {
        return ill_name;
    }

    public String getImage() {
        return image;
    }

    public String getIntent() {
        return intent;
    }

    public String getIs_judement_detail() {
        return is_judement_detail;
    }

    public String getJudgment_type() {
        return judgment_type;
    }

    public String getLast_unit() {
        return last_unit;
    }

    public String getMoney() {
        return money;
    }

    public String getMore() {
        return more;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    /**
     * A null pay_link gives a fresh empty ArrayList that is not stored, so entries added to it
     * vanish. A non-null field is returned directly, so changes made through the result alter this
     * object.
     */
    public List<PayLinkItem> getPay_link() {
        return pay_link == null ? new ArrayList<PayLinkItem>() : pay_link;
    }

    public String getPay_method() {
        return pay_method;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_state() {
        return pay_state;
    }

    public String getPay_time_limit() {
        return pay_time_limit;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSex() {
        return sex;
    }

    public String getState() {
        return state;
    }

    /**
     * state and state_id are separate fields, and setting one leaves the other unchanged.
     */
    public String getState_id() {
        return state_id;
    }

    public String getTime() {
        return time;
    }

    public String getTips() {
        return tips;
    }

    public String getTo_date() {
        return to_date;
    }

    public String getTruename() {
        return truename;
    }

    public String getType() {
        return type;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getUnit_pay_type() {
        return unit_pay_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getYuyue_config_time() {
        return yuyue_config_time;
    }

    public String getYuyue_id() {
        return yuyue_id;
    }

    public String getZc_name() {
        return zc_name;
    }

    /**
     * zcid is declared after the accessors, which, as with getDep_id, has no effect on access.
     */
    public String getZcid() {
        return zcid;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAgain(String again) {
        this.again = again;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setCancel_tips(String cancel_tips) {
        this.cancel_tips = cancel_tips;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setDisplay_pay(String display_pay) {
        this.display_pay = display_pay;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setGuahao_amt(String guahao_amt) {
        this.guahao_amt = guahao_amt;
    }

    public void setHis_take_no(String his_take_no) {
        this.his_take_no = his_take_no;
    }

    public void setIll_name(String ill_name) {
        this.ill_name = ill_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setIs_judement_detail(String is_judement_detail) {
        this.is_judement_detail = is_judement_detail;
    }

    public void setJudgment_type(String judgment_type) {
        this.judgment_type = judgment_type;
    }

    public void setLast_unit(String last_unit) {
        this.last_unit = last_unit;
    }

    /**
     * Accepts any text, including null or an empty string; nothing is trimmed or validated.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    /**
     * Passing null is allowed; getPay_link then reports an empty list while the field itself stays
     * null.
     */
    public void setPay_link(List<PayLinkItem> pay_link) {
        this.pay_link = pay_link;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setPay_state(String pay_state) {
        this.pay_state = pay_state;
    }

    public void setPay_time_limit(String pay_time_limit) {
        this.pay_time_limit = pay_time_limit;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setUnit_pay_type(String unit_pay_type) {
        this.unit_pay_type = unit_pay_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setYuyue_config_time(String yuyue_config_time) {
        this.yuyue_config_time = yuyue_config_time;
    }

    public void setYuyue_id(String yuyue_id) {
        this.yuyue_id = yuyue_id;
    }

    public void setZc_name(String zc_name) {
        this.zc_name = zc_name;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }
	
	/**
	 * zcid and dep_id are private and have no initializer, so they start null like the rest;
	 * placing them after the methods has no effect on access.
	 */
	private String zcid;
	
	private String dep_id;

	
}
