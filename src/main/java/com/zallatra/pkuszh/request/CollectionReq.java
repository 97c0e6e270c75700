/*
 * Fetches and decodes the user's saved items. requestMarkList sends cid, token, city_id, f_id and
 * a fixed type, page and page size to the inherited requestWithParams under "user"/"getMarkList".
 * parseCollections turns the reply's data array into CollectionItem objects via toObject. A status
 * of zero or less shows the server's msg as a toast instead.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.zallatra.pkuszh.entity.CollectionItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.Until;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionReq extends ConnectionUntil {
	//获取收藏夹数据
	public static void requestMarkList(Context context, boolean hasDialog, Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper pHelper = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("city_id", pHelper.getValue("city_id")));
		// f_id falls back to an empty string when unset, while city_id is read with getValue and
		// has no default.
		params.add(new BasicNameValuePair("f_id", pHelper.getValueOrDefault("f_id", "")));
		params.add(new BasicNameValuePair("type", "1"));
		params.add(new BasicNameValuePair("p", "1"));
		// Page 1 with psize 1000 fetches the list in one call, so at most 1000 entries come back.
		params.add(new BasicNameValuePair("psize", "1000"));
		
		requestWithParams(context, "user", "getMarkList", 1, params, hasDialog,
				"getMarkList", false, handler);
	}
    /**
     * Returns an empty list for null or empty input or a null data field. On a JSONException it
     * keeps any items already added. A failing status returns an empty list after the toast.
     */
    public static List<CollectionItem> parseCollections(Context context, String jsonData){
        List<CollectionItem> myCollections = new ArrayList<CollectionItem>();
        if(jsonData != null && jsonData.length() > 0){
            try {
                JSONObject jsonObj = new JSONObject(jsonData);
                int status = jsonObj.getInt("status");
                // msg is read before status is checked; a response without it gives an empty
                // msg.
                String msg = jsonObj.optString("msg");
                if(status > 0){
                    if(!jsonObj.isNull("data")){
                        JSONArray jsondata = jsonObj.getJSONArray("data");
                        for(int i = 0; i < jsondata.length(); ++i){
                            CollectionItem collectItem = (CollectionItem) toObject(jsondata.getJSONObject(i), CollectionItem.class);
                            myCollections.add(collectItem);
                        }
                    }
                }else{
                    Until.showToast(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return myCollections == null ? new ArrayList<CollectionItem>(): myCollections;
    }
}
