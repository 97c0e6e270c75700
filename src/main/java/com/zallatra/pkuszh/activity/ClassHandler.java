/*
 * Turns grouped department replies into the class strip and category list, then starts the
 * department request for the first category. Case 1 parses the class units and takes the first
 * class as classId. It parses that class's categories, then sizes the class grid, or hides the
 * strip when there is only one class. An empty reply body opens a dialog offering exit or retry.
 * Case 2 only re-parses categories for the current classId. Both cases select the first category
 * and send the department request on depHandler, whose reply DepartmentHandler filters by that
 * selection.
 */
package com.zallatra.pkuszh.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.CatItem;
import com.zallatra.pkuszh.request.FenyuanReq;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

class ClassHandler extends Handler{
    final FenYuan_Activity activity;
    
    ClassHandler(final FenYuan_Activity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        switch(msg.what){
        case 1: //成功获取响应内容
            if(!StringUtils.isEmptyOrNull((String)msg.obj)){
            	
            	activity.unitList = FenyuanReq.parseUnitItems(activity.activity,(String)msg.obj);
            	
            	// A null class id on the first unit is treated as the hospital having no
            	// departments, so only a toast is shown and no lists change.
            	if(activity.unitList==null ||activity.unitList.get(0).getClass_id()==null ){		//医院还没有科室
            		Toast.makeText(activity.activity, "该医院没有科室信息", Toast.LENGTH_LONG).show();
            		
            	}else{
            		//获取该医院科室信息
            		activity.classId = activity.unitList.get(0).getClass_id();
            		// Categories come from the same reply body, filtered to the class just chosen.
            		activity.catList = FenyuanReq.parseCatItemsByClass(activity.activity, (String)msg.obj, activity.classId);
            		FenyuanReq.parseYuyueTime(activity.activity, (String)msg.obj);
            		
            		// Example: with three classes the grid is resized to three columns. With a
            		// single class there is nothing to choose, so the scroll strip holding the
            		// grid is hidden.
            		if(activity.unitList.size()>1){
            			//设置科室头部gridview的宽度和列数
            			activity.updateGridColumns();
            			// 更新gridView,catLstView,depListView显示的内容
            			activity.gridAdapter.notifyDataSetChanged();
            			activity.catAdapter.notifyDataSetChanged();
            			activity.depAdapter.notifyDataSetChanged();
            			
            		}else{
            			activity.scrollView.setVisibility(View.GONE);
            		}
            		
            		// With no categories, nothing is selected and no department request is sent.
            		if (activity.catList.size()>0) {
                        CatItem cartItem = activity.catList.get(0);

                        // The selection is stored before the request because DepartmentHandler
                        // reads it when filtering the reply.
                        activity.selectedClassId = activity.classId;
                        activity.selectedCatNo = cartItem.getCat_no();
                        activity.selectedCatName = cartItem.getCat_name();

                        FenyuanReq.requestDepListFlagged(activity.activity, activity.unitId, false, activity.depHandler);

                        activity.catAdapter.notifyDataSetChanged();
                        activity.depAdapter.notifyDataSetChanged();
                    }
            	}
            }else{
                // 获取科室列表失败,提示是否重新获取科室列表
                DialogManager.showConfirmDialog(activity.activity, activity.getString(R.string.dialog_title_hint),
                        "获取医院科室列表失败，是否重新获取",
                        activity.getString(R.string.dialog_default_cancel),
                        activity.getString(R.string.dialog_default_confirm),  
                                new ExitConfirmListener(this),
                                new RetryConfirmListener(this));
            }
            break;

        case 2:
        	// The categories are re-parsed for whatever classId is current when this message
        	// arrives.
        	if(!StringUtils.isEmptyOrNull((String)msg.obj)){
        		activity.catList = FenyuanReq.parseCatItemsByClass(activity.activity, (String)msg.obj, activity.classId);
        		
        		activity.catAdapter.notifyDataSetChanged();
                activity.depAdapter.notifyDataSetChanged();
            }
            // With an empty body, catList keeps its previous contents, and its first entry is
            // still selected and requested again.
            if(activity.catList.size()>0){
                CatItem cartItem = activity.catList.get(0);

                activity.selectedClassId = activity.classId;
                activity.selectedCatNo = cartItem.getCat_no();
                activity.selectedCatName = cartItem.getCat_name();

                FenyuanReq.requestDepListFlagged(activity.activity, activity.unitId, false, activity.depHandler);

                activity.catAdapter.notifyDataSetChanged();
                activity.depAdapter.notifyDataSetChanged();
            }
            break;
        }
    }
}
