/*
 * Shows an application loaded by the apply_id intent extra, with every field read-only; the only
 * view that acts on a click is ll_exchange, which closes the screen.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import android.view.View;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.StringUtils;

public class ModifyPatientDoing extends CommonUploadPatientActivity {

	@Override
	void initViews() {
		topTitle.setText(getString(R.string.modify_patient_info));
		topTip.setText(getString(R.string.audit_is_processing_please_wait));
		showEditLayouts();
		disableEditing();
		String apply_id = StringUtils.getExtra(this, "apply_id");

		queryPatient(apply_id, false);
	}

	public void set_listener(View view) {
		switch (view.getId()) {
		case R.id.ll_exchange:
			finish();
			break;
		// The top right button is also wired to this method, and its clicks land here and do
		// nothing.
		default:
			break;
		}
	}
}
