/*
 * Used in ClassHandler's load-failure dialog: it finishes the department screen, then dismisses
 * the dialog.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class ExitConfirmListener implements CustomAlertDialog.OnCustomClickListener{
    
    final ClassHandler handler;
    ExitConfirmListener(final ClassHandler handler){
        this.handler = handler;
    }
    
    @Override
    public void onClick(CustomAlertDialog customDialog){
        handler.activity.finish();
        customDialog.dismiss();
    }
}
