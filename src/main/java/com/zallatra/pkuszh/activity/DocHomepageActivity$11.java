/*
 * Click handler that, for a logged-in user, records the chargeconsult_dochomepage_purchase_click
 * analytics event and then calls loadUserInfo with request type 4.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

class DocHomepageActivity$11
  implements View.OnClickListener
{
  final DocHomepageActivity activity;

  DocHomepageActivity$11(DocHomepageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if (ApplicationUtil.ensureLoggedIn(this.activity.activity))
    {
      UmengMobclickAgentUntil.recordEvent(this.activity.activity, "chargeconsult_dochomepage_purchase_click");
      // The event is recorded before the load begins, so every logged-in click is counted whatever
      // the load does.
      this.activity.loadUserInfo(4);
    }
  }
}
