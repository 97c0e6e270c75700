/*
 * Holds fifteen string values for one record as a mutable Serializable bean. Each private field
 * has one get/set pair that stores or returns the reference unchanged, with no parsing, validation
 * or default, so every field stays null until its setter runs. The accessor names keep the
 * underscores, so the JavaBeans property each pair defines matches its field: getQueue_no and
 * setQueue_no give the property queue_no.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class TakeNoItem implements Serializable {

	/**
	 * Java serialization checks this number when it reads an instance back, so changing it makes
	 * data written under the old value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No field here has an initializer and the class declares no constructor, so a new instance
	 * has all fifteen values null.
	 */
	private String queue;

	private String queue_no;

	private String to_date;

	private String truename;

	private String doctor_name;

	private String birth;

	private String unit_id;

	private String yuyue_id;

	private String bind_card;

	private String get_queue;

	private String queue_msg;

	private String queue_before_msg;

	private String member_id;

	private String queue_must_msg;

	private String yuyue_config_time;

	/**
	 * Setters accept null and empty strings alike, and the getter returns exactly what was stored,
	 * so callers must handle null themselves.
	 */
	public String getBind_card() {
		return bind_card;
	}

	public void setBind_card(String bind_card) {
		this.bind_card = bind_card;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getDoctor_name() {
		return doctor_name;
	}

	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}

	public String getGet_queue() {
		return get_queue;
	}

	public void setGet_queue(String get_queue) {
		this.get_queue = get_queue;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	public String getQueue_before_msg() {
		return queue_before_msg;
	}

	public void setQueue_before_msg(String queue_before_msg) {
		this.queue_before_msg = queue_before_msg;
	}

	public String getQueue_msg() {
		return queue_msg;
	}

	public void setQueue_msg(String queue_msg) {
		this.queue_msg = queue_msg;
	}

	public String getQueue_must_msg() {
		return queue_must_msg;
	}

	public void setQueue_must_msg(String queue_must_msg) {
		this.queue_must_msg = queue_must_msg;
	}


	public String getQueue_no() {
		return queue_no;
	}

	public void setQueue_no(String queue_no) {
		this.queue_no = queue_no;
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

	public String getYuyue_config_time() {
		return yuyue_config_time;
	}

	public void setYuyue_config_time(String yuyue_config_time) {
		this.yuyue_config_time = yuyue_config_time;
	}

	public String getYuyue_id() {
		return yuyue_id;
	}

	public void setYuyue_id(String yuyue_id) {
		this.yuyue_id = yuyue_id;
	}

}
