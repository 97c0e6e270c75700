/*
 * Cancel action of the retry dialog that UpdJudgmentActivity$1 shows after an empty response. It
 * only closes the dialog and leaves the typed description as it is.
 */
package com.zallatra.pkuszh.activity.registration;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class UpdJudgmentActivity$1$1 implements CustomAlertDialog.OnCustomClickListener {
  final UpdJudgmentActivity$1 handler;

  UpdJudgmentActivity$1$1(UpdJudgmentActivity$1 handler) {
    this.handler = handler;
  }
  
  @Override
  public void onClick(CustomAlertDialog dialog)
  {
    dialog.dismiss();
  }
}
