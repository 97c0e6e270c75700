/*
 * Builds chat messages from server JSON and sends the chat's network requests. parseMessage fills
 * a MessageItem from one JSON object, using formatTime for second-based timestamps and stored
 * preferences for the local user's id, name and avatar. The request methods gather parameters from
 * their arguments and preferences and pass them to ConnectionUntil, which reports back through the
 * given Handler.
 */
package com.zallatra.pkuszh.activity.newchat;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.activity.chat.MessageItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ChatRequest {
	
	/**
	 * 根据Json对象转为Message
	 * 
	 * @param json 经网络返回的Json转过来的Json实体类
	 * @param preferencesHelper 存储信息用到的类
	 * @param d_name 用户名字
	 * @param d_head 用户头像
	 * @param sender_id 消息发送人id
	 * @return Java中的消息实体类
	 */
	public static MessageItem parseMessage(JSONObject json,PreferencesHelper preferencesHelper
			,String d_name,String d_head, String sender_id){
		MessageItem item = new MessageItem();

		try {
			if(json.has("msg_id"))
				item.setMsg_id(json.getString("msg_id"));

			if(json.has("time"))
				item.setSend_time(json.getString("time"));
			
			// Checked after time, so a strtime value wins when both are present; it holds seconds
			// and goes through formatTime.
			if(json.has("strtime"))
				item.setSend_time(formatTime(json.getString("strtime")));
			
			// A missing class means a text message.
			String msgType = "1";
			if(json.has("class"))
				msgType = json.getString("class");
			item.setMsg_type(msgType);
			if(json.has("type"))
				item.setUser_type(json.getString("type"));//注意sender还是reviver
			else{
				item.setUser_type("1");
			}
			if(json.has("amr_time")){
				item.setFile_play_time(Double.parseDouble(json.getString("amr_time")));
			}
			
			// Every parsed message is stored as status 1.
			item.setStatus("1");
			
			if(msgType.equals("1")){
				if(json.has("text"))
					item.setMsg_content(json.getString("text"));
				item.setFile_path("");
			}else if(msgType.equals("2") || msgType.equals("3")){
				item.setMsg_content("");
				String filePath = json.getString("text");
				item.setFile_path(filePath);
				// For class 2 or 3 the text field holds a path; the file name is what follows the
				// last slash, e.g. x/y/z.jpg gives z.jpg, and a path without a slash is used
				// whole. A missing text throws here and the item returns partly filled.
				item.setFile_name(filePath.substring(filePath.lastIndexOf("/") + 1));
			}
			
			// Type 2 means the message came from the other side: sender_id is the sender and the
			// local f_id the receiver; any other type reverses them and uses the local user's name
			// and avatar.
			if(item.getUser_type().equals("2")){
				item.setUser_name(d_name);
				item.setUser_face(d_head);
				item.setSender_id(sender_id);
				item.setRev_id(preferencesHelper.getValue("f_id"));
			}else{
				String username = preferencesHelper.getValue("login_username");
				// The avatar is read from preferences only while the shared default is empty, then
				// kept in QDApplicationContext for later messages.
				if(StringUtils.isEmptyOrNull(QDApplicationContext.defaultText)){//没有存为默认头像，则获取
					QDApplicationContext.defaultText = preferencesHelper.getValue("login_userhead");
				}
				item.setRev_id(sender_id);
				item.setSender_id(preferencesHelper.getValue("f_id"));
				item.setUser_name(username);
				item.setUser_face(QDApplicationContext.defaultText);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return item;
	}

	/**
	 * 时间戳转时间
	 * 
	 * @param time 时间戳
	 * @return "yyyy-MM-dd HH:mm"格式的时间
	 */
	public static String formatTime(String time){
		// Seconds become milliseconds, e.g. 60 gives one minute past the epoch, formatted in the
		// device's time zone; a non-numeric string throws NumberFormatException.
		Long s_time = Long.parseLong(time) * 1000;
		SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return timeFormat.format(new Date(s_time));
	}

	/**
	 * 向服务端请求支付
	 * 
	 * @param context 上下文
	 * @param preferencesHelper 用来取得存储在本地的数据
	 * @param httpUrl 网络请求符
	 * @param handler 返回处理对象
	 */
	public static void requestPay(Context context, PreferencesHelper preferencesHelper, int httpUrl,
				boolean progressSwitch, Handler handler){

		Map<String, String> postData = new HashMap<String, String>();
		// f_id falls back to an empty string when unset, while the other values use getValue;
		// ask_id comes from the stored que_id.
		postData.put("f_id", preferencesHelper.getValueOrDefault("f_id", ""));
		postData.put("city_id", preferencesHelper.getValue("city_id"));
		postData.put("ask_id", preferencesHelper.getValue("que_id"));
		ConnectionUntil.requestWithMap(context, postData, "doPay", "ask", 
				httpUrl, progressSwitch, handler);
		
	}
	
	/**
	 * 和医生说话列表
	 * 
	 * @param context 上下文
	 * @param d_id 医生id
	 * @param preferencesHelper 存储信息用到的类
	 * @param httpUrl 网络请求符
	 * @param handler 返回处理的对象
	 */
	public static void requestVipMessages(Context context,String d_id
			, PreferencesHelper preferencesHelper, int httpUrl, boolean progressSwitch, Handler handler){
	
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", ConnectionUntil.getToken(context)));
		params.add(new BasicNameValuePair("city_id", preferencesHelper.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", preferencesHelper.getValue("f_id")));
		params.add(new BasicNameValuePair("doctor_id", d_id));
		// Requests page 1 with a page size of 1000.
		params.add(new BasicNameValuePair("psize", "1000"));
		params.add(new BasicNameValuePair("p", "1"));
		
		ConnectionUntil.requestWithParams(context, "mine", "getVipMsg", httpUrl,
				params, progressSwitch, "getVipMsg",false, handler);
	
	
	}
	
	/**
	 * 回复医生
	 * 
	 * @param context 上下文
	 * @param replyMessage 回复医生的内容
	 * @param preferencesHelper 存储信息用到的类
	 * @param httpUrl 网络请求符
	 * @param handler 返回处理的对象
	 */
	public static void requestReply(Context context,String que_id,String replyMessage
			,PreferencesHelper preferencesHelper,int httpUrl, boolean progressSwitch, Handler handler){
		
		Map<String, String> postData = new HashMap<String, String>();
		postData.put("city_id", preferencesHelper.getValue("city_id"));
		postData.put("ask_id", que_id);
		postData.put("f_id",preferencesHelper.getValue("f_id"));
		// type 1 and class 1 send a text reply; class 1 is the value parseMessage reads as text.
		postData.put("type", "1");
		postData.put("class", "1");
		postData.put("content", replyMessage);
		
		ConnectionUntil.requestWithMap(context, postData, "doReply", "ask", 
				httpUrl, progressSwitch, handler);
		
	}
	
	/**
	 * 按医生id回复医生
	 * 
	 * @param context 上下文
	 * @param replyMessage 回复医生的内容
	 * @param preferencesHelper 存储信息用到的类
	 * @param httpUrl 网络请求符
	 * @param handler 返回处理的对象
	 */
	public static void requestDoctorReply(Context context,String d_id,String replyMessage
			,PreferencesHelper preferencesHelper,int httpUrl, boolean progressSwitch, Handler handler){
		
		Map<String, String> postData = new HashMap<String, String>();
		postData.put("doctor_id", d_id);
		postData.put("f_id",preferencesHelper.getValue("f_id"));
		postData.put("type", "1");
		postData.put("class", "1");
		postData.put("content", replyMessage);
		
		// Unlike requestReply, this goes to the mine module and is keyed by doctor id, with no
		// city or ask id.
		ConnectionUntil.requestWithMap(context, postData, "reply", "mine", 
				httpUrl, progressSwitch, handler);
		
	}

}
