/*
 * Serializable holder of a subscription state: two int flags and a description.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class ScheduleRemindItem implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive ints default to 0, so an unset instance reads as 0 for both flags.
	 */
	private int is_subed;
	private int show_sub;
	private String sub_desc;
	public int getIs_subed() {
		return is_subed;
	}
	public int getShow_sub() {
		return show_sub;
	}
	public String getSub_desc() {
		return sub_desc;
	}
	public void setIs_subed(int is_subed) {
		this.is_subed = is_subed;
	}
	public void setShow_sub(int show_sub) {
		this.show_sub = show_sub;
	}
	public void setSub_desc(String sub_desc) {
		this.sub_desc = sub_desc;
	}
	
}
