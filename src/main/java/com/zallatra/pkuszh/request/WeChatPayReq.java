/*
 * Sends payment-related calls, namely Alipay and WeChat payment requests and a WeChat id lookup,
 * and parses a WeChat payment reply into a WechatPayResultItem. The request methods build
 * name/value lists from the inherited cid and token helpers and stored preferences, then pass them
 * with the caller's cache flag, post flag and Handler to the inherited requestWithParams. The
 * parser follows the status and data reply shape and returns an empty item rather than null when
 * the JSON cannot be read or the status fails.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.entity.WechatPayResultItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPayReq extends ConnectionUntil {

	/**
	 * 解析 平台向第三方（微信)发起支付请求
	 * 
	 * @param content
	 * @return
	 */
	public static WechatPayResultItem parseWechatPayResult(Context ctx,
			String content) {
		WechatPayResultItem wechatResult = null;
		if (content != null && content.length() > 0) {
			try {
				JSONObject obj = new JSONObject(content);
				int status = obj.getInt("status");
				// Unlike parseUser, a non-positive status shows no toast here; it simply leads to
				// the empty item.
				if (status > 0) {
					if (!obj.isNull("data")) {
						JSONObject data = obj.getJSONObject("data");
						wechatResult = new com.google.gson.GsonBuilder()
								.create().fromJson(data.toString(),
										WechatPayResultItem.class);
						if (wechatResult == null) {
							wechatResult = new WechatPayResultItem();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Ensures a non-null result, so callers must check the item's fields to detect a failed
		// payment request.
		if (wechatResult == null) {
			wechatResult = new WechatPayResultItem();
		}
		return wechatResult;
	}

	/**
	 * 发起支付宝支付请求
	 * 
	 * @param ctx
	 * @param pay_method
	 * @param order_type
	 * @param amount
	 * @param prev_yuyue_id
	 * @param httpType
	 * @param isCache
	 * @param handler
	 * @param ispost
	 */
	public static void requestAlipay(Context ctx, String pay_method,
			String order_type, String amount, String prev_yuyue_id,
			int httpType, boolean isCache, boolean ispost, Handler handler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(ctx)));
		params.add(new BasicNameValuePair("token", getToken(ctx)));
		PreferencesHelper ph = new PreferencesHelper(ctx);
		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("pay_method", pay_method));
		params.add(new BasicNameValuePair("order_type", order_type));
		// order_type must not be null, or equals throws a NullPointerException. With "3", only
		// amount is sent; with "1", only yuyue_id; any other value sends neither.
		if (order_type.equals("3")) {
			params.add(new BasicNameValuePair("amount", amount));
		} else if (order_type.equals("1")) {
			params.add(new BasicNameValuePair("yuyue_id", prev_yuyue_id));
		}
		requestWithParams(ctx, "user", "alipay", httpType, params, isCache,
				"alipay", ispost, handler);
	}

	/**
	 * 发起微信支付
	 * 
	 * @param context
	 * @param pay_method
	 * @param order_type
	 *            为3时发送amount，为1时发送yuyue_id
	 * @param amount
	 * @param yuyue_id
	 * @param handler
	 */
	public static void requestWechatPay(Context context, String pay_method,
			String order_type, String amount, String yuyue_id, boolean isCache,
			boolean ispost, Handler handler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper ph = new PreferencesHelper(context);

		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));

		params.add(new BasicNameValuePair("pay_method", pay_method));
		params.add(new BasicNameValuePair("order_type", order_type));

		// Same selection as in requestAlipay. For example, order_type "1" with yuyue_id "42" adds
		// yuyue_id=42 and leaves amount out.
		if (order_type.equals("3")) {
			params.add(new BasicNameValuePair("amount", amount));
		} else if (order_type.equals("1")) {
			params.add(new BasicNameValuePair("yuyue_id", yuyue_id));
		}
		// Paging values are fixed at page 1 and size 100, and only the WeChat call sends them. The
		// request type is fixed at 0, and the label passed after isCache is "wechat_pay" rather
		// than the action name.
		params.add(new BasicNameValuePair("p", "1"));
		params.add(new BasicNameValuePair("psize", "100"));
		requestWithParams(
				context,
				"user",
				"wechat", 0, params, isCache,
				"wechat_pay", ispost, handler);
	}

	/**
	 * 获取微信支付的id
	 * 
	 * @param context
	 * @param unit_id
	 * @param yuyue_id
	 * @param isCache
	 * @param handler
	 */
	public static void requestWechatId(Context context, String unit_id,
			String yuyue_id, String his_pay_no, boolean isCache,
			boolean ispost, Handler handler) {
		// This call goes to the "treat" module instead of "user". It sends no city_id, and it
		// forwards unit_id, yuyue_id and his_pay_no as given.
		PreferencesHelper ph = new PreferencesHelper(context);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		params.add(new BasicNameValuePair("f_id", ph.getValue("f_id")));
		params.add(new BasicNameValuePair("unit_id", unit_id));
		params.add(new BasicNameValuePair("yuyue_id", yuyue_id));
		params.add(new BasicNameValuePair("his_pay_no", his_pay_no));
		requestWithParams(
				context,
				"treat",
				"getWechatId", 0, params,
				isCache, "getWechatId", ispost,
				handler);
	}
}
