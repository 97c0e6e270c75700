/*
 * Holds one payment record of twenty-five string fields, with each getter placed directly beside
 * its setter; values are stored and returned exactly as given. Amount, time and state fields are
 * all plain text, so the class does no arithmetic, parsing or formatting, and callers must parse
 * them and cope with null or non-numeric text. No field is derived from another, and equals and
 * hashCode are not overridden, so two items with identical values remain distinct objects in
 * collections. It is Serializable with a fixed version id of 1.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class OnLinePayItem implements Serializable {
	/**
	 * Keeping the id fixed lets stored instances deserialize after compatible field changes;
	 * fields missing from the stream come back null.
	 */
	private static final long serialVersionUID = 1L;
	private String card_no;
	private String create_time;
	private String doctor_name;
	private String healthy_no;
	private String his_pay_no;
	/**
	 * id, order_no, his_pay_no, web_pay_no and yuyue_id are separate strings; the class keeps no
	 * link or uniqueness rule between them.
	 */
	private String id;
	private String item_name;
	private String order_no;
	/**
	 * pay_amt, self_pay_amt and social_pay_amt are independent strings; setting the last two does
	 * not update pay_amt, and no sum is checked, so with "10.00", "4.00" and "6.00" nothing here
	 * confirms that they agree.
	 */
	private String pay_amt;
	private String pay_method;
	/**
	 * pay_state, pay_method and pay_type accept any string; the class defines no allowed values,
	 * so their meaning is left to callers.
	 */
	private String pay_state;
	private String pay_time;
	private String pay_type;
	/**
	 * pay_url is kept as raw text and is not parsed or checked as a URL here.
	 */
	private String pay_url;
	/**
	 * As a String, phone keeps any characters it is given, such as leading zeros or a plus sign,
	 * exactly as set.
	 */
	private String phone;
	private String pres_no;
	private String self_pay_amt;
	private String social_pay_amt;
	private String tips;
	private String to_date;
	private String truename;
	private String unit_id;
	private String unit_name;
	private String web_pay_no;
	private String yuyue_id;
	
	
	/**
	 * Each getter returns null until its setter is called, and each setter overwrites the field
	 * with any value, null included.
	 */
	public String getCard_no() {
		return card_no;
	}
	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getDoctor_name() {
		return doctor_name;
	}
	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}
	public String getHealthy_no() {
		return healthy_no;
	}
	public void setHealthy_no(String healthy_no) {
		this.healthy_no = healthy_no;
	}
	public String getHis_pay_no() {
		return his_pay_no;
	}
	public void setHis_pay_no(String his_pay_no) {
		this.his_pay_no = his_pay_no;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getItem_name() {
		return item_name;
	}
	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public String getPay_amt() {
		return pay_amt;
	}
	public void setPay_amt(String pay_amt) {
		this.pay_amt = pay_amt;
	}
	public String getPay_method() {
		return pay_method;
	}
	public void setPay_method(String pay_method) {
		this.pay_method = pay_method;
	}
	public String getPay_state() {
		return pay_state;
	}
	public void setPay_state(String pay_state) {
		this.pay_state = pay_state;
	}
	public String getPay_time() {
		return pay_time;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public String getPay_type() {
		return pay_type;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	public String getPay_url() {
		return pay_url;
	}
	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPres_no() {
		return pres_no;
	}
	public void setPres_no(String pres_no) {
		this.pres_no = pres_no;
	}
	public String getSelf_pay_amt() {
		return self_pay_amt;
	}
	public void setSelf_pay_amt(String self_pay_amt) {
		this.self_pay_amt = self_pay_amt;
	}
	public String getSocial_pay_amt() {
		return social_pay_amt;
	}
	public void setSocial_pay_amt(String social_pay_amt) {
		this.social_pay_amt = social_pay_amt;
	}
	public String getTips() {
		return tips;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public String getTo_date() {
		return to_date;
	}
	public void setTo_date(String to_date) {
		this.to_date = to_date;
	}
	public String getTruename() {
		return truename;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	public String getUnit_id() {
		return unit_id;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}
	public String getUnit_name() {
		return unit_name;
	}
	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}
	public String getWeb_pay_no() {
		return web_pay_no;
	}
	public void setWeb_pay_no(String web_pay_no) {
		this.web_pay_no = web_pay_no;
	}
	public String getYuyue_id() {
		return yuyue_id;
	}
	public void setYuyue_id(String yuyue_id) {
		this.yuyue_id = yuyue_id;
	}
	
}
