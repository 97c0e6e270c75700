/*
 * Closes the notice screen by finishing the activity when its back button is clicked.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

class NoticeActivity$1 implements View.OnClickListener {
  final NoticeActivity activity;
  
  NoticeActivity$1(NoticeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
