/*
 * Adapter for the refund-help list that reads activity.refundHelpItems on every call, so its size
 * and rows follow whichever list the handler last assigned. getView inflates a row only when no
 * recycled view is passed in and keeps its ViewHolder in the view's tag. A recycled view reuses
 * the holder from its tag, and in both cases the title and content for the position are then
 * filled in.
 */
package com.zallatra.pkuszh.activity.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class CancelOrderActivity$RefundHelpListViewAdapter extends BaseAdapter {
    final CancelOrderActivity activity;

    CancelOrderActivity$RefundHelpListViewAdapter(CancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.refundHelpItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.refundHelpItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CancelOrderActivity$RefundHelpListViewAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.activity).inflate(2130968900, parent, false);
            holder = new CancelOrderActivity$RefundHelpListViewAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CancelOrderActivity$RefundHelpListViewAdapter$ViewHolder) convertView.getTag();
        }
        holder.titleText.setText(activity.refundHelpItems.get(position).getTitle());
        holder.contentText.setText(activity.refundHelpItems.get(position).getContent());
        return convertView;
    }
}
