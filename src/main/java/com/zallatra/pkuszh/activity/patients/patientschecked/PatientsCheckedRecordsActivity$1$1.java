/*
 * Opens the detail screen for a tapped patient record, chosen by the record's apply type and
 * verify state. The item is read from the adapter that the success callback stored on the
 * activity, and its apply_id is always passed along. Type "2" sends states 1 to 3 to
 * AuditActivity, while type "3" picks one of three modify screens by state. Any other type shows a
 * toast, and unmatched states do nothing.
 */
package com.zallatra.pkuszh.activity.patients.patientschecked;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallatra.pkuszh.activity.patients.AuditActivity;
import com.zallatra.pkuszh.activity.patients.UploadIDCard.ModifyPatientDoing;
import com.zallatra.pkuszh.activity.patients.UploadIDCard.ModifyPatientNotPass;
import com.zallatra.pkuszh.activity.patients.UploadIDCard.ModifyPatientPass;
import com.zallatra.pkuszh.entity.PatientsCheckedItem;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.StringUtils;

class PatientsCheckedRecordsActivity$1$1 implements AdapterView.OnItemClickListener {

    final PatientsCheckedRecordsActivity$1 outer;

    PatientsCheckedRecordsActivity$1$1(PatientsCheckedRecordsActivity$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PatientsCheckedItem item = outer.activity.adapter.getItemAt(position);
        String verityState = item.getVerify_state();
        String applyType = item.getApply_type();
        // Returning here on an empty or null field keeps parseInt from seeing it.
        if (StringUtils.isEmptyOrNull(verityState) || StringUtils.isEmptyOrNull(applyType))
            return;
        // For example, verify_state "2" with apply_type "3" leads to ModifyPatientPass, and with
        // apply_type "2" it leads to AuditActivity.
        int verifyState = Integer.parseInt(verityState);

        Intent intent = new Intent();
        intent.putExtra("apply_id", item.getApply_id());
        if (applyType.equals("2")) {
            if (1 == verifyState || 2 == verifyState || 3 == verifyState) {
                intent.setClass(outer.activity.context, AuditActivity.class);
                // Only the audit screen receives the numeric state; for type "3" the state instead
                // decides which screen opens.
                intent.putExtra("verify_state_num", verifyState);
                outer.activity.startActivity(intent);
            }
        } else if (applyType.equals("3")) {
            if (1 == verifyState) {
                //审核中
                intent.setClass(outer.activity.context, ModifyPatientDoing.class);
                outer.activity.startActivity(intent);
            } else if (2 == verifyState) {
                //审核通过
                intent.setClass(outer.activity.context, ModifyPatientPass.class);
                outer.activity.startActivity(intent);
            } else if (3 == verifyState) {
                //审核不通过
                intent.setClass(outer.activity.context, ModifyPatientNotPass.class);
                outer.activity.startActivity(intent);
            }
        } else {
            Logger.showShortToast(outer.activity.context, outer.activity.getString(2131165353));
        }
    }
}
