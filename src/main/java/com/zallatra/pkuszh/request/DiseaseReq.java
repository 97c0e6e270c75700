/*
 * Requests and decodes one disease's details. requestDiseaseDetail sends cid, token, the stored
 * city_id and f_id and the ill_id to the inherited requestWithParams under "ill"/"getIllDetail".
 * parseDiseaseDetail maps the reply's data object onto a DiseaseItem with Gson. The parser never
 * returns null: every failure path yields a blank DiseaseItem.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.entity.DiseaseItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DiseaseReq extends ConnectionUntil {
	
	public static void requestDiseaseDetail(Context context, String diseaseId, int method,
			boolean hasProgressBar, Handler handler){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("cid", getCid(context)));
		params.add(new BasicNameValuePair("token", getToken(context)));
		PreferencesHelper pHelper = new PreferencesHelper(context);
		params.add(new BasicNameValuePair("city_id", pHelper.getValue("city_id")));
		params.add(new BasicNameValuePair("f_id", pHelper.getValue("f_id")));
		params.add(new BasicNameValuePair("ill_id", diseaseId));
		requestWithParams(context, "ill", "getIllDetail", method, params, hasProgressBar,
				"getIllDetail", false, handler);
	}
	public static DiseaseItem parseDiseaseDetail(Context context, String jsonData)
    {
        DiseaseItem disease = new DiseaseItem();
        if(jsonData!=null && jsonData.length()>0){
            try {
                JSONObject jsonObj = new JSONObject(jsonData);
                int status = jsonObj.getInt("status");
                // The result is discarded, but getString throws when msg is absent, so a reply
                // without msg goes to the catch and the blank DiseaseItem is returned.
                jsonObj.getString("msg");
                if(status > 0){
                    if(!jsonObj.isNull("data")){
                    	JSONObject data = jsonObj.getJSONObject("data");
                        Gson gson = new GsonBuilder().create();
                    	// The data object is serialized back to a string for Gson; a null result
                    	// is replaced with a blank item just below.
                    	disease = gson.fromJson(data.toString(), DiseaseItem.class);
                        if(disease == null)
                        {
                            disease = new DiseaseItem();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return disease == null ? new DiseaseItem() : disease;
    }
}
