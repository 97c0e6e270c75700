package com.zallatra.pkuszh.entity;

import java.io.Serializable;

/**
 * Same order data as WechatPayResultItem, without the credentials. total_fee is returned exactly
 * as it was set, with no conversion to fen.
 */
public class WechatResultItem implements Serializable{

	/**
	 * The five arguments are all Strings and are positional, so their order must match the fields.
	 */
	public WechatResultItem(String trade_no,String title,String notify,String total_fee,String ip) {
		super();
		this.trade_no=trade_no;
		this.title = title;
		this.notify = notify;
		this.total_fee = total_fee;
		this.ip = ip;
		
	}

	public WechatResultItem() {
		super();
	}

	String trade_no;
	String title;
	String notify;
	String total_fee;
	String ip;
	/**
	 * @return the ip
	 */
	public String getIp() {
		return ip;
	}
	/**
	 * @return the notify
	 */
	public String getNotify() {
		return notify;
	}
	
	

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @return the total_fee
	 */
	public String getTotal_fee() {
		return total_fee;
	}
	/**
	 * @return the trade_no
	 */
	public String getTrade_no() {
		return trade_no;
	}
	/**
	 * @param ip the ip to set
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}
	/**
	 * @param notify the notify to set
	 */
	public void setNotify(String notify) {
		this.notify = notify;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @param total_fee the total_fee to set
	 */
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}
	/**
	 * @param trade_no the trade_no to set
	 */
	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
}
