/*
 * Handler that receives response bodies from the payment requests and drives the cancel page. A
 * what-1 message carries page data: when status is above zero, Gson turns it into a
 * CancelOrderPageItem whose lists are stored on the activity before bindPage builds the adapters.
 * A what-0 message carries the cancel result: success opens a dialog whose listener finishes the
 * activity, and any other status toasts the server's msg. An empty body in either case opens a
 * retry prompt with one dismissing listener and one resending listener.
 */
package com.zallatra.pkuszh.activity.payment;

import android.view.View;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.entity.CancelOrderPageItem;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderActivity$1 extends Handler {
    final CancelOrderActivity activity;

    CancelOrderActivity$1(CancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // result of the cancel request
                if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String errMsg = json.optString("msg");
                        // A status above zero means success, and zero or below shows msg; a
                        // missing status key makes getInt throw, which lands in the catch below.
                        if (json.getInt("status") > 0) {
                            DialogManager.showConfirmDialog(activity.activity, activity.getString(2131165919), "您已提交成功",
                                    activity.getString(2131165339), "好", null, new CancelOrderActivity$1$1(this));
                        } else {
                            Until.showToast(activity.activity, errMsg);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is printed, and the user is offered a retry.
                        e.printStackTrace();
                        // The message is re-posted with a null obj, so the next pass goes through
                        // the empty-body check at the top of this case.
                        sendEmptyMessage(0);
                    }
                } else {
                    // The prompt gets $1$2, which only dismisses, and $1$3, which resends the
                    // cancel with the current refundWay.
                    DialogManager.showConfirmDialog(activity.activity, activity.getString(2131165919),
                            "提交失败，是否重新提交?",
                            activity.getString(2131165339), activity.getString(2131165400),
                            new CancelOrderActivity$1$2(this), new CancelOrderActivity$1$3(this));
                }
                break;
            case 1:
                // result of the page data request
                if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                    // The layout is shown as soon as any body
                    // arrives, before parsing, so a failed status still reveals the unbound page.
                    activity.activityLayout.setVisibility(View.VISIBLE);
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        if (json.getInt("status") > 0) {
                            // A successful status with a null or absent data key does nothing
                            // further, leaving the layout visible but unbound.
                            if (!json.isNull("data")) {
                                JSONObject dataObject = json.getJSONObject("data");
                                Gson gson = new GsonBuilder().create();
                                // Gson maps the JSON keys onto CancelOrderPageItem fields by name;
                                // the adapters read the activity's list fields, not pageItem, so
                                // those fields are assigned next.
                                activity.pageItem = gson.fromJson(dataObject.toString(), CancelOrderPageItem.class);
                                activity.cancelArrItems = activity.pageItem.getCancel_arr();
                                activity.refundHelpItems = activity.pageItem.getHelp();
                                // bindPage must follow both assignments, because the refund-type
                                // adapter fixes its row count from cancelArrItems.size() when
                                // bindPage constructs it.
                                activity.bindPage(activity.pageItem);
                            }
                        } else {
                            // Unlike optString in the cancel case, getString throws when msg is
                            // missing, which drops into the catch and re-posts what 1.
                            Until.showToast(activity.activity, json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The re-post carries no obj, so the next pass takes the empty-body branch
                        // below.
                        sendEmptyMessage(1);
                    }
                } else {
                    // Same retry pattern as the cancel case: $1$4 only dismisses, and $1$5 repeats
                    // the page-data request.
                    DialogManager.showConfirmDialog(activity.activity, activity.getString(2131165919),
                            "获取失败，是否重新获取?",
                            activity.getString(2131165339), activity.getString(2131165400),
                            new CancelOrderActivity$1$4(this), new CancelOrderActivity$1$5(this));
                }
                break;
            default:
                break;
        }
    }
}
