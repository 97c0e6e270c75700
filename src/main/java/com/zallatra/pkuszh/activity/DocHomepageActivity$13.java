/*
 * Click handler that, when ensureLoggedIn returns true, calls purchaseService with the static
 * DocHomepageActivity.weekType, and otherwise does nothing itself.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import com.zallatra.pkuszh.util.ApplicationUtil;

class DocHomepageActivity$13
  implements View.OnClickListener
{
  final DocHomepageActivity activity;

  DocHomepageActivity$13(DocHomepageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if (ApplicationUtil.ensureLoggedIn(this.activity.activity)) {
      this.activity.purchaseService(DocHomepageActivity.weekType);
    }
  }
}
