/*
 * Holds a member record as eight string fields with plain getters and setters and Java
 * serialization support; only getBirth treats its value differently, returning an empty string in
 * place of null so callers can use the birth value without a null check.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class MemberItem implements Serializable {

	/**
	 * Changing this value makes already serialized MemberItem instances fail to deserialize.
	 */
	private static final long serialVersionUID = -6760229089298230091L;

	private String birth;

	private String card;

	private String card_type;

	private String health_card;

	private String is_default;

	private String member_id;

	private String sex;

	private String truename;

	/**
	 * When birth was never set or was set to null this returns "", so this getter never returns
	 * null, even though setBirth still stores null exactly as given.
	 */
	public String getBirth() {
		return birth == null ? "" : birth;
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

	public String getMember_id() {
		return member_id;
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

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

}
