/*
 * Holds one record of twenty-two string fields, each with a getter and a setter that only store or
 * return the value. No field is derived from another and nothing is checked, so related fields
 * such as que_id and que or doctor_id and doctor_name stay consistent only if callers set them
 * together. Every field starts as null, and the class is Serializable with a version id of 1.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class MyZixun implements Serializable {

	/**
	 * With the id fixed at 1, the JVM skips computing one from the class shape, so compatible
	 * field changes still let stored instances deserialize; fields missing from the stream come
	 * back null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Stored as a String like every field here, so any numeric use needs parsing by the caller,
	 * who must also handle null and non-numeric text.
	 */
	private String asw_num;

	private String avatar;

	private String collect;

	private String dep_id;

	private String dep_name;

	private String do_thx;

	private String doctor_id;

	private String doctor_name;

	private String ill;

	/**
	 * need_pay and pay_state are independent strings; setting one does not change the other, and
	 * the class enforces no rule linking them.
	 */
	private String need_pay;

	private String pay_state;

	private String que;

	private String que_id;

	private String que_num;

	private String reque;

	private String retype;

	/**
	 * status accepts any string; the class defines no allowed set of values, so callers decide
	 * what each value means.
	 */
	private String status;

	/**
	 * time is kept as plain text, so no date parsing, time zone or format is applied here; sorting
	 * by it compares strings, not instants.
	 */
	private String time;

	private String unit_id;

	private String unit_name;

	private String user_id;

	private String zcid;

	/**
	 * Each getter returns the stored value directly, which is null for any field whose setter has
	 * not been called.
	 */
	public String getAsw_num() {
		return asw_num;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCollect() {
		return collect;
	}

	public String getDep_id() {
		return dep_id;
	}

	public String getDep_name() {
		return dep_name;
	}

	public String getDo_thx() {
		return do_thx;
	}

	public String getDoctor_id() {
		return doctor_id;
	}

	public String getDoctor_name() {
		return doctor_name;
	}

	public String getIll() {
		return ill;
	}

	public String getNeed_pay() {
		return need_pay;
	}

	public String getPay_state() {
		return pay_state;
	}

	public String getQue() {
		return que;
	}

	public String getQue_id() {
		return que_id;
	}

	public String getQue_num() {
		return que_num;
	}

	public String getReque() {
		return reque;
	}

	public String getRetype() {
		return retype;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public String getUnit_id() {
		return unit_id;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getZcid() {
		return zcid;
	}

	/**
	 * Each setter replaces the previous value with whatever is passed, null included, and touches
	 * no other field.
	 */
	public void setAsw_num(String asw_num) {
		this.asw_num = asw_num;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public void setDep_id(String dep_id) {
		this.dep_id = dep_id;
	}

	public void setDep_name(String dep_name) {
		this.dep_name = dep_name;
	}

	public void setDo_thx(String do_thx) {
		this.do_thx = do_thx;
	}

	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}

	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}

	public void setIll(String ill) {
		this.ill = ill;
	}

	public void setNeed_pay(String need_pay) {
		this.need_pay = need_pay;
	}

	public void setPay_state(String pay_state) {
		this.pay_state = pay_state;
	}

	public void setQue(String que) {
		this.que = que;
	}

	public void setQue_id(String que_id) {
		this.que_id = que_id;
	}

	public void setQue_num(String que_num) {
		this.que_num = que_num;
	}

	public void setReque(String reque) {
		this.reque = reque;
	}

	public void setRetype(String retype) {
		this.retype = retype;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

}
