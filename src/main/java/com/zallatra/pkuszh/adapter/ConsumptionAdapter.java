/*
 * Lists UserYuYueItem consumption records in consumption_list_item rows, showing order id, type,
 * amount and date. The stored money value must parse as a double. It is divided by 100.0 through
 * Arith, and 元 is appended. For example, a money string of "1250" is shown as the quotient of
 * 1250.0 and 100.0 followed by 元.
 */
package com.zallatra.pkuszh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.common.ViewHolder;
import com.zallatra.pkuszh.entity.UserYuYueItem;
import com.zallatra.pkuszh.util.Arith;

import java.util.List;

public class ConsumptionAdapter extends BaseAdapter {
	private List<UserYuYueItem> items;
	private Context context;

	public ConsumptionAdapter(Context context, List<UserYuYueItem> items) {
		this.items = items;
		this.context = context;
	}
	
	/**
	 * Only swaps the list reference; nothing is redrawn until notifyDataSetChanged is called.
	 */
	public void setItems(List<UserYuYueItem> items){
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserYuYueItem item = items.get(position);

		// Only new rows are inflated; recycled rows are refilled in place, so every field below is
		// set on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.consumption_list_item, parent, false);
		}
		((TextView) ViewHolder.findView(convertView, R.id.tv_order_id))
				.setText(item.getOrder_id());
		((TextView) ViewHolder.findView(convertView, R.id.consumption_category))
				.setText(item.getType());
		((TextView) ViewHolder
				.findView(convertView, R.id.consumption_yuanshuju))
				.setText(Arith.divideDoublesDefaultScale(
						Double.valueOf(item.getMoney()), 100.0)
						+ "元");
		((TextView) ViewHolder.findView(convertView, R.id.tv_TimeShow))
				.setText(item.getDate());
		return convertView;
	}
}
