/*
 * Feeds the filter popup's list with the names built in setupFilterPopup: "全部" (all) first, then
 * one entry per non-empty type id. A click on a row resets paging to page 1, reloads comments for
 * the chosen type with clearList true, updates the filter label and closes the popup. The adapter
 * reads and writes the activity's shared paging and filter fields directly.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.util.ApplicationUtil;

class DoctorHomeCommentActivity$Popadapter
  extends BaseAdapter
{
  final DoctorHomeCommentActivity activity;
  
  DoctorHomeCommentActivity$Popadapter(DoctorHomeCommentActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public int getCount()
  {
    return this.activity.filterNames.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.activity.filterNames.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    DoctorHomeCommentActivity$Popadapter$ViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity.activity).inflate(2130968776, parent, false);
      holder = new DoctorHomeCommentActivity$Popadapter$ViewHolder(this);
      holder.itemLayout = (RelativeLayout) convertView.findViewById(2131625051);
      holder.itemText = (TextView) convertView.findViewById(2131625052);
      convertView.setTag(holder);
    }
    else
    {
      holder = (DoctorHomeCommentActivity$Popadapter$ViewHolder) convertView.getTag();
    }
    if (position % 2 == 0) {
      holder.itemLayout.setBackgroundColor(this.activity.getResources().getColor(2131558471));
    } else {
      holder.itemLayout.setBackgroundColor(this.activity.getResources().getColor(2131558472));
    }
    holder.itemText.setText(this.activity.filterNames.get(position));
    // The listener is attached on every bind, so a recycled row always uses the position it
    // currently shows.
    holder.itemLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // A new filter restarts paging, so the handler takes its page-1 path and replaces the list
        // rather than appending to it.
        activity.page = 1;
        if ((position == 0) && (!activity.firstLoad))
        {
          activity.selectedFilter = "";
          activity.loadComments(activity.selectedFilter, Boolean.valueOf(true));
          activity.filterText.setText("全部");
        }
        else
        {
          // Row n maps to filterIds[n - 1] because row 0 is the added all entry. Empty ids are
          // dropped from the names but not from filterIds, so the name check confirms the pairing.
          // When the resolved name differs, a toast is shown and nothing is loaded.
          String s = activity.filterIds[(position - 1)];
          if (activity.filterNames.get(position).equals(ApplicationUtil.resolveDocName(s, activity.activity)))
          {
            activity.selectedFilter = s;
            activity.loadComments(activity.selectedFilter, Boolean.valueOf(true));
            activity.filterText.setText(activity.filterNames.get(position));
          }
          else
          {
            Toast.makeText(activity.activity, "数据错误", Toast.LENGTH_SHORT).show();
          }
        }
        activity.filterPopup.dismiss();
      }
    });
    return convertView;
  }
}
