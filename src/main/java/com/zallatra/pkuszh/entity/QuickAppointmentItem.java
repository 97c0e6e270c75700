/*
 * One row of a quick-appointment list: a doctor with department and hospital ids and names, an
 * image, several text and flag fields, and that doctor's past appointments as
 * AppointmentHistoryItem entries. It is serializable, so every object held in ordList must be
 * serializable too when an instance is written out.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 快速预约列表
 */
public class QuickAppointmentItem implements Serializable{

	/**
	 * Fixed serialization id; keep it when adding fields so stored instances still load.
	 */
	private static final long serialVersionUID = -3385522287352134479L;
	
	private String ask;
	private String dep_id;
	private String dep_name;
	private String doctor_id;
	private String doctor_name;
	private String image;
	private List<AppointmentHistoryItem> ordList;
	private String sch;
	private String short_name;
	private String unit_id;
	private String unit_name;
	private String vip;
	private String zcname;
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
	public String getImage() {
		return image;
	}
	public List<AppointmentHistoryItem> getOrdList() {
		// A null ordList yields a new empty list on each call, not stored in the field, so callers
		// can loop without a null check but edits to that list are dropped.
		return ordList == null?new ArrayList<AppointmentHistoryItem>():ordList;
	}
	public String getSch() {
		return sch;
	}
	public String getShort_name() {
		return short_name;
	}
	public String getUnit_id() {
		return unit_id;
	}
	public String getUnit_name() {
		return unit_name;
	}
	public String getVip() {
		return vip;
	}
	public String getZcname() {
		return zcname;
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
	public void setImage(String image) {
		this.image = image;
	}
	public void setOrdList(List<AppointmentHistoryItem> ordList) {
		this.ordList = ordList;
	}
	public void setSch(String sch) {
		this.sch = sch;
	}
	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}
	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}
	public void setVip(String vip) {
		this.vip = vip;
	}
	public void setZcname(String zcname) {
		this.zcname = zcname;
	}
}
