/*
 * Handles the branch-check reply sent by the banner click listener: it parses the JSON string of a
 * what-0 message and opens either the hospital home page or the branch hospital screen for the
 * unit stored in fragment.adContent.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zallatra.pkuszh.activity.BranchHospitalActivity;
import com.zallatra.pkuszh.activity.hoshomepage.HospitalHomePageActivity;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import org.json.JSONException;
import org.json.JSONObject;

class TopBannerPagerFragment$2 extends Handler {

	final  com.zallatra.pkuszh.activity.registration.fragment.TopBannerPagerFragment fragment;

	TopBannerPagerFragment$2(com.zallatra.pkuszh.activity.registration.fragment.TopBannerPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// A null or empty reply is dropped with no message to the user.
			if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
				try {
					// Malformed JSON or a missing status, msg or data key throws JSONException,
					// which is only logged, so nothing opens; msg is read before the status check,
					// so a reply without it fails even with a positive status.
					JSONObject json = new JSONObject((String) msg.obj);
					int status = json.getInt("status");
					String info = json.getString("msg");
					// With a positive status, data.status "0" opens the hospital home page, "1"
					// opens BranchHospitalActivity, and any other value opens nothing. Otherwise
					// the server msg goes to Until.showToast.
					if (status > 0) {
						JSONObject data = json.getJSONObject("data");
						String current_status = data.getString("status");
						if (current_status.equals("0")) {
							Intent i = new Intent(fragment.activity, HospitalHomePageActivity.class);
							i.putExtra("unit_id", fragment.adContent.getUnit_id());
							i.putExtra("class_id", "");
							fragment.startActivity(i);
						} else if (current_status.equals("1")) {
							Intent i = new Intent(fragment.activity, BranchHospitalActivity.class);
							i.putExtra("unit_id", fragment.adContent.getUnit_id());
							fragment.startActivity(i);
						}
					} else {
						Until.showToast(fragment.activity, info);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}
};
