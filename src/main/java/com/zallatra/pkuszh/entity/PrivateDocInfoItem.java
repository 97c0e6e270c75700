/*
 * Carries the profile of one doctor's personal clinic: ids and names of doctor, department and
 * hospital, an image, a detail text, patient and fan counts, scores, an expert flag, a follow
 * state and two prices. Every field is a String with plain getters and setters and no defaults, so
 * unset fields read as null, and flag values are kept as text to be compared as strings, e.g.
 * "1".equals(getCollect()). Unlike most beans beside it, it does not implement Serializable.
 */
package com.zallatra.pkuszh.entity;

public class PrivateDocInfoItem {
	/**
	 * Three states rather than a boolean, so a check for not following must tell "0" apart from
	 * "-1".
	 */
	private String collect ; /*-1	是否关注：1关注0未关注-1未登录*/
	private String dep_id ; /*-1	科室ID*/
	private String dep_name ; /*-1	所属科室*/
	private String detail ; /*个人诊室简介*/
	private String doctor_id ; /*-1	医生ID*/
	private String doctor_name ; /*-1	姓名*/
	private String expert ; /*是否专家：1是0否*/
	private String fans ;
	private String image ; /*-1	医生头像*/
	private String myscore ;
	private String patient ; /*患者数*/
	private String unit_id ; /*-1	医院id*/
	private String unit_name ; /*-1	所属医院*/
	/**
	 * Both prices stay as the text received; parse them before doing any arithmetic or comparison
	 * by value.
	 */
	private String vip_pri ; /*原价*/
	private String vip_week_pri ; /*vip价格*/
	private String zc_name ; /*专业/职称*/
	public String getCollect() {
		return collect;
	}
	public String getDep_id() {
		return dep_id;
	}
	public String getDep_name() {
		return dep_name;
	}
	public String getDetail() {
		return detail;
	}
	public String getDoctor_id() {
		return doctor_id;
	}
	public String getDoctor_name() {
		return doctor_name;
	}
	public String getExpert() {
		return expert;
	}
	public String getFans() {
		return fans;
	}
	public String getImage() {
		return image;
	}
	public String getMyscore() {
		return myscore;
	}
	public String getPatient() {
		return patient;
	}
	public String getUnit_id() {
		return unit_id;
	}
	public String getUnit_name() {
		return unit_name;
	}
	public String getVip_pri() {
		return vip_pri;
	}
	public String getVip_week_pri() {
		return vip_week_pri;
	}
	public String getZc_name() {
		return zc_name;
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
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}
	public void setExpert(String expert) {
		this.expert = expert;
	}
	public void setFans(String fans) {
		this.fans = fans;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setMyscore(String myscore) {
		this.myscore = myscore;
	}
	public void setPatient(String patient) {
		this.patient = patient;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}
	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}
	public void setVip_pri(String vip_pri) {
		this.vip_pri = vip_pri;
	}
	public void setVip_week_pri(String vip_week_pri) {
		this.vip_week_pri = vip_week_pri;
	} 
	public void setZc_name(String zc_name) {
		this.zc_name = zc_name;
	} 
	
	
	
}
