/*
 * Grid adapter over BindingCardActivity.users. getCount, getItem and getView read that list on
 * each call, so once the activity replaces users, the grid shows the new list at its next redraw.
 * Each cell shows the user's true name next to a fixed edit icon.
 */
package com.zallatra.pkuszh.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

/**
 * The members of BindingCardActivity's grid; it reads the activity's users list on every call.
 */
class GvAdapter extends BaseAdapter {
    final BindingCardActivity activity;

    GvAdapter(BindingCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.users.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused. Both the name and the icon are rebound on every call,
        // so text left over from an earlier position is overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_hos_homepage_mem, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(activity.users.get(position).getTruename());
        convertView.findViewById(R.id.iv_adpter_hos_homepage_mem_icon).setBackgroundResource(R.drawable.edit_icon);
        return convertView;
    }
}
