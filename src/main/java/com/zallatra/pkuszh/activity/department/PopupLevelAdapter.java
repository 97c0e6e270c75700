/*
 * Supplies the rows of the level popup from the activity's levelItems, showing each level name and
 * coloring the current choice. The rows use the same layout and holder as the area popup.
 */
package com.zallatra.pkuszh.activity.department;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.LevelItem;

// 等级的弹窗
class PopupLevelAdapter extends BaseAdapter {
    final DepartmentsListActivity activity;

    PopupLevelAdapter(DepartmentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // levelItems comes from the page-1 reply and is set before setupContent creates this
        // adapter.
        return activity.levelItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.levelItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LevelItem item = activity.levelItems.get(position);
        PopupItemViewHolder holder;
        // A recycled row reuses the holder in its tag; only a new row is inflated and its views
        // looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.activityContext).inflate(R.layout.layout_popup_item, parent, false);
            holder = new PopupItemViewHolder(activity);
            holder.nameText = (TextView) convertView.findViewById(R.id.pwl_item);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.pwl_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (PopupItemViewHolder) convertView.getTag();
        }
        holder.nameText.setText(item.getLevel_name());
        // Highlights the row whose id equals levelId; when levelId is empty, the row with id "0"
        // is highlighted instead. For example, levelId "1" highlights only the row with id "1".
        if (item.getLevel_id().equals(activity.levelId) || (activity.levelId.equals("") && item.getLevel_id().equals("0"))) {// 所有
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.popwindow_item_selected));
        } else {
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.all_blacks));
        }

        return convertView;
    }
}
