/*
 * Holds one selectable payment channel as a plain serializable bean: codes, type and method names,
 * an account, a pay URL, two image URLs, a state, a recommend flag and a check flag. Every field
 * is package-private with a getter and setter pair, and getPay_method is the only getter that may
 * return something other than the stored value.
 */
package com.zallatra.pkuszh.entity;

import com.zallatra.pkuszh.util.StringUtils;

import java.io.Serializable;

public class PayLinkItem implements Serializable{
	String pay_code;
	String pay_type;
	String method_name;
	String pay_method;
	String record_account;
	String pay_url;
	String wap_img_url;
	String pc_img_url;
	String state ;
	/**
	 * Starts as an empty string rather than null, so getRecommend returns "" until setRecommend is
	 * called.
	 */
	String recommend = "";//是否为推荐方式
	/**
	 * Starts at 1, so a newly created item reads as checked until setCheck changes it.
	 */
	int check = 1;//是否为选择
	public int getCheck() {
		return check;
	}
	public String getMethod_name() {
		return method_name;
	}
	public String getPay_code() {
		return pay_code;
	}
	/**
	 * Yields "" when StringUtils.isEmptyOrNull(pay_method) is true and the stored value otherwise;
	 * the field itself is never rewritten here.
	 */
	public String getPay_method() {
		return StringUtils.isEmptyOrNull(pay_method)?"":pay_method;
	}
	public String getPay_type() {
		return pay_type;
	}
	public String getPay_url() {
		return pay_url;
	}
	public String getPc_img_url() {
		return pc_img_url;
	}
	public String getRecommend() {
		return recommend;
	}
	public String getRecord_account() {
		return record_account;
	}
	public String getState() {
		return state;
	}
	public String getWap_img_url() {
		return wap_img_url;
	}
	public void setCheck(int check) {
		this.check = check;
	}
	public void setMethod_name(String method_name) {
		this.method_name = method_name;
	}
	public void setPay_code(String pay_code) {
		this.pay_code = pay_code;
	}
	public void setPay_method(String pay_method) {
		this.pay_method = pay_method;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}
	public void setPc_img_url(String pc_img_url) {
		this.pc_img_url = pc_img_url;
	}
	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}
	public void setRecord_account(String record_account) {
		this.record_account = record_account;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setWap_img_url(String wap_img_url) {
		this.wap_img_url = wap_img_url;
	}
}
