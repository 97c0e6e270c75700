/*
 * Adapts the owning PatientIDCardCityActivity's cityList to a ListView, one row per City showing
 * its area name on a fixed background colour. The list is not held here; every call reads it
 * through the activity. So when the activity swaps in a new list, a notifyDataSetChanged call is
 * enough for the rows to follow it.
 */
package com.zallatra.pkuszh.activity.patients;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.ProvinceCityItem.City;

/**
 * 市适配器
 */
public class PatientIDCardCityActivity$CityAdapter extends BaseAdapter {
    final PatientIDCardCityActivity outerActivity;
    private int viewType = 0;
    private LayoutInflater inflater;
    
    public PatientIDCardCityActivity$CityAdapter(PatientIDCardCityActivity activity, Context context) {
        outerActivity = activity;
        inflater = LayoutInflater.from(context);
    }
    
    public City getCity(int position) {
        return outerActivity.cityList.get(position);
    }
    
    @Override
    public int getCount() {
        return outerActivity.cityList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return getCity(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so the same id can point to a different City once the
        // list is replaced.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(2130968848, parent, false);
        TextView mTvItemName = (TextView) convertView.findViewById(R.id.tv_item_name);
        mTvItemName.setText(getCity(position).getArea_name());

        convertView.setBackgroundColor(outerActivity.getResources().getColor(2131558692));

        return convertView;
    }
    
    @Override
    public boolean isEnabled(int position) {
        // Rows that report view type 1 cannot be clicked; every other row defers to BaseAdapter.
        if (getItemViewType(position) == 1) {
            return false;
        }
        return super.isEnabled(position);
    }
}
