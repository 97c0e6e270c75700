/*
 * Lists ZhenjianOrderModel orders in zhenjian_orerlist_right_item_2 rows, showing order number,
 * item name, amounts and creation time. Child views are looked up through ViewHolder.findView. A
 * row shows the insurance breakdown only when the social pay amount is not the string "0";
 * otherwise it shows the total pay amount alone.
 */
package com.zallatra.pkuszh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.common.ViewHolder;
import com.zallatra.pkuszh.entity.ZhenjianOrderModel;

import java.util.List;

public class ZhenjianOrderAdapter extends BaseAdapter {
	private List<ZhenjianOrderModel> items;
	private Context context;

	public ZhenjianOrderAdapter(Context context, List<ZhenjianOrderModel> items) {
		this.items = items;
		this.context = context;
	}
	
	/**
	 * Only replaces the list reference; notifyDataSetChanged must follow for the list to redraw.
	 */
	public void setItems(List<ZhenjianOrderModel> items){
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
		ZhenjianOrderModel item = items.get(position);

		// Only new rows are inflated; recycled rows are refilled below, and both branches set
		// visibility, so no earlier row's layout state is left showing.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.zhenjian_orerlist_right_item_2, parent, false);
		}
		((TextView) ViewHolder.findView(convertView, R.id.tv_order_id))
				.setText(item.getOrder_no());// 订单号.
		((TextView) ViewHolder.findView(convertView, R.id.consumption_category))
				.setText(item.getItem_name()); // 检查项目.
		// This is a string comparison: "0" hides the breakdown, but "0.00" would show it, and a
		// null amount throws. With the breakdown, the total, insurance and self-paid amounts fill
		// three fields; without it, the total fills the summary field alone.
		if (!item.getSocial_pay_amt().equals("0")) {
			((RelativeLayout) ViewHolder.findView(convertView, R.id.yibaoshu))
					.setVisibility(View.VISIBLE);
			((RelativeLayout) ViewHolder.findView(convertView, R.id.zhenjia))
					.setVisibility(View.VISIBLE);
			((TextView) ViewHolder
					.findView(convertView, R.id.consumption_yuanshuju_))
					.setText("￥" + item.getPay_amt()); // 费用总额.
			((TextView) ViewHolder.findView(convertView, R.id.tv_ybzjTimeShow))
					.setText("￥" + item.getSocial_pay_amt()); // 医保费用.
			((TextView) ViewHolder
					.findView(convertView, R.id.consumption_yuanshuju)) // 合计费用.
					.setText("￥" + item.getSelf_pay_amt());
		} else {
			((RelativeLayout) ViewHolder.findView(convertView, R.id.yibaoshu))
					.setVisibility(View.GONE);
			((RelativeLayout) ViewHolder.findView(convertView, R.id.zhenjia))
					.setVisibility(View.GONE);
			((TextView) ViewHolder
					.findView(convertView, R.id.consumption_yuanshuju)) // 合计费用.
					.setText("￥" + item.getPay_amt());
		}

		((TextView) ViewHolder.findView(convertView, R.id.tv_TimeShow)) // 日期.
				.setText(item.getCreate_time());
		return convertView;
	}
}
