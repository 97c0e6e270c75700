/*
 * Confirm callback for a MyDialog7 dialog. It ignores the entered text and calls requestAskInfo on
 * the activity.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.view.dialog.MyDialog7;

class DocHomepageActivity$15
  implements MyDialog7.setClick
{
  final DocHomepageActivity activity;

  DocHomepageActivity$15(DocHomepageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onConfirm(String text)
  {
    this.activity.requestAskInfo();
  }
}
