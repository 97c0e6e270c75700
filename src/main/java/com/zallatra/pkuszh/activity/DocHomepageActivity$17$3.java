/*
 * Dialog button handler whose only action is to dismiss the dialog, and it calls nothing on the
 * activity.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class DocHomepageActivity$17$3
  implements CustomAlertDialog.OnCustomClickListener
{
  final DocHomepageActivity$17 owner;

  DocHomepageActivity$17$3(DocHomepageActivity$17 owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(CustomAlertDialog dialog)
  {
    dialog.dismiss();
  }
}
