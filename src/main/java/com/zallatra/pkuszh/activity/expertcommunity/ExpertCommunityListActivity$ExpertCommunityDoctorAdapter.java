/*
 * Supplies the doctor ListView with one row per entry of the activity's doctors list. It reads
 * activity.doctors on every call rather than holding its own list, so when loadDoctors replaces or
 * extends that list, notifyDataSetChanged is enough to show the new rows. Rows are recycled
 * through a ViewHolder kept in the view's tag, and each call rebinds all text fields and the photo
 * for the doctor at that position.
 */
package com.zallatra.pkuszh.activity.expertcommunity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.ExpertCommunityDoctorItem;

/**
 * 专名社群列表适配器
 */
class ExpertCommunityListActivity$ExpertCommunityDoctorAdapter extends BaseAdapter {
    final ExpertCommunityListActivity activity;

    ExpertCommunityListActivity$ExpertCommunityDoctorAdapter(ExpertCommunityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpertCommunityListActivity$ExpertCommunityDoctorAdapter$ViewHolder viewHolder;
        ExpertCommunityDoctorItem doctor = activity.doctors.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.activity).inflate(R.layout.expert_community_doctor_item_layout, parent, false);
            // Constructing the holder injects its views from the new row, so it has to come after
            // inflation and before setTag.
            viewHolder = new ExpertCommunityListActivity$ExpertCommunityDoctorAdapter$ViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExpertCommunityListActivity$ExpertCommunityDoctorAdapter$ViewHolder) convertView.getTag();
        }
        viewHolder.tvDocTitle.setText(doctor.getDoctor_name());
        viewHolder.tvDocZc.setText(doctor.getZcname());
        viewHolder.tvDate.setText(doctor.getYuyue_time());
        viewHolder.tvDocSc.setText(doctor.getExpert());
        // String.format fills the praise_no and admissions_no patterns with the doctor's two
        // counts; these are the only fields built from resource strings, and the rest are shown
        // exactly as the item returns them.
        viewHolder.tvPraiseNo.setText(String.format(activity.getResources().getString(R.string.praise_no), doctor.getGood_eval_num()));
        viewHolder.tvAdmissionsNo.setText(String.format(activity.getResources().getString(R.string.admissions_no), doctor.getTotal_yuyue_num()));
        viewHolder.tvDistance.setText(doctor.getDistance());
        // The image is always requested, so an empty URL cancels the row's old load and shows the
        // placeholder. The same placeholder is used while loading, on an empty URI and on failure.
        QDApplicationContext.imageLoader.displayImage(doctor.getImage(), viewHolder.ivDocImg, QDApplicationContext.buildDisplayOptions(R.drawable.common_user_doctor_small_icon, R.drawable.common_user_doctor_small_icon, R.drawable.common_user_doctor_small_icon));
        return convertView;
    }
}
