package com.zallatra.pkuszh.activity.registration.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses replies to the two badge requests and updates the matching badge view.
 */
class OutpatientFragment$1 extends Handler {
    final OutpatientFragment fragment;

    OutpatientFragment$1( OutpatientFragment outpatientFragment) {
        fragment = outpatientFragment;
    }

    @Override
    public void handleMessage( Message message) {
        JSONObject json;
        String str;
        switch (message.what) {
            case 1:
                // A null or empty reply counts as a network failure and shows a short toast
                // (duration 0 is LENGTH_SHORT).
                if (StringUtils.isEmptyOrNull((String) message.obj)) {
                    Toast.makeText(fragment.context, "您的网络不给力，请稍后重试!", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    json = new JSONObject((String) message.obj);
                    // msg is read before status, so a reply without msg throws and is only logged,
                    // even on success.
                    str = json.getString("msg");
                    // Status above zero means success; otherwise the server's msg is shown as a
                    // toast.
                    if (json.getInt("status") > 0) {
                        if (!json.isNull("data")) {
                            // data is taken as a string and parsed again, so it reads the same as
                            // an object or as JSON text.
                            str = new JSONObject(json.getString("data")).getString("no_pay_record");
                            if (!StringUtils.isEmptyOrNull(str)) {
                                fragment.noPayRecord.setText(str);
                                // 8 is GONE and 0 is VISIBLE. A count of "0" hides the badge; any
                                // other text shows it.
                                fragment.noPayRecord.setVisibility(str.equals("0") ? 8 : 0);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    Toast.makeText(fragment.context, str, Toast.LENGTH_SHORT).show();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            // Same rules as case 1, for the unread report count.
            case 2:
                if (StringUtils.isEmptyOrNull((String) message.obj)) {
                    Toast.makeText(fragment.context, "您的网络不给力，请稍后重试!", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    json = new JSONObject((String) message.obj);
                    str = json.getString("msg");
                    if (json.getInt("status") > 0) {
                        if (!json.isNull("data")) {
                            str = new JSONObject(json.getString("data")).getString("unread_report_num");
                            if (!StringUtils.isEmptyOrNull(str)) {
                                fragment.unreadReportNum.setText(str);
                                fragment.unreadReportNum.setVisibility(str.equals("0") ? 8 : 0);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    Toast.makeText(fragment.context, str, Toast.LENGTH_SHORT).show();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
