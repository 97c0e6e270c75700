/*
 * Processes the hospital list reply, which arrives as message 0 with the raw JSON text in obj. An
 * empty reply shows a dialog offering a retry. A positive status is parsed with Gson: page 1
 * replaces the activity's data and rebuilds the screen, while later pages append to the current
 * list. Any other status shows the server's msg as a toast. The pull-to-refresh spinner is stopped
 * first, so it ends on every outcome.
 */
package com.zallatra.pkuszh.activity.department;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DepartmentHospital;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import org.json.JSONException;
import org.json.JSONObject;

class DepartmentsResponseHandler extends Handler {
    final DepartmentsListActivity activity;

    DepartmentsResponseHandler(DepartmentsListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only messages whose what is 0 are handled; any other message does nothing.
        switch (msg.what) {
            case 0: {
                activity.refreshScrollView.onRefreshComplete();
                if (StringUtils.isEmptyOrNull(((String) msg.obj))) {
                    DialogManager.showConfirmDialog(activity.activityContext, activity.getString(R.string.title_dialog),
                            activity.getString(R.string.letter_sos_error), activity.getString(R.string.no), activity.getString(R.string.again), new DismissDialogListener(
                            this), new RetryDialogListener(this));
                } else {

                    try {
                        JSONObject jsonResponse = new JSONObject((String) msg.obj);
                        int status = jsonResponse.getInt("status");
                        // Example: status 1 goes on to parse data, while status 0 or a negative
                        // value shows the msg text instead.
                        if (status > 0) {
                            UmengMobclickAgentUntil.recordEvent(activity.activityContext, "specificdepartment_hospitallist");
                            JSONObject jsonObject = jsonResponse.getJSONObject("data");
                            Gson gson = new GsonBuilder().create();
                            // page is read when the reply arrives, so it reflects the last request
                            // sent.
                            if (activity.page == 1) {
                                activity.hospitalData = gson.fromJson(jsonObject.toString(), DepartmentHospital.class);
                                if (activity.hospitalData != null) {
                                    activity.hospitalItems = activity.hospitalData.getList();
                                    activity.areaItems = activity.hospitalData.getU_area();
                                    activity.levelItems = activity.hospitalData.getU_level();

                                    // areaItems and levelItems are assigned first because the
                                    // popup adapters created in setupContent read them.
                                    activity.setupContent();
                                    // Zero items shows the no-data layout in place of the list.
                                    if (activity.hospitalItems.size() > 0) {
                                        activity.listView.setVisibility(View.VISIBLE);
                                        activity.noDataLayout.setVisibility(View.GONE);
                                    } else {
                                        activity.listView.setVisibility(View.GONE);
                                        activity.noDataLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    activity.listView.setVisibility(View.GONE);
                                    activity.noDataLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // On later pages only the item list is used; the area and level
                                // lists in this reply are not copied to the activity.
                                activity.hospitalData = gson.fromJson(jsonObject.toString(), DepartmentHospital.class);
                                activity.moreItems = activity.hospitalData.getList();
                                // New items are appended to the same list the adapter reads, then
                                // notifyDataSetChanged redraws it. A missing or empty page only
                                // shows a toast saying nothing more can be loaded.
                                if (activity.moreItems != null && activity.moreItems.size() > 0) {
                                    for (DepartmentHospital.DepartmentHospitalItem info : activity.moreItems) {
                                        activity.hospitalItems.add(info);
                                    }
                                    activity.hospitalAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(activity.activityContext, "不能加载更多了", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            // msg goes through Html.fromHtml, so markup in it is shown as
                            // formatted text.
                            Toast.makeText(activity.activityContext, Html.fromHtml(jsonResponse.getString("msg")), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        // After a parse failure, re-posts message 0 with no obj, so this method
                        // runs again on the case 0 branch with a null payload.
                        sendEmptyMessage(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        sendEmptyMessage(0);
                    }

                }
            }

            break;
        }
    }
}
