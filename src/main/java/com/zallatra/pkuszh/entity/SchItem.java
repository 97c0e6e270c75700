/*
 * Daily schedule status for one date: whether a session exists, a booking state code and a tip
 * text, all strings.
 */
package com.zallatra.pkuszh.entity;

//预约挂号出诊状态Item
public class SchItem {
	private String date ; /*-1	排班日期格式：yyyy-MM-dd*/
	private String sch ; /*-1	排班信息1有排班 0无排班*/
	/**
	 * Compare codes as two-digit strings, e.g. "03", since "3" will not match.
	 */
	private String y_state ; /*01预约；02预约暂停；03预约满；04停诊；05已约；06未开通*/
	private String y_tips ; /*-1	预约tips*/
	public String getDate() {
		return date;
	}
	public String getSch() {
		return sch;
	}
	public String getY_state() {
		return y_state;
	}
	public String getY_tips() {
		return y_tips;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setSch(String sch) {
		this.sch = sch;
	}
	public void setY_state(String y_state) {
		this.y_state = y_state;
	}
	public void setY_tips(String y_tips) {
		this.y_tips = y_tips;
	} 
	
	
}
