/*
 * Lists the extra visit entries passed in at construction as rows of department and hospital
 * names, with the same row layout and alternating backgrounds as the department list. The adapter
 * holds the caller's list itself rather than a copy, so later changes to that list show up after a
 * data-set-changed notification.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallatra.pkuszh.entity.DocDetal;

import java.util.ArrayList;
import java.util.List;

public class DocHomepageActivity$MoreVisitsAdapter extends BaseAdapter {
    final DocHomepageActivity activity;
    private LayoutInflater inflater;
    /**
     * The constructor always replaces this empty list with the caller's, so passing null makes
     * getCount throw.
     */
    private List<DocDetal.MoreArrItem> items = new ArrayList<>();

    public DocHomepageActivity$MoreVisitsAdapter(DocHomepageActivity context, Context dataModel, List<DocDetal.MoreArrItem> li) {
        this.activity = context;
        this.inflater = LayoutInflater.from(dataModel);
        this.items = li;
    }

    /**
     * Rows of view type 1 cannot be clicked; all others use BaseAdapter's default.
     */
    public boolean isEnabled(int position) {
        if (getItemViewType(position) == 1) {
            return false;
        }
        return super.isEnabled(position);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        DocHomepageActivity$MoreVisitsAdapter$ViewHolder holder;

        if (convertView == null) {
            convertView = this.inflater.inflate(2130968763, null);
            holder = new DocHomepageActivity$MoreVisitsAdapter$ViewHolder(this, convertView);
            // Tagging the new row with its holder lets later binds of the recycled view reuse the
            // views already found.
            convertView.setTag(holder);
        } else {
            holder = (DocHomepageActivity$MoreVisitsAdapter$ViewHolder) convertView.getTag();
        }
        DocDetal.MoreArrItem item = this.items.get(position);
        holder.departmentName.setText(item.getDep_name());
        holder.hospitalName.setText(item.getUnit_name());
        // alternating row backgrounds
        if (position % 2 == 0) {
            holder.hospitalDesLayout.setBackgroundResource(2130837643);
        } else {
            holder.hospitalDesLayout.setBackgroundResource(2130837633);
        }

        return convertView;
    }
}
