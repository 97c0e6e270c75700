/*
 * Turns the activity's items list into time-slot rows that show the begin time and the num text.
 * It reads activity.items on each call, so the list SchDetlActivity swaps in after a reply appears
 * once notifyDataSetChanged runs.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

public class SchDetlActivity$MyAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final SchDetlActivity activity;

    public SchDetlActivity$MyAdapter(SchDetlActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return activity.items.size();
    }

    public Object getItem(int position) {
        return activity.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated for every position and convertView is not reused, so no state
        // carries over between rows.
        View v = this.inflater.inflate(R.layout.item_sch_time, null);
        TextView beginTimeView = (TextView) v.findViewById(R.id.time_value_tv);
        TextView numView = (TextView) v.findViewById(R.id.num_value_tv);
        beginTimeView.setText(activity.items.get(position).getBegin_time());
        numView.setText(activity.items.get(position).getNum());
        return v;
    }
}
