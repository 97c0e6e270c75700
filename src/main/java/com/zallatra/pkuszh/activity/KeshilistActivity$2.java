/*
 * Handles request replies for the department list, with the raw response string in msg.obj.
 * Message 1 is a first-page load and replaces the list; message 2 is a further page and appends to
 * it. Both cases stop the list's refresh and load-more indicators before looking at the reply.
 * Every failure in case 2 steps the activity's page counter back, so the next load-more asks for
 * the same page again.
 */
package com.zallatra.pkuszh.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.request.KeshilistReq;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class KeshilistActivity$2 extends Handler {

    KeshilistActivity$2(final KeshilistActivity keshilistactivity) {
        activity = keshilistactivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.stopLoading();
                if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                    // The field is reassigned rather than filled in place; this is enough because
                    // the adapter reads activity.items through the activity on every call.
                    activity.items = KeshilistReq.parseHospitalItems(
                            activity.activity, (String) msg.obj);
                    if (activity.items != null
                            && activity.items.size() > 0) {
                        // A reply whose size equals Config.unitTypeId counts as a full page, so
                        // more may follow and load-more is enabled; any shorter page ends paging.
                        if (activity.items.size() == Integer
                                .valueOf(Config.unitTypeId)) {
                            activity.listView
                                    .setPullLoadEnable(true);
                        } else {
                            activity.listView
                                    .setPullLoadEnable(false);
                        }
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.emptyView
                                .setVisibility(View.GONE);
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page swaps the list for the empty view and turns off
                        // load-more, since there is nothing to continue from.
                        activity.listView.setVisibility(View.GONE);
                        activity.emptyView
                                .setVisibility(View.VISIBLE);
                        activity.listView
                                .setPullLoadEnable(false);
                    }
                } else {
                    // A null or empty reply is treated as a timeout; page is not touched here
                    // because refresh has already set it to 1.
                    Until.showToast(
                            activity.activity,
                            activity.getResources()
                            .getString(
                                    R.string.requesttimeoutformess));
                }
                break;
            case 2:
                activity.stopLoading();
                if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                    try {
                        JSONObject json = new JSONObject(
                                (String) msg.obj);
                        // A negative status means the server refused the page: its msg is shown as
                        // a short toast (duration 0) and the page counter is rolled back.
                        if (json.getInt("status") < 0) {
                            Toast.makeText(activity.activity,
                                    json.getString("msg"), 0)
                            .show();
                            activity.page--;
                        } else {
                            List<HospitalItem> news = KeshilistReq
                                    .parseHospitalItems(
                                            activity.activity,
                                            (String) msg.obj);
                            // An empty page leaves items as they are and only disables load-more.
                            if (news != null && news.size() > 0) {
                                if (news.size() == Integer
                                        .valueOf(Config.unitTypeId)) {
                                    activity.listView
                                            .setPullLoadEnable(true);
                                } else {
                                    activity.listView
                                            .setPullLoadEnable(false);
                                }
                                // New rows are appended to the existing list, so earlier pages
                                // stay in place and the adapter shows them all after
                                // notifyDataSetChanged.
                                activity.items
                                .addAll(news);
                                activity.adapter
                                .notifyDataSetChanged();
                            } else {
                                activity.listView
                                .setPullLoadEnable(false);
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        // Malformed JSON, or a reply without status, also rolls back the page, so
                        // a retry fetches the same page.
                        activity.page--;
                    }
                } else {
                    Until.showToast(
                            activity.activity,
                            activity.getResources()
                            .getString(
                                    R.string.requesttimeoutformess));
                    // A timeout on load-more undoes the increment made in onLoadMore.
                    activity.page--;
                }
                break;
            default:
                break;
        }
    }

    final KeshilistActivity activity;
}
