/*
 * Holds one patient's card, application and verification data as strings. Every getter routes its
 * field through checkEmpty, so reads return "" in place of null. Setters store values unchanged.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class PatientsCheckedItem  implements Serializable{


	/**
	 * Fixed stream id for Java serialization of this item.
	 */
	private static final long serialVersionUID = -3217190133538853196L;
	private String card_no;
	private String card_type;
	private String card_type_txt;
	private String apply_type;
	private String verify_state;
	private String verify_state_txt;
	private String apply_id;
	private String is_lt_min;
	private String phone;
	private String sex;
	private String truename;//姓名

	/**
	 * Only null is replaced. Empty or blank strings pass through as they are: checkEmpty(null)
	 * gives "", while checkEmpty(" ") gives " ".
	 */
	private String checkEmpty(String msg) {
		return msg == null ? "" : msg;
	}

	public String getApply_id() {
		return checkEmpty(apply_id);
	}

	public String getApply_type() {
		return checkEmpty(apply_type);
	}

	public String getCard_no() {
		return checkEmpty(card_no);
	}

	public String getCard_type() {
		return checkEmpty(card_type);
	}

	public String getCard_type_txt() {
		return checkEmpty(card_type_txt);
	}

	public String getIs_lt_min() {
		return checkEmpty(is_lt_min);
	}

	public String getPhone() {
		return checkEmpty(phone);
	}

	public String getSex() {
		return checkEmpty(sex);
	}

	public String getTruename() {
		return checkEmpty(truename);
	}

	public String getVerify_state() {
		return checkEmpty(verify_state);
	}

	public String getVerify_state_txt() {
		return checkEmpty(verify_state_txt);
	}

	/**
	 * Setters accept null. Because each getter goes through checkEmpty, a null stored here is read
	 * back as "".
	 */
	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	public void setApply_type(String apply_type) {
		this.apply_type = apply_type;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}

	public void setCard_type_txt(String card_type_txt) {
		this.card_type_txt = card_type_txt;
	}

	public void setIs_lt_min(String is_lt_min) {
		this.is_lt_min = is_lt_min;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public void setVerify_state(String verify_state) {
		this.verify_state = verify_state;
	}

	public void setVerify_state_txt(String verify_state_txt) {
		this.verify_state_txt = verify_state_txt;
	}
}
