/*
 * Records one incoming or outgoing money movement for a refund: a direction label, the amount, a
 * status and a completion time, all as strings with plain accessors.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class RefundDatail implements Serializable{
	
	/**
	 * Fixed serialization id so serialized instances stay readable while the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 3975969512605672184L;

	/**
	 * 入账或者是出账(是/否)
	 */
	private String isCashName;
	/**
	 * 入账或者是出账 (金额数据)
	 */
	private String tradingMoney;
	/**
	 * 入账或者是出账 (状态-成功、失败、处理中)
	 */
	private String tradingStatus;
	/**
	 * 入账或者是出账 (完成时间)
	 */
	private String tradingTime;
	
	
	
	public String getIsCashName() {
		return isCashName;
	}
	public String getTradingMoney() {
		return tradingMoney;
	}
	public String getTradingStatus() {
		return tradingStatus;
	}
	public String getTradingTime() {
		return tradingTime;
	}
	public void setIsCashName(String isCashName) {
		this.isCashName = isCashName;
	}
	public void setTradingMoney(String tradingMoney) {
		this.tradingMoney = tradingMoney;
	}
	public void setTradingStatus(String tradingStatus) {
		this.tradingStatus = tradingStatus;
	}
	public void setTradingTime(String tradingTime) {
		this.tradingTime = tradingTime;
	}
}
