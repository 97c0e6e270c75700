/*
 * Shows the activity's depItems as list rows of department name and hospital name. Nothing is
 * copied: getCount, getItem and getView read depItems from the activity on each call, so changes
 * to that list appear once the list view redraws.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallatra.pkuszh.entity.DocDetal;

public class DocHomepageActivity$DepartmentAdapter extends BaseAdapter {
    final DocHomepageActivity activity;
    private LayoutInflater inflater;

    public DocHomepageActivity$DepartmentAdapter(DocHomepageActivity context, Context dataModel) {
        this.activity = context;
        this.inflater = LayoutInflater.from(dataModel);
    }

    /**
     * Rows reporting view type 1 cannot be clicked; every other row keeps BaseAdapter's answer.
     */
    public boolean isEnabled(int position) {
        if (getItemViewType(position) == 1) {
            return false;
        }
        return super.isEnabled(position);
    }

    public int getCount() {
        return this.activity.depItems.size();
    }

    public Object getItem(int i) {
        return this.activity.depItems.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        DocHomepageActivity$DepartmentAdapter$ViewHolder holder;

        if (convertView == null) {
            convertView = this.inflater.inflate(2130968763, null);
            holder = new DocHomepageActivity$DepartmentAdapter$ViewHolder(this, convertView);
            // The holder rides on the row as its tag, so a recycled convertView skips the id
            // lookups on later binds.
            convertView.setTag(holder);
        } else {
            holder = (DocHomepageActivity$DepartmentAdapter$ViewHolder) convertView.getTag();
        }
        DocDetal.ListAllItem item = this.activity.depItems.get(position);
        holder.departmentName.setText(item.getDep_name());
        holder.hospitalName.setText(item.getUnit_name());
        // alternating row backgrounds
        if (position % 2 == 0) {
            // Even positions (0, 2, 4) get the first background and odd ones the second; it is set
            // on every bind because a recycled row otherwise keeps the background of the position
            // it showed before.
            holder.hospitalDesLayout.setBackgroundResource(2130837643);
        } else {
            holder.hospitalDesLayout.setBackgroundResource(2130837633);
        }

        return convertView;
    }
}
