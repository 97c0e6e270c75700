/*
 * Positive button of the error dialog. It repeats the request with the activity's current page and
 * filters, then dismisses the dialog. The reply comes back to the same handler, which runs the
 * same checks on it.
 */
package com.zallatra.pkuszh.activity.department;

import com.zallatra.pkuszh.request.KeshilistReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;

class RetryDialogListener implements CustomAlertDialog.OnCustomClickListener {
    final DepartmentsResponseHandler handler;

    RetryDialogListener(DepartmentsResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(CustomAlertDialog dialog) {
        KeshilistReq.requestUnitListByDepartment(handler.activity.activityContext, handler.activity.catNo, handler.activity.areaId, handler.activity.levelId, handler.activity.page, 0, true,
                handler.activity.handler);
        dialog.dismiss();
    }
}
