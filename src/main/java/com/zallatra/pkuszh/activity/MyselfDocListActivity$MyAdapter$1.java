/*
 * Sets a loaded bitmap from msg.obj on the view inside the adapter's list whose tag equals Integer
 * msg.what. If no view with that tag is found, the bitmap is dropped.
 */
package com.zallatra.pkuszh.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * 将加载好的图片设置到对应的ImageView
 */
class MyselfDocListActivity$MyAdapter$1 extends Handler {
  final MyselfDocListActivity$MyAdapter adapter;

  MyselfDocListActivity$MyAdapter$1(MyselfDocListActivity$MyAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void handleMessage(Message msg)
  {
    ImageView iView = (ImageView)this.adapter.listView.findViewWithTag(Integer.valueOf(msg.what));
    Bitmap image = (Bitmap)msg.obj;
    if (iView != null) {
      iView.setImageBitmap(image);
    }
  }
}
