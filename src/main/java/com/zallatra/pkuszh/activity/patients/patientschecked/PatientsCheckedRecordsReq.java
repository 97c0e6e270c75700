/*
 * Fetches and parses patient-record applications. requestRecords builds parameters from the token
 * and the stored f_id and city_id, then sends the "user"/"applyMemberList" call through the shared
 * BaseRequest instance with the given callback. PatientsCheckedRecordsActivity$1 passes the
 * reply's data string to parseRecords to build the list items.
 */
package com.zallatra.pkuszh.activity.patients.patientschecked;

import android.content.Context;

import com.google.gson.Gson;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.PatientsCheckedItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.base.BaseRequest;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 就诊人记录
 */

public class PatientsCheckedRecordsReq extends BaseRequest {

    /**
     * Returns an empty list when the object has no "rows" key. Otherwise each row object is turned
     * back into JSON text and mapped to a PatientsCheckedItem by Gson. For example,
     * {"rows":[{},{}]} yields two items. Text that is not a JSON object throws JSONException,
     * which the callback catches.
     */
    public static final List<PatientsCheckedItem> parseRecords(String jsonStr) throws JSONException {
        List<PatientsCheckedItem> list = new ArrayList<PatientsCheckedItem>();
        JSONObject json = new JSONObject(jsonStr);
        if (json.has("rows")) {
            JSONArray jsonArray = json.getJSONArray("rows");
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                if (item != null) {
                    PatientsCheckedItem record = gson.fromJson(item.toString(),
                            PatientsCheckedItem.class);
                    list.add(record);
                }
            }
        }
        return list;
    }


    /**
     * showLoading is passed straight to the request, and the reply goes to callback.
     */
    public static final void requestRecords(Context context, boolean showLoading, LogicCallback.Callback callback) {

        PreferencesHelper helper = new PreferencesHelper(context);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ConnectionUntil.getToken(context));
        // f_id and city_id come from values saved in preferences.
        params.put("f_id", helper.getValue("f_id"));
        params.put("city_id", helper.getValue("city_id"));

        getInstance().request(context, "user", "applyMemberList"
                , params, null, callback, showLoading);
    }


}
