/*
 * Handles the reply to the records request. When the entity holds data, its rows are parsed into
 * items, a new adapter is built on the activity, and the adapter and item click listener are set
 * on the list. A parse error is only printed, so the list keeps whatever adapter it had. A reply
 * without data shows the entity's message as a toast.
 */
package com.zallatra.pkuszh.activity.patients.patientschecked;

import com.android.volley.Response;
import com.zallatra.pkuszh.adapter.PatientsCheckedRecordsAdapter;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.entity.PatientsCheckedItem;
import com.zallatra.pkuszh.util.Logger;

import java.util.List;

import org.json.JSONException;

class PatientsCheckedRecordsActivity$1 implements LogicCallback.Callback {

    final PatientsCheckedRecordsActivity activity;

    PatientsCheckedRecordsActivity$1(PatientsCheckedRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<BaseEntity> response) {
        BaseEntity baseEntity = response.result;
        if (baseEntity != null && baseEntity.hasData()) {
            String data = baseEntity.data;
            try {
                List<PatientsCheckedItem> list = PatientsCheckedRecordsReq.parseRecords(data);
                // Stored on the activity because the item click listener looks up tapped rows
                // through activity.adapter.
                activity.adapter = new PatientsCheckedRecordsAdapter(activity, list);
                activity.lvPatientsRecordsList.setAdapter(activity.adapter);
                // The listener is replaced on every successful load, together with the adapter.
                activity.lvPatientsRecordsList.setOnItemClickListener(new PatientsCheckedRecordsActivity$1$1(
                        this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.showShortToast(activity, baseEntity.getMsg());
        }

    }
}
