/*
 * Adapter for the category list, drawing each entry of FenYuan_Activity.catList as a titled row.
 * Row views are recycled, with a ViewHolder caching the title view in the row's tag. Each bind
 * also refreshes the department list.
 */
package com.zallatra.pkuszh.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.CatItem;

public class ListAdapter extends BaseAdapter{
	
	final FenYuan_Activity activity;
	
	public ListAdapter(final FenYuan_Activity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.catList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.catList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when there is no recycled view, and its holder goes into the
		// tag for later binds.
		if(convertView == null) {
			convertView = LayoutInflater.from(activity.activity)
					.inflate(R.layout.activity_fenyuan_bottom_item, null);
			
			holder = new ViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.textTitle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The layout is looked up on every bind, since the holder caches only the title view.
		RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.bottom_layout);
		// The highlight is chosen on every bind, so a recycled row drops an earlier one. It
		// compares against selectedIndex, the class-cell index.
		layout.setBackgroundResource(R.drawable.header_unit_selector);
		if(activity.selectedIndex == position){
			layout.setBackgroundResource(R.drawable.network_item_selected);
		}

		CatItem cartItem = activity.catList.get(position);
		holder.nameView.setText(cartItem.getCat_name());
		
		// Binding any category row also triggers a redraw of the department list.
		activity.depAdapter.notifyDataSetChanged();

		return convertView;
	}



	@Override
	public boolean isEnabled(int position) {
		// Returns the BaseAdapter default, so every row is clickable.
		return super.isEnabled(position);
	}
}
