/*
 * Shows the hospitals or departments under one category passed in through the intent extras
 * cat_no, cat_id and cat_name. onCreate reads the extras, sets the title, builds the list and
 * sends a request through KeshiReq, whose reply reaches requestHandler as JSON text. The handler
 * takes the list type from the reply, appends its dep and unit arrays to the two lists and redraws
 * the adapter, which picks the list to draw from listType. A tapped row opens the doctor list for
 * a hospital or a sub-list for a department.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.entity.DepItem;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.KeshiReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class KeshifenleiActivity
  extends BaseActivity
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  PreferencesHelper prefs;
  KeshifenleiActivity activity;
  TextView titleView;
  TextView backButton;
  ListView listView;
  KeshifenleiActivity$MyAdapter adapter;
  /**
   * Both lists are created in initList and are only appended to by requestHandler.
   */
  List<HospitalItem> hospitals;
  List<DepItem> deps;
  String catNo = "";
  String catId = "";
  String catName = "";
  // "0": the list shows hospitals, otherwise departments
  String listType = "0";
  
  Handler requestHandler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      case 1: 
        // A null or empty reply opens the retry dialog; a non-empty one is parsed as JSON.
        if (!StringUtils.isEmptyOrNull((String)msg.obj)) {
          try
          {
            JSONObject resultObject = new JSONObject((String)msg.obj);
            // Nothing changes unless status is above 0 and data is present; a reply that fails
            // this check leaves the list as it is, with no dialog.
            if ((resultObject.getInt("status") > 0) && (!resultObject.isNull("data")))
            {
              JSONObject dataObject = resultObject.getJSONObject("data");
              // The type is stored before the arrays are read, and the adapter uses it to choose
              // between hospitals and deps; a missing type throws JSONException and nothing is
              // added. For example, type "1" with three dep entries gives three department rows.
              listType = dataObject.getString("type");
              if (!dataObject.isNull("dep"))
              {
                JSONArray depArray = dataObject.getJSONArray("dep");
                for (int i = 0; i < depArray.length(); i++)
                {
                  JSONObject depObject = depArray.getJSONObject(i);
                  // Items are appended and the lists are not cleared here, so each successful
                  // reply adds to the rows already held.
                  deps.add((DepItem)ConnectionUntil.toObject(depObject, DepItem.class));
                }
              }
              if (!dataObject.isNull("unit"))
              {
                JSONArray unitArray = dataObject.getJSONArray("unit");
                int j = 0;
                while (j < unitArray.length())
                {
                  JSONObject unitObject = unitArray.getJSONObject(j);
                  hospitals.add((HospitalItem)ConnectionUntil.toObject(unitObject, HospitalItem.class));
                  j++;
                }
              }
              // Runs only after both arrays are read; if parsing throws part-way, the items
              // already added stay in the lists but the adapter is not notified.
              adapter.notifyDataSetChanged();
            }
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        } else {
          // The first button only dismisses the dialog and leaves the list as it is; the second
          // repeats the same request to this handler.
          DialogManager.showConfirmDialog(activity, getString(2131165919), getString(2131165984), getString(2131165339), getString(2131165400), new CustomAlertDialog.OnCustomClickListener()
          {
            public void onClick(CustomAlertDialog dialog)
            {
              dialog.dismiss();
            }
          }, new CustomAlertDialog.OnCustomClickListener()
          {
            public void onClick(CustomAlertDialog dialog)
            {
              KeshiReq.requestDepListByCat(activity, catId, catNo, true, requestHandler);
              dialog.dismiss();
            }
          });
        }
        break;
      }
    }
  };
  
  private void initList()
  {
    prefs = new PreferencesHelper(this);
    listView = ((ListView)findViewById(2131624069));
    deps = new ArrayList<DepItem>();
    hospitals = new ArrayList<HospitalItem>();
    adapter = new KeshifenleiActivity$MyAdapter(this, this);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
    // Passes the activity field, which initTitleBar sets, so onCreate must call initTitleBar
    // before initList; otherwise the request would be sent with a null activity.
    KeshiReq.requestDepListByCat(activity, catId, catNo, true, requestHandler);
  }
  
  private void initTitleBar()
  {
    activity = this;
    titleView = ((TextView)findViewById(2131624177));
    titleView.setText(catName);
    backButton = ((TextView)findViewById(2131624176));
    backButton.setOnClickListener(this);
  }
  
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Matches the id used to find backButton in initTitleBar, so only that view finishes the
    // screen.
    case 2131624176: 
      finish();
      break;
    }
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130968608);
    // All three values are read only when cat_id is present; otherwise the empty defaults are kept
    // and sent in the request.
    if (getIntent().hasExtra("cat_id"))
    {
      catNo = getIntent().getStringExtra("cat_no");
      catId = getIntent().getStringExtra("cat_id");
      catName = getIntent().getStringExtra("cat_name");
    }
    initTitleBar();
    initList();
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // For "0", position indexes hospitals. Otherwise it indexes departments.
    if (listType.equals("0"))
    {
      // A hospital row passes its unit id, department id and department name to the doctor list.
      HospitalItem hospitalItem = hospitals.get(position);
      Intent intent = new Intent(activity, DoctorListActivity.class);
      intent.putExtra("unit_id", hospitalItem.getUnit_id());
      intent.putExtra("dep_id", hospitalItem.getDep_id());
      intent.putExtra("dep_name", hospitalItem.getDep_name());
      startActivity(intent);
    }
    else
    {
      DepItem depItem = deps.get(position);
      Intent intent = new Intent(activity, KeshilistActivity.class);
      intent.putExtra("cat_no", depItem.getCat_no());
      // The sub-list title joins the parent and department names; for example, catName "Surgery"
      // and dep name "Bone" give "Surgery-Bone".
      intent.putExtra("cat_name", catName + "-" + depItem.getDep_name());
      startActivity(intent);
    }
  }
}
