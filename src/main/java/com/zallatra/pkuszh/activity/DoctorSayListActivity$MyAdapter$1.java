/*
 * Doctor avatar click: opens the doctor's home page and passes the notice's unit, doctor and
 * department ids under unit_id, doc_id and dep_id.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.view.View;

import com.zallatra.pkuszh.entity.DocNoticeItem;

class DoctorSayListActivity$MyAdapter$1 implements View.OnClickListener{

	final DoctorSayListActivity$MyAdapter adapter;
	final int position;

	DoctorSayListActivity$MyAdapter$1(DoctorSayListActivity$MyAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.activity, DocHomepageActivity.class);
		// Looked up at click time, so it reads whatever notice is at that position in the current
		// list.
		DocNoticeItem item = adapter.activity.notices.get(position);
		intent.putExtra("unit_id", item.getUnit_id());
		intent.putExtra("doc_id", item.getDoctor_id());
		intent.putExtra("dep_id", item.getDep_id());
		adapter.activity.startActivity(intent);
	}
}
