/*
 * Supplies the rows of the area popup from the activity's areaItems, showing each area name and
 * coloring the current choice. AreaItemClickListener reads the same list, so row positions match
 * items there.
 */
package com.zallatra.pkuszh.activity.department;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.AreaItem;

// popupwindow里 地区
class PopupAreaAdapter extends BaseAdapter {
    final DepartmentsListActivity activity;

    PopupAreaAdapter(DepartmentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // areaItems is filled from the page-1 reply before setupContent creates this adapter.
        return activity.areaItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.areaItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaItem item = activity.areaItems.get(position);
        PopupItemViewHolder holder;
        // Rows are recycled: a new row gets a PopupItemViewHolder in its tag, and a reused row
        // takes it back.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.activityContext).inflate(R.layout.layout_popup_item, parent, false);
            holder = new PopupItemViewHolder(activity);
            holder.nameText = (TextView) convertView.findViewById(R.id.pwl_item);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.pwl_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (PopupItemViewHolder) convertView.getTag();
        }
        holder.nameText.setText(item.getArea_name());
        // A row is selected when its id equals areaId, or when areaId is empty and its id is "0".
        // For example, areaId "" highlights the "0" row and leaves the others black, while areaId
        // "5" highlights only the row with id "5".
        if (item.getArea_id().equals(activity.areaId) || (activity.areaId.equals("") && item.getArea_id().equals("0"))) {// 所有
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.popwindow_item_selected));
        } else {
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.all_blacks));
        }

        return convertView;
    }
}
