/*
 * Builds department-list requests for the server's "dep" module and parses its JSON replies into
 * CatItem, DepItem and UnitItem lists. Each request method collects cid, token, city_id and
 * unit_id pairs, adds its own flags, and hands them to the inherited requestWithParams along with
 * the Handler that receives the reply. The parse methods take that reply text and read it only
 * when status is above zero. They then walk data.unit_list, where each unit holds a pubcat array
 * of categories and each category holds a list of departments. Most parsers catch JSONException
 * and return whatever they had built before the failing element; parseYuyueTime returns null
 * instead.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.entity.CatItem;
import com.zallatra.pkuszh.entity.DepItem;
import com.zallatra.pkuszh.entity.UnitItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenyuanReq extends ConnectionUntil{
	
	
	// 请求科室列表
	// 使用参数 cid、token、city_id、unit_id
	public static void requestDepListFlagged(Context context,String unit_id, boolean isShowProgress, Handler cb) {
		// Sends the same four parameters as requestDepList, but the request code is fixed at 2 and
		// the eighth argument to requestWithParams is true, where requestDepList passes false.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper ph = new PreferencesHelper(context);
		// In this method city_id always comes from the stored preference, never from the caller;
		// requestDepListNoSon is the variant that can override it.
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("unit_id", unit_id));
		requestWithParams(context,"dep","getDepList",2,params,isShowProgress,"getDepList",true,cb);
	}
	
	
	// 请求科室列表
	public static void requestDepList(Context context,String unit_id, boolean isShowProgress, Handler cb,int request_code) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper ph = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("unit_id", unit_id));
		requestWithParams(context,"dep","getDepList",request_code,params,isShowProgress,"getDepList",false,cb);
	}
	// 请求分组科室列表
	public static void requestDepListGroup(Context context, String unit_id, boolean isShowProgress,  Handler cb) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper ph = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		params.add(new BasicNameValuePair("unit_id", unit_id));
		params.add(new BasicNameValuePair("get_group", "1"));
		// Differs from requestDepList only by get_group=1 and the fixed request code 1.
		requestWithParams(context,"dep","getDepList",1,params,isShowProgress,"getDepList",false,cb);
	}
	// 获取预约时间
	public static String parseYuyueTime(Context context,String result){
		JSONObject json;
		// There are three outcomes. A null or empty result, malformed JSON or a missing status key
		// gives null. A status of zero or below, or a null data or yuyue_time, gives an empty
		// string. Otherwise the method returns the yuyue_time text. For example, {"status":0}
		// gives "" while "abc" gives null.
		if (null != result && result.length() > 0) {
			String datetime = "";
			try {
				json = new JSONObject(result);
				int status = json.getInt("status");
				if(status > 0){
					if(!json.isNull("data")){
						JSONObject data = json.getJSONObject("data");
						if(!data.isNull("yuyue_time")){
							datetime = data.getString("yuyue_time");
						}
					}
				}
				return datetime;
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return null;
	}
	// 解析查询科室列表(科室信息)
	// 返回 List<CatItem>
	public static List<CatItem> parseCatItems(Context context,String result) {
		// Flattens every category of every unit into one list and attaches each category's
		// departments through setList, so unit boundaries are lost. A unit without pubcat or a
		// category without list throws and ends the walk, leaving only the categories finished
		// before it.
		List<CatItem> cat_list = new ArrayList<CatItem>();
		JSONObject json;
		if (null != result && result.length() > 0) {
			try {
				 json = new JSONObject(result);
				 int status = json.getInt("status");
				 if(status > 0){
					 if (!json.isNull("data")){
						 JSONObject data = json.getJSONObject("data");
						 JSONArray unit_list = data.getJSONArray("unit_list");
						 for(int i = 0; i < unit_list.length(); i++){
							 JSONObject unit = unit_list.getJSONObject(i);
							 JSONArray pubcat = unit.getJSONArray("pubcat");
							 for(int j = 0; j < pubcat.length(); j++){
								 JSONObject dep = pubcat.getJSONObject(j);
								 JSONArray list = dep.getJSONArray("list");
								 // toObject maps the category's own fields; the nested list array
								 // is converted separately below.
								 CatItem item = (CatItem) toObject(dep, CatItem.class);
								 List<DepItem> dep_list = new ArrayList<DepItem>();
								 for(int k = 0; k < list.length(); k++){
									 dep_list.add((DepItem)toObject(list.getJSONObject(k),DepItem.class));
								 }
								 item.setList(dep_list);
								 cat_list.add(item);
							 }
						 }
					 }
				 }
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return cat_list;
	}
	
	// 解析科室列表(选中分类)
	public static List<CatItem> parseCatItemsByClass(Context context,String result,String class_id) {
		// cat_list stays null until data is present, and the return line turns null into an empty
		// list, so callers never receive null.
		List<CatItem> cat_list = null;
		JSONObject json;
		if (null != result && result.length() > 0) {
			try {
				 json = new JSONObject(result);
				 int status = json.getInt("status");
				 if(status > 0){
					 if (!json.isNull("data")){
						 cat_list = new ArrayList<CatItem>();
						 JSONObject data = json.getJSONObject("data");
						 JSONArray unit_list = data.getJSONArray("unit_list");
						 for(int i = 0; i < unit_list.length(); i++){
							 JSONObject unit = unit_list.getJSONObject(i);
							 // Units lacking class_id are skipped instead of throwing. Because of
							 // the break below, only the first unit whose class_id matches and
							 // which has pubcat is read.
							 if(unit.has("class_id")){
								 if(unit.getString("class_id").equals(class_id )){
									 if(unit.has("pubcat")){
										 JSONArray pubcat = unit.getJSONArray("pubcat");
										 for(int j = 0; j < pubcat.length(); j++){
											 JSONObject dep = pubcat.getJSONObject(j);
											 CatItem item = (CatItem) toObject(dep, CatItem.class);
											 // 对于有true_cat_no的项目，需要进一步判断
											 if(dep.has("true_cat_no")){
												 if(!StringUtils.isEmptyOrNull(item.getTrue_cat_no())){
													 cat_list.add(item);
												 }
											 } else {
												 cat_list.add(item);
											 }
										 }
										 // Stops after the first matching unit, so later units
										 // with the same class_id are ignored.
										 break;
									 }
								 }
							 }
						 }
					 }
				 }
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return cat_list == null ? new ArrayList<CatItem>():cat_list;
	}
	
	// 解析科室列表(科室)
	public static List<DepItem> parseDepItemsByCat(Context context,String result,String class_id,String cat_no) {
		// Looks up departments by class_id and then by cat_no. Every category in the matching unit
		// whose cat_no equals the argument adds its departments, so duplicate cat_no values are
		// concatenated in array order. Unlike parseCatItemsByClass, a unit without class_id throws
		// here and ends the search with what was collected.
		List<DepItem> dep_list = new ArrayList<DepItem>();
		System.out.println(result);
		JSONObject json;
		if (null != result && result.length() > 0) {
			try {
				 json = new JSONObject(result);
				 int status = json.getInt("status");
				 if(status > 0){
					 if (!json.isNull("data")){
						 JSONObject data = json.getJSONObject("data");
						 JSONArray unit_list = data.getJSONArray("unit_list");
						 for(int i = 0; i < unit_list.length(); i++){
							 JSONObject unit = unit_list.getJSONObject(i);
							 if(unit.getString("class_id").equals(class_id)){
								 JSONArray pubcat = unit.getJSONArray("pubcat");
								 for(int j = 0; j < pubcat.length(); j++){
									 JSONObject dep = pubcat.getJSONObject(j);
									 if(dep.getString("cat_no").equals(cat_no)){
										 JSONArray list = dep.getJSONArray("list");
										 for(int k = 0; k < list.length(); k++){
											 dep_list.add((DepItem)toObject(list.getJSONObject(k),DepItem.class));
										 }
									 }
								 }
								 // Only the first unit with the matching class_id is searched.
								 break;
							 }
						 }
						
					 }
				 }
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		return dep_list;
	}
	
	public static List<UnitItem> parseUnitItems(Context context,String result) {
		// Maps each entry of data.unit_list to a UnitItem without reading its pubcat; an empty
		// array or a non-positive status yields an empty list.
		List<UnitItem> unit_list = new ArrayList<UnitItem>();
		JSONObject json;
		if (null != result && result.length() > 0) {
			try {
				 json = new JSONObject(result);
				 int status = json.getInt("status");
				 if(status > 0){
					 if (!json.isNull("data")){
						JSONObject data = json.getJSONObject("data");
						JSONArray unit_array = data.getJSONArray("unit_list");
						for(int i = 0; i < unit_array.length(); i++){
							unit_list.add((UnitItem)toObject(unit_array.getJSONObject(i),UnitItem.class));
						}
					 }
				 }
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return unit_list;
	}
	
	// 请求指定分类的分组科室列表
		// 使用参数 cid、token、city_id、unit_id、class_id
		public static void requestDepListByClass(Context context,String unit_id, String class_id,int request_code, boolean isShowProgress, Handler cb) {
			// Works like requestDepListGroup, adding class_id and taking the request code from the
			// caller.
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("cid", getCid(context)));
			params.add(new BasicNameValuePair("token", getToken(context)));
			PreferencesHelper ph = new PreferencesHelper(context);
			params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
			params.add(new BasicNameValuePair("unit_id", unit_id));
			params.add(new BasicNameValuePair("class_id", class_id));
			params.add(new BasicNameValuePair("get_group", "1"));
			requestWithParams(context,"dep","getDepList",request_code,params,isShowProgress,"getDepList",false,cb);
		}
	
	// 请求科室列表(不含子科室)
	public static void requestDepListNoSon(Context context,String city_id,String unit_id, boolean isShowProgress, Handler cb,int request_code, boolean isCached) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper ph = new PreferencesHelper(context);
		// An empty or null city_id argument falls back to the stored city_id preference.
		if(StringUtils.isEmptyOrNull(city_id)){
			params.add(new BasicNameValuePair("city_id", ph.getValue("city_id")));
		} else {
			params.add(new BasicNameValuePair("city_id", city_id));
		}
		params.add(new BasicNameValuePair("unit_id", unit_id));
		// no_son=true and all_branch=1 are sent as fixed strings. The label passed to
		// requestWithParams is getDepList_noson, and the caller's isCached fills the slot the
		// other dep requests fill with a literal.
		params.add(new BasicNameValuePair("no_son", "true"));
		params.add(new BasicNameValuePair("all_branch", "1"));
		requestWithParams(context,"dep","getDepList",request_code,params,isShowProgress,"getDepList_noson",isCached,cb);
	}
	
	/**
	 * Builds one flat category list whose naming depends on how many units came back. With exactly
	 * one unit the names are kept as sent. With two or more, each name gets its unit's class_name
	 * appended in full-width parentheses, so cat_name "Surgery" in class "East" becomes
	 * "Surgery（East）". Zero units yields an empty list.
	 */
	public static List<CatItem> parseCatItemsWithClassName(String result) {
		List<CatItem> cat_list = new ArrayList<CatItem>();
		JSONObject json;
		if (null != result && result.length() > 0) {
			try {
				 json = new JSONObject(result);
				 int status = json.getInt("status");
				 if(status > 0){
					 if (!json.isNull("data")){
						 JSONObject data = json.getJSONObject("data");
						 JSONArray unit_list = data.getJSONArray("unit_list");
						 int found_size = unit_list.length();
						 if(found_size == 1){
							 JSONArray class_list = unit_list.getJSONObject(0).getJSONArray("pubcat");
							 for(int i = 0; i < class_list.length(); i++ ){
								 JSONObject jo = class_list.getJSONObject(i);
								 CatItem item = (CatItem) toObject(jo, CatItem.class);
								 // Unlike parseCatItemsByClass, this drops a category that has no
								 // true_cat_no key, as well as one whose value is empty.
								 if(jo.has("true_cat_no")){
									 if(!StringUtils.isEmptyOrNull(item.getTrue_cat_no())){
										 cat_list.add(item);
									 }
								 }
							 }
							 
						 } else if(found_size > 1){
							 for(int i = 0; i < unit_list.length(); i++){
								 JSONObject unit = unit_list.getJSONObject(i);
								 // getString throws when a unit has no class_name, which ends the
								 // parse with the categories gathered so far.
								 String class_name = unit.getString("class_name");
								 JSONArray cat = unit.getJSONArray("pubcat");
								 for(int j = 0; j < cat.length(); j++){
									 JSONObject jo = cat.getJSONObject(j);
									 CatItem item = (CatItem) toObject(jo, CatItem.class);
									 item.setCat_name(item.getCat_name() + "（" + class_name + "）");
									 if(jo.has("true_cat_no")){
										 if(!StringUtils.isEmptyOrNull(item.getTrue_cat_no())){
											 cat_list.add(item);
										 }
									 }
								 }
							 }
						 }
					 }
				 }
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return cat_list == null ? new ArrayList<CatItem>():cat_list;
	}
}
