/*
 * Builds the navigation and illness requests for categories, departments and units, and parses
 * hospital and department replies. Each request method puts cid, token and the stored city_id
 * first, adds its own keys, and passes everything to requestWithParams, whose reply reaches the
 * caller's Handler. The two parsers accept only replies whose status is above zero with a non-null
 * data value; any other reply gives an empty list.
 */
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
   * A JSONException, from malformed text or a missing status or data array, is caught and logged,
   * and the list holds whatever elements were converted before it.
   */
  public static List<HospitalItem> parseHospitalItems(Context context, String json)
  {
    ArrayList items = new ArrayList();
    try
    {
      JSONObject root = new JSONObject(json);
      if ((root.getInt("status") > 0) && (!root.isNull("data")))
      {
        JSONArray dataArray = root.getJSONArray("data");
        for (int i = 0; i < dataArray.length(); ++i)
        {
          JSONObject itemJson = dataArray.getJSONObject(i);
          // toObject maps each element of the data array to a HospitalItem, one list entry per
          // element.
          items.add((HospitalItem)toObject(itemJson, HospitalItem.class));
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return items;
  }

  public static List<KeShiItem> parseKeShiItems(Context context, String json)
  {
    List items = new ArrayList();
    // Null or empty input skips parsing and returns an empty list.
    if ((json != null) && (json.length() > 0))
      try
      {
        JSONObject root = new JSONObject(json);
        if ((root.getInt("status") > 0) && (!root.isNull("data")))
        {
          // getString returns the data array as JSON text, which Gson then reads in one pass as a
          // List of KeShiItem.
          String str = root.getString("data");
          Gson gson = new GsonBuilder().create();
          List parsed = (List)gson.fromJson(str, new TypeToken<List<KeShiItem>>()
          {
          }
          .getType());
          items.addAll(parsed);
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    
    if(items == null){
      items = new ArrayList();
    }
    return (List<KeShiItem>)items;
  }

  public static void requestCatList(Context context, boolean showDialog, Handler handler)
  {
    List<BasicNameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("cid", getCid(context)));
    params.add(new BasicNameValuePair("token", getToken(context)));
    PreferencesHelper prefs = new PreferencesHelper(context);
    params.add(new BasicNameValuePair("city_id", prefs.getValue("city_id")));

    requestWithParams(context, "navi", "getCatList", 1, params, showDialog, "getCatList", false, handler);
  }

  /**
   * page is the page number sent as p. callbackCode goes to requestWithParams in the slot
   * where most requests here pass 1.
   */
  public static void requestDepListByIll(Context context, String illId, String page, int callbackCode, boolean showDialog, Handler handler)
  {
    List<BasicNameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("cid", getCid(context)));
    params.add(new BasicNameValuePair("token", getToken(context)));
    PreferencesHelper prefs = new PreferencesHelper(context);
    params.add(new BasicNameValuePair("city_id", prefs.getValue("city_id")));
    params.add(new BasicNameValuePair("ill_id", illId));
    params.add(new BasicNameValuePair("p", page));
    // psize here is taken from Config.unitTypeId rather than a literal.
    params.add(new BasicNameValuePair("psize", Config.unitTypeId));

    requestWithParams(context, "ill", "getDepList", callbackCode, params, showDialog, "getDepList", false, handler);
  }

  public static void requestUnitList(Context context, String catNo, boolean showDialog, Handler handler)
  {
    List<BasicNameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("cid", getCid(context)));
    params.add(new BasicNameValuePair("token", getToken(context)));
    PreferencesHelper prefs = new PreferencesHelper(context);
    params.add(new BasicNameValuePair("city_id", prefs.getValue("city_id")));
    params.add(new BasicNameValuePair("cat_no", catNo));

    requestWithParams(context, "navi", "getUnitList", 1, params, showDialog, "getUnitList", false, handler);
  }

  /**
   * areaId and levelId must not be null, because equals is called on them. An empty
   * string leaves area_id or level_id out of the request.
   */
  public static void requestUnitListByDepartment(Context context, String catNo, String areaId, String levelId, int page, int callbackCode, boolean showDialog, Handler handler)
  {
    List list = new ArrayList();
    list.add(new BasicNameValuePair("cid", getCid(context)));
    list.add(new BasicNameValuePair("token", getToken(context)));
    PreferencesHelper prefs = new PreferencesHelper(context);
    list.add(new BasicNameValuePair("city_id", prefs.getValue("city_id")));
    list.add(new BasicNameValuePair("cat_no", catNo));
    // An empty areaId or levelId drops that filter; for example areaId "" and levelId "2" send
    // only level_id.
    if (!areaId.equals(""))
      list.add(new BasicNameValuePair("area_id", areaId));
    if (!levelId.equals(""))
      list.add(new BasicNameValuePair("level_id", levelId));
    // The int page is turned into text, so page 3 is sent as p "3"; psize is fixed at 10.
    list.add(new BasicNameValuePair("p", "" + page));
    list.add(new BasicNameValuePair("psize", "10"));
    // Same module and action as requestUnitList; the calls differ in the caller's callbackCode and
    // in passing getUnitListByDepartment where that one passes getUnitList.
    requestWithParams(context, "navi", "getUnitList", callbackCode, list, showDialog, "getUnitListByDepartment", false, handler);
  }
}
