/*
 * Feeds the title filter popup's ListView from the activity's doctorTitles list, reading that list
 * on every call, so titles added when the request returns appear once notifyDataSetChanged runs.
 * Each row shows a title name, pink when its check flag is 1 and grey otherwise; the flag is set
 * by selectDefaultTitle and setTitleChecked in the activity.
 */
package com.zallatra.pkuszh.activity.expertcommunity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorTitleItem;

/**
 * 职称列表适配器
 */
class ExpertCommunityListActivity$DoctorTitleAdapter extends BaseAdapter {
    final ExpertCommunityListActivity activity;

    ExpertCommunityListActivity$DoctorTitleAdapter(ExpertCommunityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Zero until the title request succeeds, since doctorTitles starts empty.
        return activity.doctorTitles.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.doctorTitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpertCommunityListActivity$DoctorTitleAdapter$ViewHolder viewHolder;
        DoctorTitleItem title = activity.doctorTitles.get(position);
        // A row is inflated only when there is nothing to reuse; reused rows carry their
        // ViewHolder in the tag, so the text and colour below are set on every call to overwrite
        // the previous title.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.activity).inflate(R.layout.doctor_title_item, parent, false);
            viewHolder = new ExpertCommunityListActivity$DoctorTitleAdapter$ViewHolder(this);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExpertCommunityListActivity$DoctorTitleAdapter$ViewHolder) convertView.getTag();
        }
        viewHolder.titleText.setText(title.getZc_name());
        viewHolder.titleText.setTextColor(title.getCheck() == 1 ? activity.getResources().getColor(R.color.pink) : activity.getResources().getColor(R.color.grey_three));
        return convertView;
    }
}
