package com.zallatra.pkuszh.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

public class RemindMsg {

	/**
	 * Reads the extras put by PushMessageReceiver; missing contents give an empty message.
	 */
	public static void showRemindDialog(final Activity activity, final Intent intent) {
		String msg = "";
		String title = "";
		if (intent.hasExtra("contents")) {
			msg = intent.getStringExtra("contents");
		}
		// The default title applies only when a title extra is present but empty; with no extra
		// the title stays "".
		if (intent.hasExtra("title")) {
			title = intent.getStringExtra("title");
			if (StringUtils.isEmptyOrNull(title)) {
				title = "收到一条消息";
			}
		}

		DialogManager.showConfirmDialog(activity, title, msg, activity.getString(R.string.dialog_view_title), activity.getString(R.string.dialog_close_title), new OnCustomClickListener() {
			@Override
			public void onClick(CustomAlertDialog dialog) {
				dialog.dismiss();
			}
		}, new OnCustomClickListener() {
			@Override
			public void onClick(CustomAlertDialog dialog) {
				if (intent.hasExtra("msg_type")) {
					String msg_type = intent.getStringExtra("msg_type");
					if (msg_type.equals("fanghao")) {
						// The last argument must match the one used when the notification intent
						// for the same type was built.
						ComprehensiveJumpUntil.openDocHomepageWithIds(activity, intent.getStringExtra("unit_id"),
								 intent.getStringExtra("dep_id"), 
								 intent.getStringExtra("doctor_id"), null, 2131624997);
					} else if (msg_type.equals("treatTakeNumber")) {
						ComprehensiveJumpUntil.openHosHomePageTakeNo((Context) activity, intent.getStringExtra("unit_id"), intent.getStringExtra("unit_name"));
					} else if (msg_type.equals("treatPay")) {
						ComprehensiveJumpUntil.openHosHomePageOnlinePay(activity, intent.getStringExtra("unit_id"));
					} else if (msg_type.equals("afterToAsk")) {
						ComprehensiveJumpUntil.openDocHomepageWithIds(activity, intent.getStringExtra("unit_id"),
								 intent.getStringExtra("dep_id"), 
								 intent.getStringExtra("doctor_id"), null, 2131624999);
					}
				}
				dialog.dismiss();
			}
		});
	}

}
