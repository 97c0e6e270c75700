/*
 * Handles the result of the home-page service request. On a successful response that has data, it
 * parses the JSON text and reads its "list" array. If that array is not empty, Gson turns it into
 * the fragment's items, and the grid is built only when the fragment already has a view. Failures
 * and empty data show toasts.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Hos_ServiceFragment$1 implements LogicCallback.CallbackHasFailure {
  final  Hos_ServiceFragment fragment;

   Hos_ServiceFragment$1( Hos_ServiceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onFailure(int errorCode, String msg) {
      // Only error code 0 shows the message; every other code fails without feedback.
      if(errorCode == 0) {
         Logger.showShortToast(this.fragment.context, msg);
      }

   }

   @Override
   public void onSuccess(Response<BaseEntity> response) {
      BaseEntity data = response.result;
      if(data.isSuccess()) {
         if(data.hasData()) {
            try {
               JSONObject jsonObject = new JSONObject(data.data);
               JSONArray list = jsonObject.getJSONArray("list");
               // An empty array leaves the fragment's current items, which start as an empty list,
               // untouched.
               if(list.length() > 0) {
                  Gson gson = (new GsonBuilder()).create();
                  this.fragment.items = gson.fromJson(list.toString(), (new Hos_ServiceFragment$1$1(this)).getType());
                  // The reply can arrive before onCreateView or after onDestroyView. showServices
                  // needs the bound gridView, so without a view only the parsed items are kept.
                  if(this.fragment.getView() != null) {
                     this.fragment.showServices();
                  }
               }
            } catch (JSONException e) {
               // Malformed JSON or a missing "list" key is only logged, and the grid stays as it
               // was.
               e.printStackTrace();
            }
         } else {
            Logger.showShortToast(this.fragment.context, this.fragment.getString(2131165542));
         }
      } else {
         Logger.showShortToast(this.fragment.context, data.getMsg());
      }

   }
}
