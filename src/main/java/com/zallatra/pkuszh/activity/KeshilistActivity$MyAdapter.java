/*
 * Renders the activity's items list as department rows. It keeps a reference to the activity
 * instead of a copy of the list, so reassigning or growing activity.items shows up at the next
 * notifyDataSetChanged. Each row shows a bold department name, the unit name and a level label
 * from Until.getLevelName, and the row backgrounds alternate.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.Until;

public class KeshilistActivity$MyAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        // The count comes straight from the activity's current list, so items must be non-null
        // whenever the list asks.
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Clicks are resolved by indexing activity.items directly in onItemClick, not through
        // getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used, so every call inflates a fresh row and looks up its views
        // again.
        View row = inflater.inflate(R.layout.keshi_listrow, null);
        TextView deptName = (TextView) row
                .findViewById(R.id.textViewDeptName);
        deptName.getPaint().setFakeBoldText(true);
        TextView unitName = (TextView) row
                .findViewById(R.id.textViewUnitName);
        TextView leve = (TextView) row
                .findViewById(R.id.textViewLevel);
        RelativeLayout rowLayout = (RelativeLayout) row
                .findViewById(R.id.relativeLayoutRow);
        unitName.setVisibility(View.VISIBLE);
        leve.setVisibility(View.VISIBLE);
        deptName.setText(activity.items
                .get(position).getDep_name());
        unitName.setText(activity.items
                .get(position).getUnit_name());
        leve.setText(Until
                .getLevelName(activity.items
                        .get(position).getUnit_level()));
        // Even positions (0, 2, 4…) get the fixed cell background and odd positions get the
        // selector background, which gives striped rows.
        if (position % 2 == 0) {
            rowLayout
            .setBackgroundResource(R.drawable.add_hospital_cell_bg);
        } else {
            rowLayout
            .setBackgroundResource(R.drawable.hospital_cell_bg_selector);
        }
        return row;
    }

    private LayoutInflater inflater;
    final KeshilistActivity activity;

    public KeshilistActivity$MyAdapter(final KeshilistActivity keshilistactivity, Context context) {
        activity = keshilistactivity;
        inflater = LayoutInflater.from(context);
    }
}
