package com.zallatra.pkuszh.entity;

import com.zallatra.pkuszh.util.Arith;
import com.zallatra.pkuszh.util.StringUtils;

import java.io.Serializable;

/**
 * Parameters for one WeChat payment. totalfee is supplied in yuan and getTotalfee returns it in
 * fen, the unit WeChat Pay uses.
 */
public class WechatPayResultItem implements Serializable{

	/**
	 * All ten arguments are Strings, so a call that swaps two of them still compiles. Keep callers
	 * in this exact order.
	 */
	public WechatPayResultItem(String tradeno,String title,String notify,String totalfee,String ip,
			String wxpartnerkey,String wxappid,String wxappkey,String wxpartnerid,String wxappsecret) {
		super();
		this.tradeno=tradeno;
		this.title = title;
		this.notify = notify;
		this.totalfee = totalfee;
		this.ip = ip;
		this.wxpartnerkey=wxpartnerkey;
		this.wxappid=wxappid;
		this.wxappkey=wxappkey;
		this.wxpartnerid=wxpartnerid;
		this.wxappsecret=wxappsecret;
		
	}

	public WechatPayResultItem() {
		super();
	}

	/**
	 * This value is fixed so that serialized instances still load after the class changes.
	 * Changing it makes previously serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = 6015443296027286426L;
	String tradeno;
	String wxpartnerkey;
	String wxappid;
	String wxappkey;
	String wxpartnerid;
	String wxappsecret;
	String title;
	String notify;
	String totalfee;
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
	 * @return the totalfee ，微信支付以分为单位
	 */
	public String getTotalfee() {
		// A null or empty fee is returned unchanged. Any other non-numeric text makes
		// Double.parseDouble throw NumberFormatException.
		if(StringUtils.isEmptyOrNull(totalfee)){
			return totalfee;
		}
		// Yuan to fen, for example "12.34" becomes 1234. The result is written back into totalfee,
		// so after this line the field holds fen, not yuan.
		totalfee=String.valueOf(Arith.toInt(Arith.multiplyDoubles(Double.parseDouble(totalfee), 100.0)));
		return totalfee;
	}
	/**
	 * @return the tradeno
	 */
	public String getTradeno() {
		return tradeno;
	}
	/**
	 * @return the wxappid
	 */
	public String getWxappid() {
		return wxappid;
	}
	/**
	 * @return the wxappkey
	 */
	public String getWxappkey() {
		return wxappkey;
	}
	/**
	 * @return the wxappsecret
	 */
	public String getWxappsecret() {
		return wxappsecret;
	}
	/**
	 * @return the wxpartnerid
	 */
	public String getWxpartnerid() {
		return wxpartnerid;
	}
	/**
	 * @return the wxpartnerkey
	 */
	public String getWxpartnerkey() {
		return wxpartnerkey;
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
	 * @param totalfee the totalfee to set
	 */
	public void setTotalfee(String totalfee) {
		this.totalfee = totalfee;
	}
	/**
	 * @param tradeno the tradeno to set
	 */
	public void setTradeno(String tradeno) {
		this.tradeno = tradeno;
	}
	/**
	 * @param wxappid the wxappid to set
	 */
	public void setWxappid(String wxappid) {
		this.wxappid = wxappid;
	}
	/**
	 * @param wxappkey the wxappkey to set
	 */
	public void setWxappkey(String wxappkey) {
		this.wxappkey = wxappkey;
	}
	/**
	 * @param wxappsecret the wxappsecret to set
	 */
	public void setWxappsecret(String wxappsecret) {
		this.wxappsecret = wxappsecret;
	}
	/**
	 * @param wxpartnerid the wxpartnerid to set
	 */
	public void setWxpartnerid(String wxpartnerid) {
		this.wxpartnerid = wxpartnerid;
	}
	/**
	 * @param wxpartnerkey the wxpartnerkey to set
	 */
	public void setWxpartnerkey(String wxpartnerkey) {
		this.wxpartnerkey = wxpartnerkey;
	}
	
	

}
