/*
 * Holds one doctor entry of a list as string fields with getters and setters, plus a static image
 * value shared by the class. It also has a per-entry image field, so the static img and an entry's
 * image can differ.
 */
package com.zallatra.pkuszh.entity;

public class ZixunDoctorList {
	/**
	 * Static and separate from ZixunDoctorDetail.img; assigning it changes the value for every
	 * ZixunDoctorList at once.
	 */
	public static String img;
	public String city_id;
	/**
	 * The only field without public access: outside this package it can be reached only through
	 * getComm and setComm, while the others can also be read or written directly.
	 */
	String comm;
	public String dep_id;
	public String doctor_id;
	/**
	 * Per-entry image, independent of the static img above.
	 */
	public String image;
	public String keshi;
	public String name;
	public String patient;
	public String score;
	public String shanchang;
	public String unit_id;
	public String yiyuan;
	public String zhicheng;
	public static String getImg() {
		return img;
	}
	public static void setImg(String img) {
		ZixunDoctorList.img = img;
	}
	public String getCity_id() {
		return city_id;
	}
	public String getComm() {
		return comm;
	}
	public String getDep_id() {
		return dep_id;
	}
	public String getDoctor_id() {
		return doctor_id;
	}
	public String getImage() {
		return image;
	}
	public String getKeshi() {
		return keshi;
	}
	public String getName() {
		return name;
	}
	public String getPatient() {
		return patient;
	}
	public String getScore() {
		return score;
	}
	public String getShanchang() {
		return shanchang;
	}
	public String getUnit_id() {
		return unit_id;
	}
	public String getYiyuan() {
		return yiyuan;
	}
	public String getZhicheng() {
		return zhicheng;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public void setComm(String comm) {
		this.comm = comm;
	}
	public void setDep_id(String dep_id) {
		this.dep_id = dep_id;
	}
	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setKeshi(String keshi) {
		this.keshi = keshi;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPatient(String patient) {
		this.patient = patient;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setShanchang(String shanchang) {
		this.shanchang = shanchang;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}
	public void setYiyuan(String yiyuan) {
		this.yiyuan = yiyuan;
	}
	public void setZhicheng(String zhicheng) {
		this.zhicheng = zhicheng;
	}
	
}
