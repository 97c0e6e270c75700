package com.zallatra.pkuszh.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.entity.KeShiItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeshilistReq extends ConnectionUntil
{
  /**
   * Unlike parseKeShiItems, this does not check for null or empty input first. A status above 0
   * and a non-null data array are required.
   */
  public static List<HospitalItem> parseHospitalItems(Context paramContext, String paramString)
  {
    ArrayList localArrayList = new ArrayList();
    try
    {
      JSONObject localJSONObject1 = new JSONObject(paramString);
      if ((localJSONObject1.getInt("status") > 0) && (!localJSONObject1.isNull("data")))
      {
        JSONArray localJSONArray = localJSONObject1.getJSONArray("data");
        for (int i = 0; i < localJSONArray.length(); ++i)
        {
          JSONObject localJSONObjectItem = localJSONArray.getJSONObject(i);
          // Each element is mapped by toObject alone, with no fields set by hand.
          localArrayList.add((HospitalItem)toObject(localJSONObjectItem, HospitalItem.class));
        }
      }
    }
    catch (JSONException localJSONException)
    {
      // After a JSONException, the list still holds the hospitals parsed before it.
      localJSONException.printStackTrace();
    }
    return localArrayList;
  }

  public static List<KeShiItem> parseKeShiItems(Context paramContext, String paramString)
  {
    List localObject = new ArrayList();
    if ((paramString != null) && (paramString.length() > 0))
      try
      {
        JSONObject localJSONObject1 = new JSONObject(paramString);
        if ((localJSONObject1.getInt("status") > 0) && (!localJSONObject1.isNull("data")))
        {
          // getString returns the whole data array as JSON text, which Gson then parses as one
          // list.
          String str = localJSONObject1.getString("data");
          // Only JSONException is caught. A data array that Gson cannot parse throws Gson's own
          // unchecked exception to the caller.
          Gson localGson = new GsonBuilder().create();
          List localobj = (List)localGson.fromJson(str, new TypeToken<List<KeShiItem>>()
          {
          }
          .getType());
          localObject.addAll(localobj);
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    
    if(localObject == null){
      localObject = new ArrayList();
    }
    return (List<KeShiItem>)localObject;
  }

  /**
   * Sends only cid, token and the stored city_id.
   */
  public static void requestCatList(Context paramContext, boolean paramBoolean, Handler paramHandler)
  {
    List<BasicNameValuePair> localList = new ArrayList<>();
    localList.add(new BasicNameValuePair("cid", getCid(paramContext)));
    localList.add(new BasicNameValuePair("token", getToken(paramContext)));
    PreferencesHelper localSharedPreferenceHelper = new PreferencesHelper(paramContext);
    localList.add(new BasicNameValuePair("city_id", localSharedPreferenceHelper.getValue("city_id")));

    requestWithParams(paramContext, "navi", "getCatList", 1, localList, paramBoolean, "getCatList", false, paramHandler);
  }

  /**
   * paramString2 is the page number sent as p. paramInt1 goes to requestWithParams in the slot
   * where most requests here pass 1.
   */
  public static void requestDepListByIll(Context paramContext, String paramString1, String paramString2, int paramInt1, boolean paramBoolean, Handler paramHandler)
  {
    List<BasicNameValuePair> localList = new ArrayList<>();
    localList.add(new BasicNameValuePair("cid", getCid(paramContext)));
    localList.add(new BasicNameValuePair("token", getToken(paramContext)));
    PreferencesHelper localSharedPreferenceHelper = new PreferencesHelper(paramContext);
    localList.add(new BasicNameValuePair("city_id", localSharedPreferenceHelper.getValue("city_id")));
    localList.add(new BasicNameValuePair("ill_id", paramString1));
    localList.add(new BasicNameValuePair("p", paramString2));
    localList.add(new BasicNameValuePair("psize", Config.unitTypeId));

    requestWithParams(paramContext, "ill", "getDepList", paramInt1, localList, paramBoolean, "getDepList", false, paramHandler);
  }

  public static void requestUnitList(Context paramContext, String paramString, boolean paramBoolean, Handler paramHandler)
  {
    List<BasicNameValuePair> localList = new ArrayList<>();
    localList.add(new BasicNameValuePair("cid", getCid(paramContext)));
    localList.add(new BasicNameValuePair("token", getToken(paramContext)));
    PreferencesHelper localSharedPreferenceHelper = new PreferencesHelper(paramContext);
    localList.add(new BasicNameValuePair("city_id", localSharedPreferenceHelper.getValue("city_id")));
    localList.add(new BasicNameValuePair("cat_no", paramString));

    requestWithParams(paramContext, "navi", "getUnitList", 1, localList, paramBoolean, "getUnitList", false, paramHandler);
  }

  /**
   * paramString2 and paramString3 must not be null, because equals is called on them. An empty
   * string leaves area_id or level_id out of the request.
   */
  public static void requestUnitListByDepartment(Context paramContext, String paramString1, String paramString2, String paramString3, int paramInt1, int paramInt2, boolean paramBoolean, Handler paramHandler)
  {
    List list = new ArrayList();
    list.add(new BasicNameValuePair("cid", getCid(paramContext)));
    list.add(new BasicNameValuePair("token", getToken(paramContext)));
    PreferencesHelper localSharedPreferenceHelper = new PreferencesHelper(paramContext);
    list.add(new BasicNameValuePair("city_id", localSharedPreferenceHelper.getValue("city_id")));
    list.add(new BasicNameValuePair("cat_no", paramString1));
    if (!paramString2.equals(""))
      list.add(new BasicNameValuePair("area_id", paramString2));
    if (!paramString3.equals(""))
      list.add(new BasicNameValuePair("level_id", paramString3));
    // The page number is sent as text, so 3 becomes "3". The page size is fixed at 10.
    list.add(new BasicNameValuePair("p", "" + paramInt1));
    list.add(new BasicNameValuePair("psize", "10"));
    // Same module and action as requestUnitList, but with its own tag "getUnitListByDepartment"
    // and a caller-chosen fourth argument.
    requestWithParams(paramContext, "navi", "getUnitList", paramInt2, list, paramBoolean, "getUnitListByDepartment", false, paramHandler);
  }
}
