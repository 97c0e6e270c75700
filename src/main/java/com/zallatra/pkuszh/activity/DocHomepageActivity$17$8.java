/*
 * Second listener for the confirm dialog shown when message 6 brings an empty reply. It repeats
 * the schedule-detail request with the homepage's current unitId and selectedSchIds, passing the
 * homepage's requestHandler, then dismisses the dialog.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.request.SchDetlReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

class DocHomepageActivity$17$8
  implements CustomAlertDialog.OnCustomClickListener
{
  final DocHomepageActivity$17 handler;

  DocHomepageActivity$17$8(DocHomepageActivity$17 handler)
  {
    this.handler = handler;
  }

  @Override
  public void onClick(CustomAlertDialog dialog)
  {
    SchDetlReq.requestSchDetl(this.handler.homepage.activity, this.handler.homepage.unitId, this.handler.homepage.selectedSchIds, true, this.handler.homepage.requestHandler);
    dialog.dismiss();
  }
}
