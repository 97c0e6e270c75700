/*
 * Shows a list of CityItem city names as adapter_textarrow rows, each with an arrow image. The
 * arrow is shown or removed for all rows together, according to the showArrow flag given at
 * construction. getView reuses recycled rows by keeping their AreaAdapter$ViewHolder in the view
 * tag.
 */
package com.zallatra.pkuszh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.CityItem;

import java.util.List;

public class AreaAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<CityItem> items;
	/**
	 * Applies to every row at once; it cannot vary by position.
	 */
	boolean showArrow;
	

	public AreaAdapter(Context context,
			List<CityItem> items,  boolean showArrow) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.showArrow = showArrow;
	}
	 

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaAdapter$ViewHolder holder;
		// A recycled row already carries its holder in the tag, set when it was first inflated in
		// the branch below.
		if(convertView!=null){
			holder = (AreaAdapter$ViewHolder) convertView.getTag();
		}else {
			convertView = inflater.inflate(R.layout.adapter_textarrow, parent, false);
			holder = new AreaAdapter$ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.tvContent.setText(items.get(position).getCity_name());
		if (showArrow) {
			holder.gotoNext.setVisibility(View.VISIBLE);
		} else {
			holder.gotoNext.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Rows whose view type is 1 cannot be clicked; all other rows use BaseAdapter's default.
	 */
	@Override
	public boolean isEnabled(int position) {
		if (getItemViewType(position) == 1) {
			return false;
		} else {
			return super.isEnabled(position);
		}
	}
}
