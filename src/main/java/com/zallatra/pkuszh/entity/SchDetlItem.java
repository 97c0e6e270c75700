/*
 * Details of one scheduled session: schedule and session ids, hospital id, begin and end times, a
 * slot count and several date, week and state strings, in a serializable bean.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

//预约挂号 排班医生详细信息
public class SchDetlItem implements Serializable{
	private static final long serialVersionUID = -671363342277698580L;
	/**
	 * Times are raw strings; no format is checked or enforced by this class.
	 */
	private String begin_time ; /*-1	排班开始时间*/
	private String detl_id ; /*-1	出诊排班ID*/
	private String end_time ; /*-1	排班结束时间*/
	private String num ; /*号源数*/
	private String sch_id ; /*排班ID*/
	private String unit_id ; /*-1	医院编号*/
	private String date;
	private String is_seal;
	private String sch_date;
	private String sch_state_3;
	private String week;
	private String y_num;
	private String y_state;
	public String getBegin_time() {
		return begin_time;
	}
	public String getDetl_id() {
		return detl_id;
	}
	public String getEnd_time() {
		return end_time;
	}
	public String getNum() {
		return num;
	}
	public String getSch_id() {
		return sch_id;
	}
	public String getUnit_id() {
		return unit_id;
	}
	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}
	/**
	 * date, is_seal, sch_date, sch_state_3, week, y_num and y_state have setters only, so values
	 * stored in them are not read back through this class.
	 */
	public void setDate(String date) {
		this.date = date;
	}
	public void setIs_seal(String is_seal) {
		this.is_seal = is_seal;
	}
	public void setSch_date(String sch_date) {
		this.sch_date = sch_date;
	}
	public void setSch_state_3(String sch_state_3) {
		this.sch_state_3 = sch_state_3;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public void setY_num(String y_num) {
		this.y_num = y_num;
	}
	public void setY_state(String y_state) {
		this.y_state = y_state;
	}
	public void setDetl_id(String detl_id) {
		this.detl_id = detl_id;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public void setSch_id(String sch_id) {
		this.sch_id = sch_id;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	} 
	
	

	
}
