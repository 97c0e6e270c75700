/*
 * Renders a list of schedule entries as rows showing a begin time and a number, plus a status cell
 * whose look depends on whether the activity matches that number. getView asks the activity's
 * hasMatchingParts for each row and picks one of two styles, and the alternating backgrounds
 * follow the other adapters here. The list given to the constructor is held, not copied.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallatra.pkuszh.entity.SchDetlItem;

import java.util.List;

public class DocHomepageActivity$SchAdapter extends BaseAdapter {
    final DocHomepageActivity activity;
    private LayoutInflater inflater;
    private List<SchDetlItem> items;

    public DocHomepageActivity$SchAdapter(DocHomepageActivity context, Context dataModel, List<SchDetlItem> li) {
        this.activity = context;
        this.inflater = LayoutInflater.from(dataModel);
        this.items = li;
    }

    /**
     * Rows of view type 1 are disabled; others defer to BaseAdapter.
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
        DocHomepageActivity$SchAdapter$ViewHolder holder;

        if (convertView == null) {
            convertView = this.inflater.inflate(2130968851, null);
            holder = new DocHomepageActivity$SchAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (DocHomepageActivity$SchAdapter$ViewHolder) convertView.getTag();
        }
        SchDetlItem item = this.items.get(position);
        holder.date.setText(item.getBegin_time());
        holder.num.setText(item.getNum());
        // Both branches set the status text, the status drawable and the date color, because a
        // recycled row otherwise keeps whatever the other branch last set on it.
        if (this.activity.hasMatchingParts(item.getNum())) {
            holder.status.setText(this.activity.getResources().getString(2131165579));
            holder.status.setCompoundDrawables(null, null, null, null);
            holder.date.setTextColor(this.activity.getResources().getColor(2131558511));
        } else {
            holder.date.setTextColor(this.activity.getResources().getColor(2131558433));
            Drawable drawable = this.activity.getResources().getDrawable(2130837981);
            // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to
            // its minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.status.setText("");
            holder.status.setCompoundDrawables(null, null, drawable, null);
        }
        // alternating row backgrounds
        if (position % 2 == 0) {
            // Position 3 is odd and gets the second background; position 4 is even and gets the
            // first.
            holder.timeLayout.setBackgroundResource(2130837643);
        } else {
            holder.timeLayout.setBackgroundResource(2130837633);
        }

        return convertView;
    }
}
