/*
 * Shows an application loaded by the apply_id extra, with every field read-only, and offers
 * deleting it from the top right button. Deleting goes through a confirm dialog; confirming sends
 * delApplyRecord for the same id. When the server reports success the screen closes, while a
 * failure only shows the server's message.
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

public class ModifyPatientNotPass extends CommonUploadPatientActivity {

	String applyId = "";
	/**
	 * Holds this activity for use inside the anonymous listeners below, where this would mean the
	 * listener itself; it is set in initViews.
	 */
	ModifyPatientNotPass activity3;

	@Override
	void initViews() {
		topTitle.setText(getString(R.string.modify_patient_info));
		topRightButton.setText(getString(R.string.delete));
		topRightButton.setVisibility(View.VISIBLE);
		activity3 = this;
		topTip.setText(getString(R.string.audition_has_not_passed_so_far));
		showEditLayouts();
		disableEditing();
		// Stays empty until it is read here, and the delete request later sends this same id.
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
							new PatientsReq().delApplyRecord(activity3, applyId, true, new Callback() {
								
								@Override
								public void onSuccess(Response<BaseEntity> response) {
									BaseEntity result = response.result;
									// Both branches show the server's message, but only a
									// successful result finishes the activity, so after a failure
									// the user stays on the record.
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
