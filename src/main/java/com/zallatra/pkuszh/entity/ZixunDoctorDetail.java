/*
 * Carries one doctor's detail record as public string fields with matching getters and setters, so
 * values can be read either way. The image field is static and therefore shared by all instances.
 */
package com.zallatra.pkuszh.entity;

public class ZixunDoctorDetail {
/**
 * Static, so there is one value for the whole class: setImg replaces the image seen through every
 * ZixunDoctorDetail, and it is not part of a single record.
 */
public static String img;
/**
 * Instance fields are public, so direct writes skip the setters; the accessors add no checks or
 * conversion.
 */
public String amt ;
public String city_id ;
public String dep_id;
public String doc_id ;
public String keshi;
public String name;
public String shanchang;
public String unit_id;
public String yiyuan;
public String yuyuenum;
public String zhicheng;
public static String getImg() {
	return img;
}
public static void setImg(String img) {
	ZixunDoctorDetail.img = img;
}
public String getAmt() {
	return amt;
}
public String getCity_id() {
	return city_id;
}
public String getDep_id() {
	return dep_id;
}
public String getDoc_id() {
	return doc_id;
}
public String getKeshi() {
	return keshi;
}
public String getName() {
	return name;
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
public String getYuyuenum() {
	return yuyuenum;
}
public String getZhicheng() {
	return zhicheng;
}
public void setAmt(String amt) {
	this.amt = amt;
}
public void setCity_id(String city_id) {
	this.city_id = city_id;
}
public void setDep_id(String dep_id) {
	this.dep_id = dep_id;
}
public void setDoc_id(String doc_id) {
	this.doc_id = doc_id;
}
public void setKeshi(String keshi) {
	this.keshi = keshi;
}
public void setName(String name) {
	this.name = name;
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
public void setYuyuenum(String yuyuenum) {
	this.yuyuenum = yuyuenum;
}
public void setZhicheng(String zhicheng) {
	this.zhicheng = zhicheng;
}


}
