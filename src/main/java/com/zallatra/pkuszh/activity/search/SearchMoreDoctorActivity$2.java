/*
 * Opens the tapped doctor's home page, passing unit, doctor, department, name and jump key taken
 * from the shown list.
 */
package com.zallatra.pkuszh.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallatra.pkuszh.activity.DocHomepageActivity;
import com.zallatra.pkuszh.entity.DoctorItem;

class SearchMoreDoctorActivity$2 implements AdapterView.OnItemClickListener {

	final private SearchMoreDoctorActivity activity;

	SearchMoreDoctorActivity$2(SearchMoreDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		// 第0项是列表头部
		if (position != 0) {
			// Positions are shifted by the header row, so a tap at position 3 reads shownDoctors
			// index 2.
			DoctorItem doc = this.activity.shownDoctors.get(position - 1);
			Intent i = new Intent(this.activity.context, DocHomepageActivity.class);
			i.putExtra("unit_id", doc.getUnit_id());
			i.putExtra("doc_id", doc.getDoctor_id());
			i.putExtra("dep_id", doc.getDep_id());
			i.putExtra("doc_name", doc.getDoctor_name());
			i.putExtra("jumpkey", doc.getJumpkey());
			this.activity.startActivity(i);
		}
	}
}
