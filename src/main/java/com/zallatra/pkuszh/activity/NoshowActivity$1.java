/*
 * Closes the no-show screen by finishing the activity when its back button is clicked.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

class NoshowActivity$1 implements View.OnClickListener {
  final NoshowActivity activity;
  
  NoshowActivity$1(NoshowActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
