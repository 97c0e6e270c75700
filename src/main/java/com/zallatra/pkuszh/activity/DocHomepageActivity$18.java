/*
 * Animates two weight-based layouts by messaging itself: what 0 grows subLayout toward 100, and
 * what 1 shrinks it toward 33, with subDescText taking the rest of a 100 total. Each step is
 * queued on the activity's scheduler through $18$1, which posts the next message to uiHandler
 * after 5 ms. Progress is kept in the activity's subLayoutWeight and mainLayoutWeight fields. The
 * end state goes to showEmptySubSchedule or showSubScheduleLayout.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.zallatra.pkuszh.util.ViewCommonUtils;

import java.util.concurrent.TimeUnit;

class DocHomepageActivity$18 extends Handler
{
  final DocHomepageActivity homepage;

  DocHomepageActivity$18(DocHomepageActivity activity)
  {
    super();
    this.homepage = activity;
  }

  private void sendDelayedMessage(int what)
  {
    // Only the short delay runs on the scheduler. $18$1 merely sends a message, so the layout
    // changes in handleMessage stay on this handler's thread.
    this.homepage.scheduler.schedule(new DocHomepageActivity$18$1(this, what), 5L, TimeUnit.MILLISECONDS);
  }

  // Each message moves the layout weights by 4 and schedules the next step until the target is reached.
  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0:
      // The weight is raised before the check, so the final value (33 to 101) is never applied to
      // the views. showEmptySubSchedule receives it instead.
      this.homepage.subLayoutWeight = this.homepage.subLayoutWeight + 4;
      if (this.homepage.subLayoutWeight < 100)
      {
        // The height is fixed at 50 dp in pixels and the width is 0, so the weights alone split
        // the row; for example, subLayout weight 41 gives subDescText 59.
        this.homepage.subLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewCommonUtils.dipToPx(this.homepage.activity, 50.0F), this.homepage.subLayoutWeight));
        this.homepage.subDescText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewCommonUtils.dipToPx(this.homepage.activity, 50.0F), 100 - this.homepage.subLayoutWeight));
        this.homepage.subDescText.setText("");
        sendDelayedMessage(0);
      }
      else
      {
        // Resetting to 100 makes a later what 1 run start from full width. It applies 96, 92, down
        // to 36, and stops when the weight reaches 32.
        this.homepage.mainLayoutWeight = 100;
        this.homepage.showEmptySubSchedule(this.homepage.subLayoutWeight);
      }
      break;
    case 1:
      this.homepage.mainLayoutWeight = this.homepage.mainLayoutWeight - 4;
      if (this.homepage.mainLayoutWeight > 33)
      {
        this.homepage.subDescText.setVisibility(View.VISIBLE);
        this.homepage.subLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewCommonUtils.dipToPx(this.homepage.activity, 50.0F), this.homepage.mainLayoutWeight));
        this.homepage.subDescText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewCommonUtils.dipToPx(this.homepage.activity, 50.0F), 100 - this.homepage.mainLayoutWeight));
        this.homepage.subDescText.setText("");
        sendDelayedMessage(1);
      }
      else
      {
        // Resetting to 33 makes a later what 0 run apply 37, 41, up to 97 before finishing.
        this.homepage.subLayoutWeight = 33;
        this.homepage.showSubScheduleLayout();
      }
      break;
    default:
      break;
    }
  }
}
