/*
 * Pairs a code string with its name string and an int check value that starts at 1 in every new
 * instance until setCheck stores another; the class is Serializable.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

/*
 * unit_type	医院性质代码
unit_type_name	医院性质名称
 */
public class NatureItem implements Serializable{
	private static final long serialVersionUID = -7055688316768655381L;
	private String unit_type;
	private String unit_type_name;
	/**
	 * Starts at 1 instead of the int default 0; setCheck accepts any int with no range check.
	 */
	private int check = 1;
	public int getCheck() {
		return check;
	}
	public String getUnit_type() {
		return unit_type;
	}
	public String getUnit_type_name() {
		return unit_type_name;
	}
	public void setCheck(int check) {
		this.check = check;
	}
	public void setUnit_type(String unit_type) {
		this.unit_type = unit_type;
	}
	public void setUnit_type_name(String unit_type_name) {
		this.unit_type_name = unit_type_name;
	}
	
}
