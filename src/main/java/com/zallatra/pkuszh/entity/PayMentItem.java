/*
 * Describes one group of payment options: a header text, a title, a type id, the num and sorce
 * strings, and the PayLinkItem entries listed under it.
 */
package com.zallatra.pkuszh.entity;

import com.zallatra.pkuszh.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PayMentItem implements Serializable{
	private static final long serialVersionUID = -7696781944807922978L;
	/**支付方式头部说明*/
	String content;
	String num;
	/**支付方式*/
	ArrayList<PayLinkItem> pay_link;
	String sorce;
	/** 支付方式标题*/
	String title;
	/**支付方式*/	
	String typeid;
	public String getContent() {
		return content;
	}
	public String getNum() {
		return num;
	}
	public ArrayList<PayLinkItem> getPay_link() {
		// When pay_link is null a fresh empty ArrayList is returned and not kept, so items added
		// to it are lost.
		return pay_link == null? new ArrayList<PayLinkItem>(): pay_link;
	}
	public String getSorce() {
		return sorce;
	}
	public String getTitle() {
		return title;
	}
	public String getTypeid() {
		// Returns "" when StringUtils.isEmptyOrNull(typeid) is true.
		return StringUtils.isEmptyOrNull(typeid)?"":typeid;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public void setPay_link(ArrayList<PayLinkItem> pay_link) {
		this.pay_link = pay_link;
	}
	public void setSorce(String sorce) {
		this.sorce = sorce;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	
}
