/*
 * Handles a tap on one class cell in the grid. It marks that cell selected, switches classId to
 * that unit's class, redraws all three lists and requests the department data again.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import com.zallatra.pkuszh.request.FenyuanReq;

class ClassClickListener implements View.OnClickListener{
	
	final MyAdapter adapter;
	final int position;
	ClassClickListener(final MyAdapter adapter,int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		// position was fixed when MyAdapter bound this cell, so it indexes unitList as it was at
		// that bind.
		int index = position;
		adapter.activity.selectedIndex = index;
		adapter.activity.classId = adapter.activity.unitList.get(index).getClass_id();
		
		// 更新gridView,catLstView,depListView显示的内容
		adapter.activity.gridAdapter.notifyDataSetChanged();
		adapter.activity.catAdapter.notifyDataSetChanged();
		adapter.activity.depAdapter.notifyDataSetChanged();

		// The reply goes to classHandler rather than depHandler, so ClassHandler processes it.
		FenyuanReq.requestDepListFlagged(adapter.activity.activity, adapter.activity.unitId, false,
				adapter.activity.classHandler);
		
	}

}
