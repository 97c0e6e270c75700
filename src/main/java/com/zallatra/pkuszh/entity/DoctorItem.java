/*
 * Holds one doctor-related record as text fields read and written through plain getters and
 * setters, with no validation or conversion between them. It is Serializable, so whole instances
 * can go through Java serialization. Six fields start as empty strings and the list field is
 * created on its first read through getMore. Every other field starts as null.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorItem implements Serializable {
	/**
	 * Fixed stream version: serialized DoctorItem data only deserializes while this value stays
	 * the same, so changing it breaks reading any earlier stored or transmitted instances.
	 */
	private static final long serialVersionUID = -2050101542559712860L;
	private String doctor_id;// 医生ID
	private String doctor_name;// 姓名
	private String unit_name;// 单位名
	private String dep_name;// 科室名
	private String zc_name;// 职位名
	/**
	 * The score, prices and counts in this class are kept as String, so callers must parse them
	 * and handle null or non-numeric text themselves.
	 */
	private String score;// 分数
	private String unit_id;// 机构ID
	private String dep_id;// 科室ID
	private String zcid;// 职位ID
	private String city_id;// 城市ID
	private String welcome;// 欢迎词
	private String expert;// 擅长
	private String image;
	/**
	 * Starts as "" rather than null, as do is_ad, sch, ask, total_yuyue_num and good_eval_num, so
	 * their getters return "" until set while the remaining string fields return null.
	 */
	private String vip = "";// vip状态
	private String is_ad = "";// 是否广告
	private String is_thks;
	private String y_tips;
	private String y_state;
	private String ask_pri;// 提问收费标准
	private String vip_pri;// vip价格
	private String sch="";// 排班情况
	private String ask="";// 提问是否可用
	/**
	 * No access modifier: plan, title, time, content and more are package-private, so other
	 * classes in this package can read or assign them directly without going through the
	 * accessors.
	 */
	String plan;
	private String surplus;// 剩余提问数量
	private String vip_id;
	private String jumpkey;// 跳转KEY
	private String user_id;
	private String myscore;// 对医生的评分
	private String buy_time;// 购买时间
	private String vorder_id;
	private String patient;// 患者
	private String collect;// 是否收藏
	private String zName;
	private String thks_id;
	String title;
	String time;
	String content;
	/**
	 * Null until setMore is called or getMore first runs.
	 */
	List<String> more;

	private String total_yuyue_num = "";// 预约人数
	private String good_eval_num = "";// 好评数

	/**
	 * Static accessor for the serialization constant, so it does not count as an instance
	 * property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAsk() {
		return ask;
	}

	public String getAsk_pri() {
		return ask_pri;
	}

	public String getBuy_time() {
		return buy_time;
	}

	public String getCity_id() {
		return city_id;
	}

	public String getCollect() {
		return collect;
	}

	public String getContent() {
		return content;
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

	public String getExpert() {
		return expert;
	}

	public String getGood_eval_num() {
		return good_eval_num;
	}

	public String getImage() {
		return image;
	}

	public String getIs_ad() {
		return is_ad;
	}

	public String getIs_thks() {
		return is_thks;
	}

	public String getJumpkey() {
		return jumpkey;
	}

	/**
	 * Creates and stores an empty ArrayList on the first call, so callers can add to the returned
	 * list directly and repeated calls return that same instance instead of null.
	 */
	public List<String> getMore() {
		if (more == null) {
			more = new ArrayList<String>();
		}
		return more;
	}

	public String getMyscore() {
		return myscore;
	}

	public String getPatient() {
		return patient;
	}

	public String getPlan() {
		return plan;
	}

	public String getSch() {
		return sch;
	}

	public String getScore() {
		return score;
	}

	public String getSurplus() {
		return surplus;
	}

	public String getThks_id() {
		return thks_id;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getTotal_yuyue_num() {
		return total_yuyue_num;
	}

	public String getUnit_id() {
		return unit_id;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getVip() {
		return vip;
	}

	public String getVip_id() {
		return vip_id;
	}

	public String getVip_pri() {
		return vip_pri;
	}

	public String getVorder_id() {
		return vorder_id;
	}

	public String getWelcome() {
		return welcome;
	}

	public String getY_state() {
		return y_state;
	}

	public String getY_tips() {
		return y_tips;
	}

	/**
	 * Under JavaBeans naming getZName maps to the property "ZName" and getzName to "zName", so
	 * both property names read this one field.
	 */
	public String getZName() {
		return zName;
	}

	public String getZc_name() {
		return zc_name;
	}

	public String getZcid() {
		return zcid;
	}

	/**
	 * Same field as getZName; keep the two in step if the field is renamed.
	 */
	public String getzName() {
		return zName;
	}

	public void setAsk(String ask) {
		this.ask = ask;
	}

	public void setAsk_pri(String ask_pri) {
		this.ask_pri = ask_pri;
	}

	public void setBuy_time(String buy_time) {
		this.buy_time = buy_time;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public void setContent(String content) {
		this.content = content;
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

	public void setExpert(String expert) {
		this.expert = expert;
	}

	public void setGood_eval_num(String good_eval_num) {
		this.good_eval_num = good_eval_num;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIs_ad(String is_ad) {
		this.is_ad = is_ad;
	}

	public void setIs_thks(String is_thks) {
		this.is_thks = is_thks;
	}

	public void setJumpkey(String jumpkey) {
		this.jumpkey = jumpkey;
	}

	/**
	 * Stores the given reference as is, so later changes made through the caller's list show in
	 * getMore; passing null makes the next getMore create a fresh empty list.
	 */
	public void setMore(List<String> more) {
		this.more = more;
	}

	public void setMyscore(String myscore) {
		this.myscore = myscore;
	}

	public void setPatient(String patient) {
		this.patient = patient;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}

	public void setSch(String sch) {
		this.sch = sch;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSurplus(String surplus) {
		this.surplus = surplus;
	}

	public void setThks_id(String thks_id) {
		this.thks_id = thks_id;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal_yuyue_num(String total_yuyue_num) {
		this.total_yuyue_num = total_yuyue_num;
	}

	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setVip_id(String vip_id) {
		this.vip_id = vip_id;
	}

	public void setVip_pri(String vip_pri) {
		this.vip_pri = vip_pri;
	}

	public void setVorder_id(String vorder_id) {
		this.vorder_id = vorder_id;
	}

	public void setWelcome(String welcome) {
		this.welcome = welcome;
	}

	public void setY_state(String y_state) {
		this.y_state = y_state;
	}

	public void setY_tips(String y_tips) {
		this.y_tips = y_tips;
	}

	/**
	 * setZName and setzName both write zName, so whichever property spelling a mapper uses fills
	 * the same field and the last write wins.
	 */
	public void setZName(String zName) {
		this.zName = zName;
	}

	public void setZc_name(String zc_name) {
		this.zc_name = zc_name;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public void setzName(String zName) {
		this.zName = zName;
	}

}
