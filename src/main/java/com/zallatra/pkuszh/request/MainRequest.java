/*
 * Turns JSON arrays into NewInformationItem and Banner lists with Gson, and loads home-page
 * banners, middle ads and latest news through the inherited request method. Each load method
 * builds a map of the token and the stored city_id and writes the inherited module and action
 * fields. It then passes those fields to request along with the caller's callback and showLoading
 * flag.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.Banner;
import com.zallatra.pkuszh.entity.NewInformationItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.base.BaseRequest;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainRequest extends BaseRequest {
	// ##############################################################################################################
	// 所有Json转实体类方法
	// ##############################################################################################################

	public static List<NewInformationItem> parseNewInformations(Context context, String jsonString) {
		// The text must be a JSON array of news objects; null or empty input returns an empty list
		// without calling Gson.
		List<NewInformationItem> list = new ArrayList();
		if (jsonString != null && jsonString.length() > 0) {
			Gson gson = new GsonBuilder().create();
			// Gson reads the whole array at once through the TypeToken, and its elements are added
			// to list with addAll.
			list.addAll((List) gson.fromJson(jsonString, new TypeToken<List<NewInformationItem>>() {
			}.getType()));
		}
		if (list == null) {
			list = new ArrayList();
		}
		return list;
	}

	public static List<Banner> parseBanners(Context context, String jsonString) {
		// Works like parseNewInformations, but each array element becomes a Banner.
		List<Banner> list = new ArrayList();
		if (jsonString != null && jsonString.length() > 0) {
			Gson gson = new GsonBuilder().create();
			list.addAll((List) gson.fromJson(jsonString, new TypeToken<List<Banner>>() {
			}.getType()));
		}
		if (list == null) {
			list = new ArrayList();
		}
		return list;
	}

	// ##############################################################################################################
	// 所有网络请求方法
	// ##############################################################################################################

	// 获取Banner
	public void loadTopAds(Context context, boolean showLoading, LogicCallback.Callback callback) {
		Map<String, String> parames = new HashMap<>();
		parames.put("token", ConnectionUntil.getToken(context));
		parames.put("city_id", new PreferencesHelper(context).getValue("city_id"));

		// module and action are fields of this object, overwritten on each load call before
		// request reads them.
		module = "base";
		action = "idxTopAds";

		request(context, module, action, parames, null, callback, showLoading);
	}

	// 获取中间广告
	public void loadMidAds(Context context, boolean showLoading, LogicCallback.Callback callback) {
		Map<String, String> parames = new HashMap<>();
		parames.put("token", ConnectionUntil.getToken(context));
		parames.put("city_id", new PreferencesHelper(context).getValue("city_id"));

		module = "base";
		action = "idxMidAds";

		request(context, module, action, parames, null, callback, showLoading);
	}

	// 获取最新资讯
	public void loadLatestNews(Context context, boolean showLoading, LogicCallback.Callback callback) {
		Map<String, String> parames = new HashMap<>();
		parames.put("token", ConnectionUntil.getToken(context));
		parames.put("city_id", new PreferencesHelper(context).getValue("city_id"));

		// Only module and action differ between the three load methods; the parameter map is built
		// the same way.
		module = "news";
		action = "getLastestNews";
		request(context, module, action, parames, null, callback, showLoading);
	}
}
