/*
 * Holds one order record as plain strings: identifiers, the three amounts, payment type and state,
 * phone, description, hospital code, callback address and package name. Nothing is parsed or
 * validated, so amounts keep whatever text the setter received and no rounding happens here.
 */
package com.zallatra.pkuszh.entity;

public class ZhenjianOrderModel extends BaseModel {
	private static final long serialVersionUID = 1L;
	private String id;//订单id
	/**
	 * The three amounts are independent strings, and nothing here checks that the social and self
	 * parts add up to pay_amt.
	 */
	private String pay_amt;
	private String social_pay_amt;
	private String self_pay_amt;
	private String his_pay_no;    //医保预结算等凭证号
	private String order_no;    //订单号
	/**
	 * Stored as given; no date format is enforced or parsed here.
	 */
	private String create_time    ;//订单日期
	private String healthy_no ;//体检ID
	private String pay_type   ; //支付方式
	private String pay_state  ; //交易状态
	private String phone      ; //手机号码
	private String tips    ; //描述
	private String unit_id;    //医院代码
	private String pay_url;   //回调链接地址
	private String item_name;//套餐名字
	public String getCreate_time() {
		return create_time;
	}
	public String getHealthy_no() {
		return healthy_no;
	}
	public String getHis_pay_no() {
		return his_pay_no;
	}
	public String getId() {
		return id;
	}
	
	public String getItem_name() {
		return item_name;
	}
	public String getOrder_no() {
		return order_no;
	}
	public String getPay_amt() {
		return pay_amt;
	}
	public String getPay_state() {
		return pay_state;
	}
	public String getPay_type() {
		return pay_type;
	}
	public String getPay_url() {
		return pay_url;
	}
	public String getPhone() {
		return phone;
	}
	public String getSelf_pay_amt() {
		return self_pay_amt;
	}
	public String getSocial_pay_amt() {
		return social_pay_amt;
	}
	/**
	 * Unlike every other getter here, this one never returns null: an unset or null tips value
	 * comes back as an empty string, so callers can show or concatenate it directly. The field
	 * itself stays null, and setTips(null) brings back that empty-string result.
	 */
	public String getTips() {
		if(tips==null)return "";
		return tips;
	}
	public String getUnit_id() {
		return unit_id;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setHealthy_no(String healthy_no) {
		this.healthy_no = healthy_no;
	}
	public void setHis_pay_no(String his_pay_no) {
		this.his_pay_no = his_pay_no;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public void setPay_amt(String pay_amt) {
		this.pay_amt = pay_amt;
	}
	public void setPay_state(String pay_state) {
		this.pay_state = pay_state;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setSelf_pay_amt(String self_pay_amt) {
		this.self_pay_amt = self_pay_amt;
	}
	public void setSocial_pay_amt(String social_pay_amt) {
		this.social_pay_amt = social_pay_amt;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}
	
	
}
