/*
 * Negative button of the retry dialog: it only dismisses the dialog, leaving the page and filters
 * unchanged.
 */
package com.zallatra.pkuszh.activity.department;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class DismissDialogListener implements CustomAlertDialog.OnCustomClickListener {
    final DepartmentsResponseHandler handler;

    DismissDialogListener(DepartmentsResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(CustomAlertDialog dialog) {
        dialog.dismiss();
    }
}
