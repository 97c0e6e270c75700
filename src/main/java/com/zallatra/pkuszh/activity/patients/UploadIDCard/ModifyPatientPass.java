/*
 * Shows an application loaded by the apply_id extra, with every field read-only, and lets the user
 * delete it from the top right button after confirming in a dialog. The delete request sends the
 * stored applyId, and only a successful server result closes the screen; otherwise the server's
 * message is shown and the record stays open.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import android.view.View;

import com.android.volley.Response;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.patients.PatientsReq;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.callback.LogicCallback.Callback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.StringUtils;

public class ModifyPatientPass extends CommonUploadPatientActivity {
	
	String applyId = "";
	/**
	 * Holds this activity so the anonymous listeners below can pass it to delApplyRecord, since
	 * this inside them would mean the listener.
	 */
	ModifyPatientPass activity4;

	@Override
	void initViews() {
		topTitle.setText(getString(R.string.modify_patient_info));
		topTip.setText(getString(R.string.added_user_please_apply_after_say_four_days));
		topRightButton.setText(getString(R.string.delete));
		topRightButton.setVisibility(View.VISIBLE);
		showEditLayouts();
		activity4 = this;
		disableEditing();
		// applyId stays empty until it is read here, and the delete request reuses it.
		applyId = StringUtils.getExtra(this, "apply_id");
		queryPatient(applyId, false);
	}

	public void set_listener(View view) {
		switch (view.getId()) {
		case R.id.ll_exchange:
			finish();
			break;
		case R.id.top_comm_right_button:
			DialogManager.showConfirmDialog(activity2,
					getString(R.string.delete_the_applying_record), getString(R.string.delete_reallt_msg), getString(R.string.cancel),getString(R.string.confirm), new OnCustomClickListener() {
						
						@Override
						public void onClick(CustomAlertDialog dialog) {
							// Cancel only closes the dialog, and no request is sent.
							dialog.dismiss();
						}
					}, new OnCustomClickListener() {
						
						@Override
						public void onClick(CustomAlertDialog dialog) {
							dialog.dismiss();
							new PatientsReq().delApplyRecord(activity4, applyId, true, new Callback() {
								
								@Override
								public void onSuccess(Response<BaseEntity> response) {
									BaseEntity result = response.result;
									// Both branches show the server's message, but finish runs
									// only on success.
									if (!result.isSuccess()) {
										Logger.showShortToast(activity2, result.getMsg());
									} else {
										Logger.showShortToast(activity2, result.getMsg());
										finish();
									}
								}
							});
						}
					});
			break;
		default:
			break;
		}
	}
}
