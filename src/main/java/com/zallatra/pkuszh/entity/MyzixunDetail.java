/*
 * Holds one message entry as five string fields with getters and setters; unlike the other entity
 * classes here it does not implement Serializable, so ObjectOutputStream throws
 * NotSerializableException for it.
 */
package com.zallatra.pkuszh.entity;

public class MyzixunDetail {
	private String answer_type;// 发布者类型
	private String info_id; // 消息Id
	/**
	 * text carries no constraint; it may be null or empty when the setter was never called or was
	 * given such a value.
	 */
	private String text;
	private String time; // 发送时间
	private String zixun_type; // 消息类型

	public String getAnswer_type() {
		return answer_type;
	}

	public String getInfo_id() {
		return info_id;
	}

	public String getText() {
		return text;
	}

	public String getTime() {
		return time;
	}

	public String getZixun_type() {
		return zixun_type;
	}

	public void setAnswer_type(String answer_type) {
		this.answer_type = answer_type;
	}

	public void setInfo_id(String info_id) {
		this.info_id = info_id;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setZixun_type(String zixun_type) {
		this.zixun_type = zixun_type;
	}

}
