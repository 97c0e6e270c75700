/*
 * Listener passed with $17$8 to the confirm dialog that $17 shows when the schedule-detail reply
 * (message 6) is empty. It finishes the homepage activity, then dismisses the dialog.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class DocHomepageActivity$17$7
  implements CustomAlertDialog.OnCustomClickListener
{
  final DocHomepageActivity$17 handler;

  DocHomepageActivity$17$7(DocHomepageActivity$17 handler)
  {
    this.handler = handler;
  }

  @Override
  public void onClick(CustomAlertDialog dialog)
  {
    this.handler.homepage.finish();
    dialog.dismiss();
  }
}
