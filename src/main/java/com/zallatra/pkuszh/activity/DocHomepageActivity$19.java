/*
 * Click listener for a button inside the given AlertDialog. It has the activity send the remind-me
 * request, then dismisses that dialog.
 */
package com.zallatra.pkuszh.activity;

import android.app.AlertDialog;
import android.view.View;

class DocHomepageActivity$19
  implements View.OnClickListener
{
  final DocHomepageActivity homepage;
  final AlertDialog dialog;

  DocHomepageActivity$19(DocHomepageActivity activity, AlertDialog dialog)
  {
    this.homepage = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.homepage.requestRemindMe();
    this.dialog.dismiss();
  }
}
