/*
 * Holds one record of twenty string fields, each with a getter and a setter that only store or
 * return the value with no validation or conversion, so nulls and empty strings survive unchanged.
 * The class declares no constructor, so the default no-argument one gives an instance whose fields
 * are all null until its setters run. It implements Serializable, so instances can be written with
 * ObjectOutputStream as long as the fields hold ordinary strings.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

/**
 * 加号信息
 * 
 */
public class MyPlusEntity implements Serializable {
	

	/**
	 * The explicit id means the JVM does not compute one from the class shape, so adding a field
	 * does not by itself break reading older streams; a field absent from a stream is left null.
	 */
	private static final long serialVersionUID = -5791244908565014469L;

	/**
	 * Fields are declared in alphabetical order, matching the getter and setter order below; all
	 * are String, so any value used as a number or a flag must be parsed by the caller.
	 */
	private String account;
	private String addr;
	private String ask;
	private String blood;
	private String cancel;
	private String dep_id;
	private String dep_name;
	private String detail;
	private String doctor_id;
	private String doctor_name;
	private String image;
	private String info_id;
	private String last_unit;
	private String marry;
	private String prefix;
	private String sch;
	private String unit_id;
	private String unit_name;
	private String vip;
	private String zc_name;
	
	/**
	 * Every getter returns the field as stored, including null when its setter was never called,
	 * so callers must handle null for each field.
	 */
	public String getAccount() {
		return account;
	}
	public String getAddr() {
		return addr;
	}
	public String getAsk() {
		return ask;
	}
	public String getBlood() {
		return blood;
	}
	public String getCancel() {
		return cancel;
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
	public String getImage() {
		return image;
	}
	public String getInfo_id() {
		return info_id;
	}
	public String getLast_unit() {
		return last_unit;
	}
	public String getMarry() {
		return marry;
	}
	public String getPrefix() {
		return prefix;
	}
	public String getSch() {
		return sch;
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
	public String getZc_name() {
		return zc_name;
	}
	/**
	 * Setters accept any string, including null or empty, and overwrite the previous value without
	 * checks; none of them updates another field.
	 */
	public void setAccount(String account) {
		this.account = account;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public void setAsk(String ask) {
		this.ask = ask;
	}
	public void setBlood(String blood) {
		this.blood = blood;
	}
	public void setCancel(String cancel) {
		this.cancel = cancel;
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
	public void setImage(String image) {
		this.image = image;
	}
	public void setInfo_id(String info_id) {
		this.info_id = info_id;
	}
	public void setLast_unit(String last_unit) {
		this.last_unit = last_unit;
	}
	public void setMarry(String marry) {
		this.marry = marry;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	public void setSch(String sch) {
		this.sch = sch;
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
	public void setZc_name(String zc_name) {
		this.zc_name = zc_name;
	}
	
}
