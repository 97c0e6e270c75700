/*
 * Click listener that only dismisses moreVisitsDialog, reading the field at click time.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

class DocHomepageActivity$8
  implements View.OnClickListener
{
  final DocHomepageActivity homepage;

  DocHomepageActivity$8(DocHomepageActivity activity)
  {
    this.homepage = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.homepage.moreVisitsDialog.dismiss();
  }
}
