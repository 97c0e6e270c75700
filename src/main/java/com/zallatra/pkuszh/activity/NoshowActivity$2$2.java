/*
 * Retry action of that dialog: it resends the no-show request with the activity's unitId and
 * yuyueId and the same arguments as onCreate, replying to the same handler.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.request.OrderDetailReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;

 class NoshowActivity$2$2 implements CustomAlertDialog.OnCustomClickListener {
   final NoshowActivity$2 handler;

    NoshowActivity$2$2(NoshowActivity$2 handler)
   {
     this.handler = handler;
   }

   @Override
   public void onClick(CustomAlertDialog dialog)
   {
     OrderDetailReq.requestQueueMiss(handler.activity.activity, handler.activity.unitId, handler.activity.yuyueId, 1, true, false, handler.activity.responseHandler);
     dialog.dismiss();
   }
 }
