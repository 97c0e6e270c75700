/*
 * Builds the base-data requests for city lookups and decodes their replies. Each request method
 * starts with cid and token and forwards to the inherited requestWithParams with caching off.
 * requestAllCities and requestCity both use action getCity, and requestCity adds one extra pair.
 * parseCities maps a data array item by item with toObject. parseProvinceCities hands the whole
 * data string to Gson and stores the result in ACache under provincecity_cache, so a later read of
 * that key sees the last successful parse.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.entity.CityItem;
import com.zallatra.pkuszh.entity.ProvinceCityItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.ACache;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityReq extends ConnectionUntil {
	
	/**
	 * The method int is forwarded unchanged, while the other three request methods here always
	 * pass 1.
	 */
	public static void requestCityId(Context context, String cityName, int method, boolean hasProgressBar, 
			Handler handler)
	{
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		params.add(new BasicNameValuePair("city_name", cityName));
		
		requestWithParams(context, "base", "getCityId", method, params, hasProgressBar,
                "getCityId", false, handler);
	}
	
	public static void requestProvinceCity(Context context, boolean hasProgressBar, 
			Handler handler){
	        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
	        params.add(new BasicNameValuePair("cid", getCid(context)));
	        params.add(new BasicNameValuePair("token", getToken(context)));
	        requestWithParams(context, "base", "getProvinceCity", 1, params, hasProgressBar,
	                          "getProvinceCity", false, handler);	        
	   }
	public static void requestCity(Context context,  boolean hasProgressBar, String cityId,
			Handler handler){
		
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		// The cityId argument is sent under the key service, not city_id.
		params.add(new BasicNameValuePair("service", cityId));
		
		requestWithParams(context, "base", "getCity", 1, params,hasProgressBar,
				"getCity",false,handler);
	}
	public static void requestAllCities(Context context, boolean hasDialog, Handler handler){
	        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
	        params.add(new BasicNameValuePair("cid", getCid(context)));
	        params.add(new BasicNameValuePair("token", getToken(context)));
	        requestWithParams(context, "base", "getCity", 1, params, hasDialog,
	                          "getCity", false, handler);
	}
	/**
	 * Empty input, a status of zero or less, a null data field or a parse error all give an empty
	 * list. An error midway through the array keeps the items already added.
	 */
	public static List<CityItem> parseCities(Context context, String jsonData){
        List<CityItem> myCities = new ArrayList<CityItem>();
        if(jsonData!=null && jsonData.length()>0){
            try {
                JSONObject jsonObj = new JSONObject(jsonData);
                int status = jsonObj.getInt("status");
                if(status>0 && !jsonObj.isNull("data"))
                {
                    JSONArray cityArray = jsonObj.getJSONArray("data");
                    for (int i = 0; i < cityArray.length(); i++)
                    {
                        CityItem cityItem = (CityItem) toObject(cityArray.getJSONObject(i), CityItem.class);
                        myCities.add(cityItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return myCities == null ? new ArrayList<CityItem>() : myCities;
    }
	/**
	 * citys is assigned on every path before return. It is a fresh empty list on null or empty
	 * input or on JSONException, the empty list created inside try when status is zero or less or
	 * data is null, and the Gson result otherwise.
	 */
	public static List<ProvinceCityItem> parseProvinceCities(Context context, String jsonData){
		List<ProvinceCityItem> citys;
		if(jsonData!=null && jsonData.length()>0){
			try {	
				citys = new ArrayList<ProvinceCityItem>();
				JSONObject jsonObj = new JSONObject(jsonData);
				int status = jsonObj.getInt("status");
				if(status>0){
					if(!jsonObj.isNull("data")){	
						Gson gson = new GsonBuilder().create();
						citys = gson.fromJson(jsonObj.getString("data"),
								new TypeToken<List<ProvinceCityItem>>(){}.getType());
						// The cache is written only after Gson has parsed the data, so failed or
						// empty replies leave any earlier cached list in place.
						ACache.get(context).put("provincecity_cache", (ArrayList<ProvinceCityItem>) citys);
					}		
				}
			} catch (JSONException e) {
				e.printStackTrace();
				citys = new ArrayList<ProvinceCityItem>();
				
			}
		}else{
			citys = new ArrayList<ProvinceCityItem>();
		}
        return citys;	            
	}	
}
