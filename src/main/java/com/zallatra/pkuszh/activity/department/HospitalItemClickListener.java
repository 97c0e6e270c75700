/*
 * Opens the doctor list for a tapped hospital row, passing its unit id, department id and
 * department name as intent extras. Each tap records a click event, plus a second event when the
 * item's is_ad is "1".
 */
package com.zallatra.pkuszh.activity.department;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallatra.pkuszh.activity.DoctorListActivity;
import com.zallatra.pkuszh.entity.DepartmentHospital;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

class HospitalItemClickListener implements AdapterView.OnItemClickListener {
    final DepartmentsListActivity activity;

    HospitalItemClickListener(DepartmentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes hospitalItems directly, matching the adapter, which maps each position
        // to the same list.
        DepartmentHospital.DepartmentHospitalItem info = activity.hospitalItems.get(position);
        UmengMobclickAgentUntil.recordEvent(activity.activityContext, "specificdepartment_hospital_click");
        if (info.getIs_ad().equals("1")) {
            UmengMobclickAgentUntil.recordEvent(activity.activityContext, "specificdepartment_advertisement_click");
        }
        Intent intent = new Intent(activity.activityContext, DoctorListActivity.class);
        intent.putExtra("unit_id", activity.hospitalItems.get(position).getUnit_id());
        intent.putExtra("dep_id", activity.hospitalItems.get(position).getDep_id());
        intent.putExtra("dep_name", activity.hospitalItems.get(position).getDep_name());
        // The list screen is not finished here, so it stays on the back stack behind the doctor
        // list.
        activity.startActivity(intent);
    }
}
