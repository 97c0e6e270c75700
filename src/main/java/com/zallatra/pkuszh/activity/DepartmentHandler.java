/*
 * Applies department replies to the department list. It acts only on what 2: a non-empty body
 * replaces depList with the departments of the selected class and category. Other message codes
 * and empty bodies leave the list unchanged.
 */
package com.zallatra.pkuszh.activity;

import android.os.Handler;
import android.os.Message;

import com.zallatra.pkuszh.request.FenyuanReq;
import com.zallatra.pkuszh.util.StringUtils;

class DepartmentHandler extends Handler{
	
	final FenYuan_Activity activity;
	DepartmentHandler(final FenYuan_Activity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 2: //成功获取响应内容
			// parseDepItemsByCat filters by selectedClassId and selectedCatNo, so these must
			// already hold the chosen category.
			if(!StringUtils.isEmptyOrNull((String)msg.obj)){
				activity.depList = FenyuanReq.parseDepItemsByCat(activity.activity, (String)msg.obj, activity.selectedClassId, activity.selectedCatNo);
				
				activity.depAdapter.notifyDataSetChanged();
				
			}
			break;
		}
	}		
}
