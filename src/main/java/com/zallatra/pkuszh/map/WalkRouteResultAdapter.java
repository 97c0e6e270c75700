/*
 * Feeds walking-route steps to a list view, one row per WalkStep, showing the step's instruction
 * text with a direction icon. getView reuses recycled rows through the holder kept in each view's
 * tag. It picks the icon from the step's action string, and the final row always gets the finish
 * icon.
 */
package com.zallatra.pkuszh.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.amap.api.services.route.WalkStep;
import com.zallatra.pkuszh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行导航
 */
public class WalkRouteResultAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with the caller's list. That list must be non-null,
	 * because getCount calls size() on it directly.
	 */
	private List<WalkStep> steps = new ArrayList<WalkStep>();
	private Context context;

	public WalkRouteResultAdapter(Context context, List<WalkStep> stepsList) {
		this.context = context;
		steps = stepsList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return steps.size();
	}

	@Override
	public Object getItem(int arg0) {
		return steps.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WalkRouteResultAdapter$ViewHolder viewHolder = null;
		// A row is inflated and given a new holder as its tag only when no recycled view is
		// offered. A recycled row already carries its holder, so the cast in the else branch
		// depends on every row being tagged here.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_routeplan_common, parent, false);
			 viewHolder = new WalkRouteResultAdapter$ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			 viewHolder = (WalkRouteResultAdapter$ViewHolder) convertView.getTag();
		}
		WalkStep step = steps.get(position);
		viewHolder.textView.setText(step.getInstruction());
		// The last step shows the finish icon whatever its action. For example, with 5 steps,
		// position 4 takes this branch.
		if (position == steps.size() - 1) {
			MyAMapUtils.setCompoundDrawable(context, viewHolder.textView, R.drawable.map_drive_finish, 0);
		} else {
			// Actions are compared as exact strings. Any action that is not listed gets the same
			// centre icon as 往前走.
			if (step.getAction().equals("左转")) {
				MyAMapUtils.setCompoundDrawable(context, viewHolder.textView, R.drawable.map_drive_left, 0);
			} else if (step.getAction().equals("右转")) {
				MyAMapUtils.setCompoundDrawable(context, viewHolder.textView, R.drawable.map_drive_right, 0);
			} else if (step.getAction().equals("向左前方行走")) {
				MyAMapUtils.setCompoundDrawable(context, viewHolder.textView, R.drawable.route_left, 0);
			} else if (step.getAction().equals("向右前方行走")) {
				MyAMapUtils.setCompoundDrawable(context, viewHolder.textView, R.drawable.route_right, 0);
			} else if (step.getAction().equals("往前走")) {
				MyAMapUtils.setCompoundDrawable(context, viewHolder.textView, R.drawable.route_center, 0);
			} else if (step.getAction().equals("靠右")) {
				MyAMapUtils.setCompoundDrawable(context, viewHolder.textView, R.drawable.route_right, 0);
			} else if (step.getAction().equals("靠左")) {
				MyAMapUtils.setCompoundDrawable(context, viewHolder.textView, R.drawable.route_left, 0);
			} else {
				MyAMapUtils.setCompoundDrawable(context, viewHolder.textView, R.drawable.route_center, 0);
			}
		}
		return convertView;
	}

}
