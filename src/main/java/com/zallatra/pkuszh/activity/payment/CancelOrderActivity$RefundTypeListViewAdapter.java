/*
 * Adapter for the refund-type list, built by bindPage after the handler has filled
 * activity.cancelArrItems. getItem and getView read that list live, but the row count is frozen
 * when the adapter is constructed. A replacement list of a different size therefore needs a new
 * adapter. Each bind fills the row's texts and check box from its item and attaches a fresh click
 * listener for that position.
 */
package com.zallatra.pkuszh.activity.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class CancelOrderActivity$RefundTypeListViewAdapter extends BaseAdapter {
    View rootView;
    final CancelOrderActivity activity;
    /**
     * Snapshot of cancelArrItems.size(); it also bounds the uncheck loop in the click listener and
     * decides which row is last.
     */
    int count;

    CancelOrderActivity$RefundTypeListViewAdapter(CancelOrderActivity activity) {
        this.activity = activity;
        count = activity.cancelArrItems.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return activity.cancelArrItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CancelOrderActivity$RefundTypeListViewAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.activity).inflate(2130968901, parent, false);
            holder = new CancelOrderActivity$RefundTypeListViewAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CancelOrderActivity$RefundTypeListViewAdapter$ViewHolder) convertView.getTag();
        }
        holder.roadText.setText(activity.cancelArrItems.get(position).getTitle());
        holder.typeContentText.setText(activity.cancelArrItems.get(position).getContent());
        holder.checkBox.setChecked(activity.cancelArrItems.get(position).isChecked());
        holder.subtitleText.setText(activity.cancelArrItems.get(position).getTitle_t());
        convertView.setOnClickListener(new CancelOrderActivity$RefundTypeListViewAdapter$1(this, position));
        // no divider below the last item
        if (position == count - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
