/*
 * Adapter for the horizontal class grid, with one cell per entry of unitList showing its class
 * name. The cell at selectedIndex gets the selected background. Taps are handled by a
 * ClassClickListener on the cell's title rather than by an item-click listener.
 */
package com.zallatra.pkuszh.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

public class MyAdapter extends BaseAdapter {
	final FenYuan_Activity activity;

	public MyAdapter(final FenYuan_Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.unitList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values, so cells are identified only through the
		// position given to ClassClickListener.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View conertView, ViewGroup parent) {

		// Recycled cells are reused, and their text, background and listener are all reset below.
		if(conertView==null){
			conertView=LayoutInflater.from(activity.activity).inflate(R.layout.activity_fenyuan_bottom_item, null);
		}
		
		TextView tv = (TextView) conertView.findViewById(R.id.textTitle);
		RelativeLayout layout = (RelativeLayout) conertView.findViewById(R.id.bottom_layout);
		
		tv.setText(activity.unitList.get(position).getClass_name());
		layout.setBackgroundResource(R.drawable.header_unit_selector);
		
		// The default background is set first, so a recycled cell loses a previous highlight.
		if(activity.selectedIndex == position){
			layout.setBackgroundResource(R.drawable.network_item_selected);
		}
		
		// A new listener is attached on every bind so that it carries the current position.
		tv.setOnClickListener(new ClassClickListener(this,position));
		
		return conertView;
	}
}
