/*
 * Feeds SendMindActivity's list. It inflates its own row layout and reuses recycled rows through a
 * ViewHolder stored in each view's tag.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class SendMindActivity$MindWallAdapter
  extends BaseAdapter
{
  final SendMindActivity activity;

  SendMindActivity$MindWallAdapter(SendMindActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    // The list always asks for ten rows, whatever the size of wallList.
    return 10;
  }

  @Override
  public Object getItem(int position)
  {
    return this.activity.wallList.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    SendMindActivity$MindWallAdapter$ViewHolder holder;
    // Only a null convertView leads to inflation and a new holder. A reused view keeps the holder
    // it was first tagged with.
    if (convertView == null) {
      convertView = LayoutInflater.from(this.activity.hostActivity).inflate(2130968920, parent, false);
      holder = new SendMindActivity$MindWallAdapter$ViewHolder(this, convertView);
      convertView.setTag(holder);
    } else {
      holder = (SendMindActivity$MindWallAdapter$ViewHolder)convertView.getTag();
    }
    return convertView;
  }
}
