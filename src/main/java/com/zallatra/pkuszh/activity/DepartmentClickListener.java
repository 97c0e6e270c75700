/*
 * Handles a tap on a department row. It hands that department back to the activity that opened
 * FenYuan_Activity, then closes the screen.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallatra.pkuszh.entity.DepItem;

class DepartmentClickListener implements AdapterView.OnItemClickListener{
	
	final FenYuan_Activity activity;
	DepartmentClickListener(final FenYuan_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent(activity, KuaisuyuyueActivity.class);
		DepItem depItem = activity.depList.get(position);
		intent.putExtra("unit_id", activity.unitId);
		intent.putExtra("dep_id", depItem.getDep_id());
		intent.putExtra("dep_name", depItem.getDep_name());
		
		// The caller receives result code 1 with unit_id, dep_id and dep_name as extras.
		activity.setResult(1, intent);
		activity.finish();
	}
}
