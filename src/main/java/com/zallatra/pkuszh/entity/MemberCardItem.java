/*
 * Holds one card record as seven string fields that are only stored and returned; no setter
 * checks, trims or converts its input, so null and empty strings pass through unchanged, and the
 * class can be written out with standard Java serialization.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

/**
 * 就诊卡
 * 
 */
public class MemberCardItem implements Serializable {

	/**
	 * Changing this value makes any already serialized MemberCardItem instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 2924151388001167159L;

	private String birth;

	private String card_no;

	private String member_id;

	private String truename;

	private String unit_id;

	private String unit_name;

	private String url;

	public String getBirth() {
		return birth;
	}

	public String getCard_no() {
		return card_no;
	}

	public String getMember_id() {
		return member_id;
	}

	public String getTruename() {
		return truename;
	}

	public String getUnit_id() {
		return unit_id;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public String getUrl() {
		return url;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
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

	public void setUrl(String url) {
		this.url = url;
	}

}
