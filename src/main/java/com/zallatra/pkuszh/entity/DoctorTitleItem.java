/*
 * Represents one selectable option with an id and a name, plus an int check flag.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class DoctorTitleItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String  zc_id;
	private String  zc_name;
	/**
	 * zc_id and zc_name have getters but no setters here.
	 */
	private int check=0;//==1为选中，0为不选中
	public int getCheck() {
		return check;
	}
	public String getZc_id() {
		return zc_id;
	}
	public String getZc_name() {
		return zc_name;
	}
	public void setCheck(int check) {
		this.check = check;
	}
	
	
}
