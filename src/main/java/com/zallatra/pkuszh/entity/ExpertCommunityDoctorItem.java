/*
 * Serializable bean for one doctor entry with twelve String fields, so counts and distance arrive
 * as text. It declares no serialVersionUID, so the JVM derives one from the class shape, and any
 * field or method change alters it.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class ExpertCommunityDoctorItem implements Serializable{

	/**
	 * doctor_id, unit_id and dep_id have getters but no setters, so they stay null unless
	 * deserialization or reflection fills them.
	 */
	private String doctor_id;              //医生ID
	private String doctor_name;            //医生名称
	private String unit_id;                //单位ID
	private String dep_id;                 //部门ID
	private String zcname;                 //职称名称
	private String image;                  //医生头像
	private String distance;               //距离
	private String good_eval_num;          //好评数
	private String total_yuyue_num;        //总预约人数
	private String expert;                 //专家
	private String y_state;                //预约状态
	private String yuyue_time;             //预约显示文本
	
	
	public String getDep_id() {
		return dep_id;
	}
	public String getDistance() {
		return distance;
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
	public String getTotal_yuyue_num() {
		return total_yuyue_num;
	}
	public String getUnit_id() {
		return unit_id;
	}
	public String getY_state() {
		return y_state;
	}
	public String getYuyue_time() {
		return yuyue_time;
	}
	public String getZcname() {
		return zcname;
	}
	/**
	 * Each setter stores its argument unchanged, with no trimming or null check.
	 */
	public void setDistance(String distance) {
		this.distance = distance;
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
	
	public void setTotal_yuyue_num(String total_yuyue_num) {
		this.total_yuyue_num = total_yuyue_num;
	}
	public void setY_state(String y_state) {
		this.y_state = y_state;
	}
	public void setYuyue_time(String yuyue_time) {
		this.yuyue_time = yuyue_time;
	}
	
	public void setZcname(String zcname) {
		this.zcname = zcname;
	}
	
}
