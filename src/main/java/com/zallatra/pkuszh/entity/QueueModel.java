/*
 * Queue status for one visit on top of BaseModel: numbers taken, the queue number, how many people
 * wait and the expected wait. All four are strings, so the minutes in average_time need parsing
 * before any arithmetic.
 */
package com.zallatra.pkuszh.entity;

public class QueueModel extends BaseModel{

	private static final long serialVersionUID = 1L;
	/**
	 * 取号数量
	 */
	private String  has_no;
	/**
	 * 号
	 */
	private String  queue_no;
	/**
	 * 排队数(人)
	 */
	private String  queue_num;
	/**
	 * 排队所需时间(分钟)
	 */
	private String average_time;
	public String getAverage_time() {
		return average_time;
	}
	public String getHas_no() {
		return has_no;
	}
	public String getQueue_no() {
		return queue_no;
	}
	public String getQueue_num() {
		return queue_num;
	}
	public void setAverage_time(String average_time) {
		this.average_time = average_time;
	}
	public void setHas_no(String has_no) {
		this.has_no = has_no;
	}
	public void setQueue_no(String queue_no) {
		this.queue_no = queue_no;
	}
	public void setQueue_num(String queue_num) {
		this.queue_num = queue_num;
	}
	
	
}
