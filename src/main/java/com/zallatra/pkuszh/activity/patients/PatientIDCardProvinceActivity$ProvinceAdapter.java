/*
 * Presents the province activity's provinces list as rows, reading that field on every call so
 * that a replaced list appears after notifyDataSetChanged. Each getView inflates a fresh row,
 * writes the province's area name into its text view and sets one fixed background color. getItem
 * returns the same element as getProvince, and the ids are simply positions.
 */
package com.zallatra.pkuszh.activity.patients;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.ProvinceCityItem;

public class PatientIDCardProvinceActivity$ProvinceAdapter extends BaseAdapter {
  final PatientIDCardProvinceActivity activity;
  private LayoutInflater inflater;
  private int position = 0;

  @Override
  public int getCount() {
    // provinces must be non-null whenever the list asks for a count; the activity sets it to an
    // empty list before it attaches this adapter.
    return activity.provinces.size();
  }

  public PatientIDCardProvinceActivity$ProvinceAdapter(PatientIDCardProvinceActivity aThis, Context context) {
    super();
    this.activity = aThis;
    this.inflater = LayoutInflater.from(context);
  }

  public ProvinceCityItem getProvince(int position) {
    return (ProvinceCityItem)this.activity.provinces.get(position);
  }

  @Override
  public Object getItem(int position) {
    return getProvince(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = inflater.inflate(2130968848, parent, false);

    ((TextView) view.findViewById(R.id.tv_list_name)).setText(getProvince(position).getArea_name());
    view.setBackgroundColor(activity.getResources().getColor(2131558692));
    return view;
  }

  @Override
  public boolean isEnabled(int position) {
    if (getItemViewType(position) == 1)
      return false;

    return super.isEnabled(position);
  }

}
