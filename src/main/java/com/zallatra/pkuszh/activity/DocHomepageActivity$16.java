/*
 * Confirm callback for a MyDialog7 dialog. The text argument is discarded and requestVipInfo is
 * called on the activity.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.view.dialog.MyDialog7;

class DocHomepageActivity$16
  implements MyDialog7.setClick
{
  final DocHomepageActivity activity;

  DocHomepageActivity$16(DocHomepageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onConfirm(String text)
  {
    this.activity.requestVipInfo();
  }
}
