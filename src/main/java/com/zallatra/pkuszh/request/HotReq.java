/*
 * Requests the hot list from the "base" module's getHot action and parses its reply into Hot
 * objects with Gson. The request sends cid, token and the saved city_id through the inherited
 * requestWithParams. The parser needs a positive status and a "data" array and otherwise returns
 * an empty list.
 */
package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.entity.Hot;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotReq extends ConnectionUntil {

    /**
     * Each element of "data" is turned back into text with toString and mapped to Hot by Gson. For
     * example, {"status":1,"data":[{},{}]} gives two Hot objects, and a non-positive status gives
     * an empty list.
     */
    public static List<Hot> parseHotList(Context context, String json) {
        List<Hot> items = new ArrayList<Hot>();
        if (null != json && json.length() > 0) {
            try {
                JSONObject jb = new JSONObject(json);
                int status = jb.getInt("status");
                if (status > 0) {
                    if (!jb.isNull("data")) {
                        JSONArray ja = jb.getJSONArray("data");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject subObject = ja.getJSONObject(i);
                            Gson gson = new GsonBuilder().create();
                            Hot h = gson.fromJson(subObject.toString(), Hot.class);
                            items.add(h);
                        }
                    }
                }
            } catch (JSONException jne) {
                // malformed response: return what was parsed so far
            }
        }
        return null != items ? items : new ArrayList<Hot>();
    }

    public static void requestHotList(Context context, boolean show, Handler handler) {
        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("cid", getCid(context)));
        pairs.add(new BasicNameValuePair("token", getToken(context)));
        PreferencesHelper sp = new PreferencesHelper(context);
        pairs.add(new BasicNameValuePair("city_id",
                sp.getValue("city_id")));
        // Unlike the unit requests, the module is "base", and the fixed number argument is 2 with
        // false for the trailing flag.
        requestWithParams(context, "base", "getHot",
                2, pairs, show, "getHot",
                false, handler);
    }

}
