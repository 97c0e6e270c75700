/*
 * Read-only patient record. The fields are private and only getters are declared. Each getter
 * passes its field to StringUtils.isEmptyOrNull and returns "" when that check holds, otherwise
 * the stored value.
 */
package com.zallatra.pkuszh.entity;

import com.zallatra.pkuszh.util.StringUtils;

import java.io.Serializable;

/**
 * No setters or constructors are declared, so the fields stay null unless something writes them
 * directly, such as Java deserialization.
 */
public class PatientEntity  implements Serializable{
	private static final long serialVersionUID = 1L;
	private String phone;
	private String sex;
	private String is_add_limit;// 是否受限
	private String is_default;
	private String is_verify;// 是否认证

	/**
	 * Returns "" when StringUtils.isEmptyOrNull(card) is true. Every other getter repeats this
	 * pattern for its own field.
	 */
	public String getCard() {
		return StringUtils.isEmptyOrNull(card) ? "" : card;
	}

	public String getCard_type() {
		return StringUtils.isEmptyOrNull(card_type) ? "" : card_type;
	}

	public String getIs_add_limit() {
		return StringUtils.isEmptyOrNull(is_add_limit) ? "" : is_add_limit;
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

	public String getTruename() {
		return StringUtils.isEmptyOrNull(truename) ? "" : truename;
	}

	private String relation;
	private String member_id;
	private String truename;// 姓名
	private String card;// 证件号
	private String card_type;// 证件类型
}
