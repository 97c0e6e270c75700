/*
 * Renders the province column, reading the activity's provinces field on every call instead of
 * holding its own list, so after the activity replaces that field a notifyDataSetChanged is enough
 * to show the new data. It also tracks the selected row: setSelectedPosition stores the index and
 * triggers a redraw, and getView paints that row green with white text and every other row gray
 * with dark gray text.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.ProvinceCityItem;

public class ProvinceCityActivity$ProvinceAdapter extends BaseAdapter
{
  final ProvinceCityActivity activity;
  private LayoutInflater inflater;
  /**
   * Starts at 0 so the first row is highlighted, matching updateCities in the activity, which
   * shows the first province's cities by default.
   */
  private int selectedPosition = 0;

  public ProvinceCityActivity$ProvinceAdapter(ProvinceCityActivity activity, Context context)
  {
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount()
  {
    return this.activity.provinces.size();
  }

  @Override
  public Object getItem(int position)
  {
    return getProvince(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  public ProvinceCityItem getProvince(int position)
  {
    return (ProvinceCityItem)this.activity.provinces.get(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = this.inflater.inflate(2130968829, parent, false);
    TextView nameText = (TextView)view.findViewById(2131624377);
    nameText.setText(getProvince(position).getArea_name());
    if (position == this.selectedPosition)
		{
			view.setBackgroundColor(this.activity.getResources().getColor(R.color.green_background));
			nameText.setTextColor(this.activity.getResources().getColor(R.color.txt_white));
		
		}
		else
		{
			view.setBackgroundColor(this.activity.getResources().getColor(R.color.gary_bkg4));
			nameText.setTextColor(this.activity.getResources().getColor(R.color.dark_gray));
		}
    
    return view;
  }

  @Override
  public boolean isEnabled(int position)
  {
    if (getItemViewType(position) == 1)
      return false;
    return super.isEnabled(position);
  }

  public void setSelectedPosition(int position)
  {
    // The redraw is needed because the highlight is worked out only inside getView.
    this.selectedPosition = position;
    notifyDataSetChanged();
  }
}
