/*
 * Carries a doctor profile as text fields, adding to BaseModel only these fields and their plain
 * getters and setters. None of the fields has a default, so every getter here returns null until
 * its setter runs. Values are stored exactly as given, with no parsing or checks.
 */
package com.zallatra.pkuszh.entity;

public class DoctorModel extends BaseModel {
	/**
	 * Declared constant 1L; keep it unchanged so any instances already serialized with this value
	 * still match on reading.
	 */
	private static final long serialVersionUID = 1L;
	private String doctor_id;// 医生ID
	private String doctor_name;// 姓名
	private String unit_name;// 机构名
	private String dep_name;// 科室名
	private String image;
	private String unit_id;// 机构ID
	private String dep_id;// 科室ID
	private String city_id;// 城市ID
	private String zcid;// 职位ID
	private String welcome;// 欢迎词
	private String expert;// 擅长
	private String detail;// 详细信息
	/**
	 * fans, ask_pay_num and askthksnum hold counts as strings, so numeric use needs parsing and
	 * handling of null or non-numeric text.
	 */
	private String fans;// 粉丝数
	private String ask_pay_num;// 累计提问数
	private String askthksnum;// 付费提问数
	/**
	 * Price is text as well, so formatting or arithmetic on it must cope with whatever string the
	 * source supplied.
	 */
	private String ask_pri;// 提问收费标准
	/**
	 * Unlike DoctorItem, where ask starts as "", this field starts null, so code copying values
	 * between the two sees null rather than "" when it is unset.
	 */
	private String ask;

	public String getAsk() {
		return ask;
	}

	public String getAsk_pay_num() {
		return ask_pay_num;
	}

	public String getAsk_pri() {
		return ask_pri;
	}

	public String getAskthksnum() {
		return askthksnum;
	}

	public String getCity_id() {
		return city_id;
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

	public String getUnit_id() {
		return unit_id;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public String getWelcome() {
		return welcome;
	}

	public String getZcid() {
		return zcid;
	}

	public void setAsk(String ask) {
		this.ask = ask;
	}

	public void setAsk_pay_num(String ask_pay_num) {
		this.ask_pay_num = ask_pay_num;
	}

	public void setAsk_pri(String ask_pri) {
		this.ask_pri = ask_pri;
	}

	public void setAskthksnum(String askthksnum) {
		this.askthksnum = askthksnum;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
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

	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public void setWelcome(String welcome) {
		this.welcome = welcome;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}
}
