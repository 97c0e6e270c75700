/*
 * Holds a date string, a list of strings and two more strings, all set and returned exactly as
 * given; the class is Serializable.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.List;

public class NewSchItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String date;
	/**
	 * Serialization succeeds only if the actual List object assigned here and its elements are
	 * serializable, since the List interface itself is not.
	 */
	private List<String> sch;
	private String y_state;
	private String y_tips;

	public String getDate() {
		return date;
	}

	/**
	 * Returns the stored list reference itself, so changes the caller makes through it show up in
	 * this item; it is null until setSch runs.
	 */
	public List<String> getSch() {
		return sch;
	}

	public String getY_state() {
		return y_state;
	}

	public String getY_tips() {
		return y_tips;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setSch(List<String> sch) {
		this.sch = sch;
	}

	public void setY_state(String y_state) {
		this.y_state = y_state;
	}

	public void setY_tips(String y_tips) {
		this.y_tips = y_tips;
	}

}
