/*
 * Holds order data as plain string fields with getters and setters; the only logic is one null
 * fallback in getInsurance_state. Many fields start as "", so their getters return "" until a
 * setter overwrites them. The rest start null: order_no, explain, tips, pay_state, guahao_amt,
 * phone, to_date, unit_name, doctor_name, dep_name and unit_pay_type.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class OrderSucces implements Serializable{
	/**
	 * Fixed stream id. Data serialized under a different id will not deserialize into this class.
	 */
	private static final long serialVersionUID = 2874160910366373048L;
	private String judgment = "";
	private String order_no;
	private String explain ;
	private String tips ;
	private String pay_state ;
	private String guahao_amt ;
	private String phone ;
	/**
	 * The "" default lasts only until a setter stores another value, and null is accepted.
	 */
	private String user_id = "" ;
	private String to_date ;
	private String unit_name ;
	private String doctor_name ;
	private String dep_name ;
	private String doctor_id = "" ;
	private String image = "";
	private String zc_name = "";
	private String ask="";
	private String vip ="";
	private String sch = "";
	private String dep_id = "";
	private String unit_id = "";
	private String unit_pay_type;
	private String insurance_state = "";
	private String insurance_is_show = "";
	
	
	
	/**
	 * Static accessor for the stream id; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAsk() {
		return ask;
	}
	public String getDep_id() {
		return dep_id;
	}
	public String getDep_name() {
		return dep_name;
	}
	public String getDoctor_id() {
		return doctor_id;
	}
	public String getDoctor_name() {
		return doctor_name;
	}
	public String getExplain() {
		return explain;
	}
	public String getGuahao_amt() {
		return guahao_amt;
	}
	public String getImage() {
		return image;
	}
	public String getInsurance_is_show() {
		return insurance_is_show;
	}
	/**
	 * Null maps to "" here, whereas OrderDetail.getInsurance_state maps null to "0". The same null
	 * therefore reads differently in the two classes.
	 */
	public String getInsurance_state() {
		return insurance_state == null ? "" : insurance_state;
	}
	public String getJudgment() {
		return judgment;
	}
	public String getOrder_no() {
		return order_no;
	}
	public String getPay_state() {
		return pay_state;
	}
	public String getPhone() {
		return phone;
	}
	public String getSch() {
		return sch;
	}
	public String getTips() {
		return tips;
	}
	public String getTo_date() {
		return to_date;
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
	public String getVip() {
		return vip;
	}
	public String getZc_name() {
		return zc_name;
	}
	public void setAsk(String ask) {
		this.ask = ask;
	}
	public void setDep_id(String dep_id) {
		this.dep_id = dep_id;
	}
	public void setDep_name(String dep_name) {
		this.dep_name = dep_name;
	}
	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
	public void setGuahao_amt(String guahao_amt) {
		this.guahao_amt = guahao_amt;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setInsurance_is_show(String insurance_is_show) {
		this.insurance_is_show = insurance_is_show;
	}
	public void setInsurance_state(String insurance_state) {
		this.insurance_state = insurance_state;
	}
	/**
	 * judgment starts as "", but this setter can store null, after which getJudgment returns null.
	 */
	public void setJudgment(String judgment) {
		this.judgment = judgment;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public void setPay_state(String pay_state) {
		this.pay_state = pay_state;
	}
	 
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setSch(String sch) {
		this.sch = sch;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public void setTo_date(String to_date) {
		this.to_date = to_date;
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
	/**
	 * Like every setter here, this stores the value unchanged. Fields whose getters have no
	 * fallback return exactly what was last set.
	 */
	public void setVip(String vip) {
		this.vip = vip;
	}
	public void setZc_name(String zc_name) {
		this.zc_name = zc_name;
	}
}
