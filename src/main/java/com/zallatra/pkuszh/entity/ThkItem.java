/*
 * Holds eight string values and a list of Relist entries as a plain mutable bean that does not
 * implement Serializable. Accessors pass references through unchanged, except that getRelist never
 * returns null.
 */
package com.zallatra.pkuszh.entity;

import java.util.ArrayList;
import java.util.List;

public class ThkItem {


	private String msg_id;
	private String username;
	private String add_time;
	private String content;
	private String renum;
	private String total;
	private String assess;
	private String effect;
    private List<Relist> relist;
	public String getAdd_time() {
		return add_time;
	}
	public String getAssess() {
		return assess;
	}
	public String getContent() {
		return content;
	}
	public String getEffect() {
		return effect;
	}
	public String getMsg_id() {
		return msg_id;
	}
	/**
	 * When relist is null, this builds a new empty ArrayList on every call and does not store it,
	 * so anything added to that result is lost. Otherwise it returns the stored list itself, so
	 * changes made through it show in this object.
	 */
	public List<Relist> getRelist() {
		return relist == null ? new ArrayList<Relist>() : relist;
	}
	public String getRenum() {
		return renum;
	}
	public String getTotal() {
		return total;
	}
	public String getUsername() {
		return username;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setAssess(String assess) {
		this.assess = assess;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setEffect(String effect) {
		this.effect = effect;
	}
	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
	
	public void setRelist(List<Relist> relist) {
		this.relist = relist;
	}
	public void setRenum(String renum) {
		this.renum = renum;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	

    
    
}
