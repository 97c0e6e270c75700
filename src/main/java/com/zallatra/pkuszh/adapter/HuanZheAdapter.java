/*
 * Turns a list of UserYuYueItem into rows of item_huan_zhe_adapter. It reuses convertView and
 * finds each child through ViewHolder's cache, which is kept in the row's tag. Each row shows the
 * doctor, hospital, department, patient, the date joined with the begin time, and the state. A pay
 * countdown is added when the order qualifies.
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
import com.zallatra.pkuszh.util.StringUtils;

import java.util.List;

/**
 * Rows of the pending appointments: doctor, hospital and department, patient, visit time and
 * state. An online-pay order waiting for payment (state 1 or 9) also shows the seconds left to
 * pay, which WaitDoListActivity counts down in the items.
 */
public class HuanZheAdapter extends BaseAdapter {
	private Context context;
	private List<UserYuYueItem> items;

	public HuanZheAdapter(Context context, List<UserYuYueItem> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Replaces only the list reference. The caller must call notifyDataSetChanged for the rows to
	 * change.
	 */
	public void setData(List<UserYuYueItem> items) {
		this.items = items;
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
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its view cache in its tag, so only a new row is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_huan_zhe_adapter, parent, false);
		}
		UserYuYueItem item = items.get(position);
		((TextView) ViewHolder.findView(convertView, R.id.tv_doctor_name)).setText(item.getDoctor_name());
		((TextView) ViewHolder.findView(convertView, R.id.tv_unit_name)).setText(item.getUnit_name());
		((TextView) ViewHolder.findView(convertView, R.id.tv_department_name)).setText(item.getDep_name());
		((TextView) ViewHolder.findView(convertView, R.id.tv_user)).setText(item.getTruename());
		((TextView) ViewHolder.findView(convertView, R.id.tv_time)).setText(item.getTo_date() + " " + item.getBegin_time());
		((TextView) ViewHolder.findView(convertView, R.id.tv_status)).setText(item.getState());
		TextView countdown = ViewHolder.findView(convertView, R.id.tv_countdown);
		// The countdown appears only when unit_pay_type is "1", state_id is "1" or "9", and
		// pay_time_limit is non-empty. Otherwise it is hidden, which also clears a countdown left
		// on a recycled row.
		if ("1".equals(item.getUnit_pay_type()) && ("1".equals(item.getState_id()) || "9".equals(item.getState_id()))
				&& !StringUtils.isEmptyOrNull(item.getPay_time_limit())) {
			// pay_time_limit is read as whole seconds. A non-numeric value throws
			// NumberFormatException.
			long second = Long.valueOf(item.getPay_time_limit());
			countdown.setVisibility(View.VISIBLE);
			// For example, 125 seconds gives 2 and 5, shown as 剩余支付时间 02:05. Minutes past 99
			// simply widen the field.
			countdown.setText(String.format("剩余支付时间 %02d:%02d", second / 60, second % 60));
		} else {
			countdown.setVisibility(View.GONE);
		}
		return convertView;
	}
}
