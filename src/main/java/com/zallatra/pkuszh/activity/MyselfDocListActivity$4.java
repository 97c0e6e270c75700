/*
 * Flags a doctor as having a new message when a broadcast with Config.newMineMsgAction carries a
 * doc_id extra. The id becomes currentDocId and a key in Config.pendingParamsMap, and the list is
 * redrawn so that row's new-message tag shows.
 */
package com.zallatra.pkuszh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallatra.pkuszh.util.Config;

class MyselfDocListActivity$4 extends BroadcastReceiver {
  final MyselfDocListActivity activity;
  
  MyselfDocListActivity$4(MyselfDocListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
      String action = intent.getAction();
      if (action.equals(Config.newMineMsgAction))
      {
          if (intent.hasExtra("doc_id"))
          {
              this.activity.currentDocId = intent.getStringExtra("doc_id");
              Config.pendingParamsMap.put(this.activity.currentDocId, this.activity.currentDocId);
              this.activity.adapter.notifyDataSetChanged();
          }
      }
  }
}
