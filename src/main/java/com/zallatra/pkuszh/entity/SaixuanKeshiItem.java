/*
 * Holds a category id, number and name; the constructor sets id and number, leaving cat_name null
 * until setCat_name.
 */
package com.zallatra.pkuszh.entity;

public class SaixuanKeshiItem {
	public String cat_id ;
	public String cat_name ;
	public String cat_no ;
	/**
	 * No no-argument constructor exists, so every instance needs both values up front.
	 */
	public SaixuanKeshiItem(String cat_id, String cat_no) {
		this.cat_id = cat_id;
		this.cat_no = cat_no;
	}
	public String getCat_id() {
		return cat_id;
	}
	public String getCat_name() {
		return cat_name;
	}
	public String getCat_no() {
		return cat_no;
	}
	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}
	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}
	public void setCat_no(String cat_no) {
		this.cat_no = cat_no;
	}
	

}
