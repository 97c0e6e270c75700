/*
 * Carries the fields of a doctor review to be submitted: order, doctor, department and hospital
 * ids, an illness name, content text, several rating strings, a hide flag and a type. It is a
 * serializable bean with plain accessors and no defaults or checks, so any field not set stays
 * null.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

/**
 * 提交点评
 */
public class SubmitComment implements Serializable {

	/**
	 * Fixed serialization id; keep it stable so stored instances keep deserializing after
	 * compatible field changes.
	 */
	private static final long serialVersionUID = -8104939141113335304L;
	private String assess;
	private String content;
	private String dep_id;
	private String doctor_id;
	private String effect;
	/**
	 * Ratings and the hide flag are kept as text; convert them before comparing numerically.
	 */
	private String hide;
	private String illname;
	private String order_no;
	private String overall;
	private String type;
	private String unit_id;
	public String getAssess() {
		return assess;
	}
	public String getContent() {
		return content;
	}
	public String getDep_id() {
		return dep_id;
	}
	public String getDoctor_id() {
		return doctor_id;
	}
	public String getEffect() {
		return effect;
	}
	public String getHide() {
		return hide;
	}
	public String getIllname() {
		return illname;
	}
	public String getOrder_no() {
		return order_no;
	}
	public String getOverall() {
		return overall;
	}
	public String getType() {
		return type;
	}
	public String getUnit_id() {
		return unit_id;
	}
	public void setAssess(String assess) {
		this.assess = assess;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDep_id(String dep_id) {
		this.dep_id = dep_id;
	}
	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
	public void setEffect(String effect) {
		this.effect = effect;
	}
	public void setHide(String hide) {
		this.hide = hide;
	}
	public void setIllname(String illname) {
		this.illname = illname;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public void setOverall(String overall) {
		this.overall = overall;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}
	
	
	

	
	
}
