/*
 * Handles taps in the category list. It records the tapped category as the current selection, then
 * requests the unit's departments, and DepartmentHandler filters the reply by that selection.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zallatra.pkuszh.entity.CatItem;
import com.zallatra.pkuszh.request.FenyuanReq;

class CategoryClickListener implements AdapterView.OnItemClickListener{
	
	final FenYuan_Activity activity;
	CategoryClickListener(final FenYuan_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CatItem cartItem = activity.catList.get(position);
		
		// These fields must be set before the request below, because DepartmentHandler reads
		// selectedClassId and selectedCatNo when the reply arrives.
		activity.selectedClassId = activity.classId;
		activity.selectedCatNo = cartItem.getCat_no();
		activity.selectedCatName = cartItem.getCat_name();
		
		FenyuanReq.requestDepListFlagged(activity.activity, activity.unitId, false, activity.depHandler);
		
		activity.depAdapter.notifyDataSetChanged();
	}
}
