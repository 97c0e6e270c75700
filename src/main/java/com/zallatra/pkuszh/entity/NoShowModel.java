package com.zallatra.pkuszh.entity;

/**
 * Both values are strings. miss_num is not parsed here, so callers convert it and handle null.
 */
public class NoShowModel extends BaseModel{

	private static final long serialVersionUID = 1L;
	private String miss_msg;
	private String miss_num;
	/**
	 * @return the miss_msg
	 */
	public String getMiss_msg() {
		return miss_msg;
	}
	/**
	 * @param miss_msg the miss_msg to set
	 */
	public void setMiss_msg(String miss_msg) {
		this.miss_msg = miss_msg;
	}
	/**
	 * @return the miss_num
	 */
	public String getMiss_num() {
		return miss_num;
	}
	/**
	 * @param miss_num the miss_num to set
	 */
	public void setMiss_num(String miss_num) {
		this.miss_num = miss_num;
	}
	
	
}
