/*
 * Builds form parameters for comment and thank-you requests, and parses the server's JSON replies
 * into comment entities. Each request method builds a list of name/value pairs. It adds the token
 * and values such as city_id and f_id read from PreferencesHelper. It then passes a class name, an
 * action and a key string to the inherited requestWithParams, along with the caller's Handler. The
 * parse methods read the reply only when status is above zero and data is not null. Any
 * JSONException is printed and the default built so far is returned.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.entity.CommentItem;
import com.zallatra.pkuszh.entity.SubmitComment;
import com.zallatra.pkuszh.entity.UserCommentItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @funcations 关于评论和点赞请求操作ing...
 */

public class MyCommentReq extends ConnectionUntil{


	/**
	 * 解析 data.list 中的第一条用户评论
	 */

	public static UserCommentItem parseUserComment(Context mContext,String jsonStr){
		// Starts as an empty item, so the caller gets a non-null object when the string is empty,
		// status is zero or below, or data is null.
		UserCommentItem userCommentItem = new UserCommentItem();
		if(jsonStr!=null&&jsonStr.length()>0){
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				int status = jsonObject.getInt("status");
				if(status>0&&!jsonObject.isNull("data")){
					JSONObject	data = jsonObject.getJSONObject("data");
					JSONArray 	list = data.getJSONArray("list");
					// Only the first element is read. An empty list makes getJSONObject(0) throw,
					// which is caught, and the empty item from above is returned.
					JSONObject	result = list.getJSONObject(0);
					Gson gson = new GsonBuilder().create();
					userCommentItem = gson.fromJson(result.toString(), UserCommentItem.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return userCommentItem;
	}
	
	
	/**
	 * 函数功能：解析评论列表
	 * listType:没有评论的 nocomment 时从 list.content 中解析
	 */
	public static List<CommentItem> parseCommentList(Context mContext,String jsonStr,String listType){
		List<CommentItem> resultList = new ArrayList<CommentItem>();
		if(jsonStr!=null&&jsonStr.length()>0){
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				int status = jsonObject.getInt("status");
				if(status>0&&!jsonObject.isNull("data")){
					JSONObject	data = jsonObject.getJSONObject("data");
					JSONArray 	list = null;
					// listType must not be null, because equals on null throws a
					// NullPointerException that the JSONException handler does not catch. With
					// "nocomment", list is an object whose content array holds the items; any
					// other value reads list as the array itself.
					if(listType.equals("nocomment")){
						list = data.getJSONObject("list").getJSONArray("content");
					}else{
						list = data.getJSONArray("list");
					}
					// The try wraps the whole loop, so if element 3 of 10 is not a JSON object,
					// the two already added are returned and the rest are dropped.
					for(int i=0;i<list.length();i++){
						CommentItem commentItem = (CommentItem) toObject(list.getJSONObject(i), CommentItem.class);
						resultList.add(commentItem);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return resultList;
	}
	
	
	
	/**
	 *提交一个对于医生感谢或者是评论的相关的东西
	 */
	public static void submitThanks(Context mContext,int method,SubmitComment submitComment,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token",getToken(mContext)));
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("city_id", sp.getValue("city_id")));
		params.add(new BasicNameValuePair("type", submitComment.getType()));
		params.add(new BasicNameValuePair("overall", submitComment.getOverall()));
		params.add(new BasicNameValuePair("assess", submitComment.getAssess()));
		params.add(new BasicNameValuePair("effect", submitComment.getEffect()));
		params.add(new BasicNameValuePair("order_no", submitComment.getOrder_no()));
		params.add(new BasicNameValuePair("f_id", sp.getValue("f_id")));
		params.add(new BasicNameValuePair("doctor_id", submitComment.getDoctor_id()));
		params.add(new BasicNameValuePair("hide",submitComment.getHide()));
		// illname is left out of the request when it is null or empty, while every other field is
		// sent even if blank.
		if(submitComment.getIllname()!=null&&!submitComment.getIllname().equals("")){
			params.add(new BasicNameValuePair("illname",submitComment.getIllname()));
		}
		params.add(new BasicNameValuePair("content",submitComment.getContent()));
		requestWithParams(mContext, "thks", "doThks", method, params,isMustRemind, "doThks", isCache, handler);
	}
	
	
	/**
	 *获得对评论的感谢的爱的东西
	 */
	//传入的是一个总的commentItem包括所有的信息
	public static void requestCommentThanksList(Context mContext,CommentItem mCommentItem,int requestMothod,String url,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token",getToken(mContext)));
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("city_id",sp.getValue("city_id")));
		params.add(new BasicNameValuePair("dep_id", mCommentItem.getDep_id()));
		params.add(new BasicNameValuePair("doc_id", mCommentItem.getDoctor_id()));
		// The comment's thks_id is sent under the name msg_id, and num always asks for 50.
		params.add(new BasicNameValuePair("msg_id", mCommentItem.getThks_id()));
		params.add(new BasicNameValuePair("type", mCommentItem.getType()));
		params.add(new BasicNameValuePair("f_id", sp.getValue("f_id")));
		params.add(new BasicNameValuePair("num", "50"));//默认的
		// Uses the same action name as the two user-class calls below, but under class thks and
		// with its own key, getThkList_cominfo.
		requestWithParams(mContext, "thks", "getThkList", requestMothod, params, isMustRemind, "getThkList_cominfo", isCache, handler);
	}
	
	
	/**
	 *获得自己回复等等的动态（根据医生或者是评论列表）
	 */
	public static void requestHasCommentThanksList(Context mContext,String getType,int requestMothod,String url,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token",getToken(mContext)));
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("get_type",getType));
		params.add(new BasicNameValuePair("f_id", sp.getValue("f_id")));
		// The url argument is sent as the page number p. psize is fixed at 10 and thks_type is
		// always "0" here.
		params.add(new BasicNameValuePair("p", url));
		params.add(new BasicNameValuePair("psize", "10"));
		params.add(new BasicNameValuePair("thks_type", "0"));
		requestWithParams(mContext, "user", "getThkList", requestMothod, params, isMustRemind, "getThkList_hascomment", isCache, handler);
	}
	
	
	/**
	 *获得自己回复等等的动态（根据医生或者是评论列表）
	 */
	public static void requestThanksList(Context mContext,String getType,String thks_type,int requestMothod,String url,boolean isMustRemind,boolean isCache,Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token",getToken(mContext)));
		PreferencesHelper sp=new PreferencesHelper(mContext);
		params.add(new BasicNameValuePair("get_type",getType));
		// Unlike requestHasCommentThanksList, thks_type is sent only when given, and the key is
		// plain getThkList. Neither method sends city_id.
		if(thks_type!=null){
			params.add(new BasicNameValuePair("thks_type",thks_type));
		}
		params.add(new BasicNameValuePair("f_id", sp.getValue("f_id")));
		params.add(new BasicNameValuePair("p", url));
		params.add(new BasicNameValuePair("psize", "10"));
		requestWithParams(mContext, "user", "getThkList", requestMothod, params, isMustRemind, "getThkList", isCache, handler);
	}
	
}
