/*
 * Supplies comment rows for the comment list. It reads the activity's items list on every call
 * instead of keeping its own copy, so a list the activity replaces is shown after
 * notifyDataSetChanged. Each row's share icon records that row's position in the activity and
 * toggles the activity's menu popup.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.PinglunItem;

public class PingLunListActivity$MyAdapter extends BaseAdapter {

	final PingLunListActivity activity;
	private LayoutInflater inflater;	
	/**
	 * The inflater comes from the given context, not from the activity argument.
	 */
	public PingLunListActivity$MyAdapter(PingLunListActivity pinglunlistactivity, Context context) {
		super();
		activity = pinglunlistactivity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// Recycled rows are reused, so every view on them is set again below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_illness, null);
		}
		// Each call sets a new listener that captures this position, so a recycled row reports its
		// current item and not its earlier one.
		final int pos = position;
		convertView.findViewById(R.id.listitem_share).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				activity.selectedPosition = pos;
				if (activity.menuPopup.isShowing()) {
					activity.menuPopup.dismiss();
				} else {
					// The menu is shown below the tapped icon and shifted 40 pixels up.
					activity.menuPopup.showAsDropDown(v, 0, -40);
				}			
			}
			
		});
		PinglunItem item = activity.items.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView time = (TextView) convertView.findViewById(R.id.time);
		// The count field of the shared row layout is hidden for comments.
		convertView.findViewById(R.id.ill_num).setVisibility(View.GONE);
		TextView isShenghe = (TextView) convertView.findViewById(R.id.ill_shenhe);;
		TextView content = (TextView) convertView.findViewById(R.id.content);
		
		name.setText(item.getUser_name());
		time.setText(item.getAdd_time());
		// Status "0" marks the comment as not yet reviewed. Any other status clears the label,
		// which matters on recycled rows. getStatus must not return null here.
		if (item.getStatus().equals("0"))
			isShenghe.setText("(未审核)");
		else
			isShenghe.setText("");
		content.setText(item.getContent());
		return convertView;
	}
}
