/*
 * Binds the rows of KeshifenleiActivity's list, choosing hospitals or departments by the
 * activity's listType on every call. For "0" a row shows the department name in bold with the unit
 * name and level text; for any other value it shows a department name and its left_num text. It
 * reads the activity's lists directly, so items the activity adds appear after
 * notifyDataSetChanged.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallatra.pkuszh.util.Until;

public class KeshifenleiActivity$MyAdapter
  extends BaseAdapter
{
  final KeshifenleiActivity activity;
  private LayoutInflater inflater;
  
  public KeshifenleiActivity$MyAdapter(KeshifenleiActivity activity, Context context)
  {
    this.activity = activity;
    inflater = LayoutInflater.from(context);
  }
  
  public int getCount()
  {
    // Uses the same listType test as getView, so the count always matches the list being drawn;
    // listType is compared with equals and must not be null.
    if (activity.listType.equals("0")) {
      return activity.hospitals.size();
    }
    return activity.deps.size();
  }
  
  public Object getItem(int position)
  {
    return null;
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View itemView;
    if (activity.listType.equals("0"))
    {
      itemView = inflater.inflate(2130968852, null);
      TextView depNameView = (TextView)itemView.findViewById(2131624133);
      depNameView.getPaint().setFakeBoldText(true);
      TextView unitNameView = (TextView)itemView.findViewById(2131624052);
      TextView levelView = (TextView)itemView.findViewById(2131624148);
      unitNameView.setVisibility(View.VISIBLE);
      levelView.setVisibility(View.VISIBLE);
      depNameView.setText(activity.hospitals.get(position).getDep_name());
      unitNameView.setText(activity.hospitals.get(position).getUnit_name());
      // The raw unit level is turned into display text by Until.getLevelName before it is shown.
      levelView.setText(Until.getLevelName(activity.hospitals.get(position).getUnit_level()));
    }
    else
    {
      itemView = inflater.inflate(2130968849, null);
      TextView depNameView = (TextView)itemView.findViewById(2131624377);
      TextView leftNumView = (TextView)itemView.findViewById(2131624473);
      depNameView.setText(activity.deps.get(position).getDep_name());
      leftNumView.setText(activity.deps.get(position).getLeft_num());
    }
    return itemView;
  }
}
