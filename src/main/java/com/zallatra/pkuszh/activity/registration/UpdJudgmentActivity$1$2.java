/*
 * Confirm action of that retry dialog. It runs submitJudgment again on the current text, with its
 * length checks, and then dismisses the dialog.
 */
package com.zallatra.pkuszh.activity.registration;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class UpdJudgmentActivity$1$2 implements CustomAlertDialog.OnCustomClickListener {
  final UpdJudgmentActivity$1 handler;

  UpdJudgmentActivity$1$2(UpdJudgmentActivity$1 handler) {
    this.handler = handler;
  }
  
  @Override
  public void onClick(CustomAlertDialog dialog)
  {
    this.handler.hostActivity.submitJudgment();
    dialog.dismiss();
  }
}
