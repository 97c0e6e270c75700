/*
 * Cancel action of the retry dialog shown by the no-show response handler; it only dismisses the
 * dialog and sends no request.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class NoshowActivity$2$1 implements CustomAlertDialog.OnCustomClickListener {
  final NoshowActivity$2 handler;
  
   NoshowActivity$2$1(NoshowActivity$2 handler)
  {
    this.handler = handler;
  }
  
  @Override
  public void onClick(CustomAlertDialog dialog)
  {
    dialog.dismiss();
  }
}
