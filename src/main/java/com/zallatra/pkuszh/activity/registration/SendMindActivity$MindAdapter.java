/*
 * Feeds SendMindActivity's grid. It inflates one cell layout per cell and reuses recycled views by
 * keeping a ViewHolder in each view's tag.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class SendMindActivity$MindAdapter
  extends BaseAdapter
{
  final SendMindActivity activity;

  SendMindActivity$MindAdapter(SendMindActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    // The count is a constant that does not follow mindList or wallList, so the grid always asks
    // for six cells.
    return 6;
  }

  @Override
  public Object getItem(int position)
  {
    // Items are read from the activity's wallList, not from mindList.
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
    SendMindActivity$MindAdapter$ViewHolder holder;
    // A null convertView means there is nothing to reuse, so a new cell is inflated without
    // attaching it to the parent and is tagged with a fresh holder. Otherwise the holder is taken
    // back from the tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(this.activity.hostActivity).inflate(2130968918, parent, false);
      holder = new SendMindActivity$MindAdapter$ViewHolder(this, convertView);
      convertView.setTag(holder);
    } else {
      holder = (SendMindActivity$MindAdapter$ViewHolder)convertView.getTag();
    }
    return convertView;
  }

}
