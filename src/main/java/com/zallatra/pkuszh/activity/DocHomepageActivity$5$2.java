/*
 * Close-button listener for the more-visits dialog built in $5. It only dismisses that dialog.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

class DocHomepageActivity$5$2
  implements View.OnClickListener
{
  final DocHomepageActivity$5 parent;

  DocHomepageActivity$5$2(DocHomepageActivity$5 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(View view)
  {
    this.parent.activity.moreVisitsDialog.dismiss();
  }
}
