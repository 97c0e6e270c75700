/*
 * Supplies hospital rows from the activity's shared hospitalItems list, so items appended by the
 * response handler appear after notifyDataSetChanged. Each row shows the hospital image or a
 * placeholder, the unit name, key level and department name, plus two badges chosen by flags on
 * the item.
 */
package com.zallatra.pkuszh.activity.department;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DepartmentHospital;
import com.zallatra.pkuszh.util.StringUtils;

class HospitalAdapter extends BaseAdapter {
    final DepartmentsListActivity activity;

    HospitalAdapter(DepartmentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reads the activity's list on every call, so hospitalItems must be non-null whenever the
        // list view asks for rows.
        return activity.hospitalItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.hospitalItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartmentHospital.DepartmentHospitalItem info = activity.hospitalItems.get(position);
        HospitalViewHolder holder;
        // A new row is inflated and its holder stored as the view tag; a recycled row takes the
        // holder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.activityContext).inflate(R.layout.listview_item_departmentlist, parent, false);
            holder = new HospitalViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HospitalViewHolder) convertView.getTag();
        }
        // Without an image URL the placeholder is set directly, so a recycled row doesn't keep the
        // previous hospital's picture.
        if (!StringUtils.isEmptyOrNull(info.getImage())) {
            QDApplicationContext.imageLoader.displayImage((info.getImage()), holder.depImage,
                    QDApplicationContext.createDisplayOptions(R.drawable.placeholder_hospital));
        } else {
            holder.depImage.setImageResource(R.drawable.placeholder_hospital);
        }

        holder.unitNameText.setText(info.getUnit_name());
        holder.levelText.setText(info.getKey_level());
        holder.depNameText.setText(info.getDep_name());

        // Both badges are set in both branches so recycled rows are reset. A unit level of "B"
        // shows the first badge, and an is_ad of "1" shows the promotion badge.
        if (info.getUnit_level().equals("B")) {
            holder.threeLevelImage.setVisibility(View.VISIBLE);
        } else {
            holder.threeLevelImage.setVisibility(View.GONE);
        }
        if (info.getIs_ad().equals("1")) {
            holder.promotionImage.setVisibility(View.VISIBLE);
        } else {
            holder.promotionImage.setVisibility(View.GONE);
        }
        return convertView;
    }
}
