/*
 * Lists the steps of one driving path as rows framed by a start row. Row 0 shows the start label
 * with a start icon. The middle rows show each step's instruction with an icon picked from its
 * action. The last row shows the final step's instruction with an end icon. The row count is fixed
 * in the constructor as the number of steps plus one.
 */
package com.zallatra.pkuszh.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.services.route.DriveStep;
import com.zallatra.pkuszh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the steps of a drive route in a listview, headed by the start label.
 */
public class DriveRouteResultAdapter extends BaseAdapter {
    static class ViewHolder {
        @InjectView(R.id.tv_routeplan_drive_item)
        TextView instructionView;  // 操作说明

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    private Context context;
    private LayoutInflater inflater;
    private List<DriveStep> steps = new ArrayList<>();
    /**
     * Example: 3 steps give 4 rows; rows 1 and 2 show steps 0 and 1, and row 3 shows step 2 as the
     * end. With no steps the count is 1 and only the start row appears.
     */
    private int itemCount;
    private String startLabel;
    private String endLabel;

    public DriveRouteResultAdapter(Context context, List<DriveStep> steps, String startLabel, String endLabel) {
        this.context = context;
        this.steps = steps;
        this.inflater = LayoutInflater.from(this.context);
        this.itemCount = this.steps.size() + 1;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Each branch below sets text, color and icon, so a recycled row keeps nothing from the
        // row it showed before.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_route_detail, parent,
                    false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            viewHolder.instructionView.setText(this.startLabel);
            viewHolder.instructionView.setTextColor(context.getResources().getColor(R.color.Dark));
            MyAMapUtils.setCompoundDrawable(context, viewHolder.instructionView, R.drawable.route_drive_start, 0);
        } else if (position < itemCount - 1) {
            viewHolder.instructionView
                    .setTextColor(context.getResources().getColor(R.color.Black));
            // Row position maps to step position - 1, because row 0 is taken by the start label.
            final DriveStep driverSegment = steps.get(position - 1);
            viewHolder.instructionView
                    .setText(driverSegment.getInstruction());
            // The action text is matched exactly against fixed phrases for turning left or right,
            // bearing left or right, and a U-turn; any other action, including an empty one, gets
            // the straight icon.
            String action = driverSegment.getAction();
            if (action.equals("左转")) {
                MyAMapUtils.setCompoundDrawable(context, viewHolder.instructionView, R.drawable.route_drive_turn_left, 0);
            } else if (action.equals("右转")) {
                MyAMapUtils.setCompoundDrawable(context, viewHolder.instructionView, R.drawable.route_drive_turn_right, 0);
            } else if (action.equals("向左前方行驶") || action.equals("靠左")) {
                MyAMapUtils.setCompoundDrawable(context, viewHolder.instructionView, R.drawable.route_drive_left_front, 0);
            } else if (action.equals("向右前方行驶") || action.equals("靠右")) {
                MyAMapUtils.setCompoundDrawable(context, viewHolder.instructionView, R.drawable.route_drive_right_front, 0);
            } else if (action.equals("左转调头")) {
                MyAMapUtils.setCompoundDrawable(context, viewHolder.instructionView, R.drawable.route_drive_turn_around, 0);
            } else {
                MyAMapUtils.setCompoundDrawable(context, viewHolder.instructionView, R.drawable.route_drive_straight, 0);
            }

        } else {
            // The last row reuses the final step's instruction, drawn in the dark color with the
            // end icon.
            final DriveStep driverSegment = steps.get(position - 1);
            viewHolder.instructionView
                    .setTextColor(context.getResources().getColor(R.color.Dark));
            viewHolder.instructionView
                    .setText(driverSegment.getInstruction());
            MyAMapUtils.setCompoundDrawable(context, viewHolder.instructionView, R.drawable.route_drive_end, 0);
        }
        return convertView;
    }

}
