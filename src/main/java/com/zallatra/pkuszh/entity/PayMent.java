/*
 * Groups what a payment screen for one registration order needs: the amount, order and booking
 * ids, a time limit, a unit payment type, a list of PayMentItem groups, a must-read notice and a
 * list of tip entries. It is a serializable bean, and the two list getters replace a null field
 * with an empty list so callers can iterate without checking.
 */
package com.zallatra.pkuszh.entity;

import com.zallatra.pkuszh.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//支付方式实体类
public class PayMent implements Serializable{
	
	
	/**
	 * Fixed serialization id; changing it makes previously serialized PayMent instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -3560146920610894567L;
	/** 挂号金额*/
	String guahao_amt;
	String insurance_explain;
	/** 订单号*/
	String order_no;
	/** 支付方式*/
	List<PayMentItem> payArr;
	PayMentContent pay_mush_notice;
	String pay_time_limit;
	List<PayMentContent> tips_explain;
	String unit_pay_type;
	String yuyue_id;
	public String getGuahao_amt() {
		return guahao_amt;
	}
	public String getInsurance_explain() {
		return insurance_explain;
	}
	public String getOrder_no() {
		return order_no;
	}
	public List<PayMentItem> getPayArr() {
		// A null payArr gives a new empty list that is not stored, so adding to the returned list
		// has no effect until setPayArr is called; getTips_explain behaves the same way for
		// tips_explain.
		return payArr == null?new ArrayList<PayMentItem>():payArr;
	}
	public PayMentContent getPay_mush_notice() {
		return pay_mush_notice;
	}
	public String getPay_time_limit() {
		return pay_time_limit;
	}
	public List<PayMentContent> getTips_explain() {
		return tips_explain == null?new ArrayList<PayMentContent>():tips_explain;
	}
	public String getUnit_pay_type() {
		return StringUtils.isEmptyOrNull(unit_pay_type)?"":unit_pay_type;
	}
	public String getYuyue_id() {
		return yuyue_id;
	}
	public void setGuahao_amt(String guahao_amt) {
		this.guahao_amt = guahao_amt;
	}
	public void setInsurance_explain(String insurance_explain) {
		this.insurance_explain = insurance_explain;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public void setPayArr(List<PayMentItem> payArr) {
		this.payArr = payArr;
	}
	public void setPay_mush_notice(PayMentContent pay_mush_notice) {
		this.pay_mush_notice = pay_mush_notice;
	}
	public void setPay_time_limit(String pay_time_limit) {
		this.pay_time_limit = pay_time_limit;
	}
	public void setTips_explain(List<PayMentContent> tips_explain) {
		this.tips_explain = tips_explain;
	}
	public void setUnit_pay_type(String unit_pay_type) {
		this.unit_pay_type = unit_pay_type;
	}
	public void setYuyue_id(String yuyue_id) {
		this.yuyue_id = yuyue_id;
	}
	
	
	
}
