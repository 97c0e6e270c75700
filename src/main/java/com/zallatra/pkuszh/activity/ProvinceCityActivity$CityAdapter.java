/*
 * Feeds the city ListView from a list it shares with the activity: the activity clears and refills
 * that same list and then calls notifyDataSetChanged, and getView redraws each row's area name.
 * Rows are recycled through a holder kept in the row view's tag.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallatra.pkuszh.entity.ProvinceCityItem;

import java.util.List;

public class ProvinceCityActivity$CityAdapter extends BaseAdapter
{
  final ProvinceCityActivity activity;
  private List<ProvinceCityItem.City> cities;
  private LayoutInflater inflater;

  public ProvinceCityActivity$CityAdapter(ProvinceCityActivity activity, Context context, List<ProvinceCityItem.City> cities)
  {
    this.activity = activity;
    // Keeps the caller's list itself, so the activity must change it in place; reassigning the
    // activity's own field would leave this adapter showing the old list.
    this.cities = cities;
    this.inflater = LayoutInflater.from(context);
  }

  public ProvinceCityItem.City getCity(int position)
  {
    return (ProvinceCityItem.City)this.cities.get(position);
  }

  @Override
  public int getCount()
  {
    return this.cities.size();
  }

  @Override
  public Object getItem(int position)
  {
    return getCity(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ProvinceCityActivity$CityAdapter$ViewHolder holder;
    // A non-null convertView was built by the else branch below, so its tag already holds a
    // holder.
    if (convertView != null)
    {
      holder = (ProvinceCityActivity$CityAdapter$ViewHolder)convertView.getTag();
    }
    else
    {
      convertView = this.inflater.inflate(2130968894, parent, false);
      holder = new ProvinceCityActivity$CityAdapter$ViewHolder(this, convertView);
      convertView.setTag(holder);
    }
    holder.cityName.setText(getCity(position).getArea_name());
    return convertView;
  }
}
