/*
 * Lists a user's UserYuYueItem requests in find_gethao_item rows, caching each row's child views
 * in a MyJiaHaoListAdapter$ViewHolder stored as the view tag. getView turns the state code into a
 * status label and shows the time and address rows only for state "2". It loads the doctor photo
 * through the shared image loader, with a default photo as fallback.
 */
package com.zallatra.pkuszh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.UserYuYueItem;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyJiaHaoListAdapter extends BaseAdapter {
	private List<UserYuYueItem> items;
	private Context context;
	/**
	 * Passes the same default photo drawable in all three arguments; this matches the placeholder
	 * set directly when an item has no image.
	 */
	private DisplayImageOptions displayOptions = QDApplicationContext
			.buildDisplayOptions(R.drawable.zhinan_defaultphoto,
					R.drawable.zhinan_defaultphoto, R.drawable.zhinan_defaultphoto);

	public MyJiaHaoListAdapter(Context context, List<UserYuYueItem> items) {
		this.items = items;
		this.context = context;
	}

	/**
	 * Only swaps the list reference; call notifyDataSetChanged afterwards to redraw.
	 */
	public void setItems(List<UserYuYueItem> items) {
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
		MyJiaHaoListAdapter$ViewHolder holder = null;
		// On a row's first use, it is inflated and every child is resolved once; later calls reuse
		// them through the tag.
		if (convertView == null) {
			holder = new MyJiaHaoListAdapter$ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.find_gethao_item, parent, false);
			holder.image = (ImageView) convertView
					.findViewById(R.id.myyuyue_yimiao_doctor_image);
			holder.doctorName = (TextView) convertView
					.findViewById(R.id.doctor_name);
			holder.zcName = (TextView) convertView.findViewById(R.id.zc_name);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.title_state_text);
			holder.unitName = (TextView) convertView
					.findViewById(R.id.tv_UserName);
			holder.depName = (TextView) convertView.findViewById(R.id.dep_name);
			holder.trueName = (TextView) convertView
					.findViewById(R.id.truename);
			holder.addTime = (TextView) convertView.findViewById(R.id.add_time);
			holder.addr = (TextView) convertView.findViewById(R.id.add_addr);
			holder.addTimeLayout = (LinearLayout) convertView
					.findViewById(R.id.add_time_layout);
			holder.addrLayout = (LinearLayout) convertView
					.findViewById(R.id.add_addr_layout);
			convertView.setTag(holder);
		} else {
			holder = (MyJiaHaoListAdapter$ViewHolder) convertView.getTag();
		}
		UserYuYueItem item = items.get(position);
		// State must be non-null. Codes map as: 1 under review, -1 cancelled, -2 not passed, 2
		// agreed or completed, 3 confirmed. Any other code leaves the label empty.
		String state = item.getState(), stateText = "";
		if (state.equals("1"))
			stateText = "审核中";
		else if (state.equals("-1"))
			stateText = "已取消";
		else if (state.equals("-2"))
			stateText = "未通过";
		else if (state.equals("2")) {
			// For state 2 the label becomes completed once the current time is past add_time,
			// parsed as yyyy-MM-dd HH:mm. A missing or unparsable time is caught and leaves ret
			// false, so the label stays agreed.
			boolean ret = false;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				Date d = sdf.parse(item.getAdd_time());
				Date now = new Date();
				ret = now.after(d);
			} catch (Exception e) {

			}
			stateText = ret ? "已完成" : "已同意";
		} else if (state.equals("3"))
			stateText = "已确认";
		// The layouts are hidden explicitly for other states because a recycled row may still show
		// them from an earlier state-2 item.
		if (state.equals("2")) {
			holder.addTimeLayout.setVisibility(View.VISIBLE);
			holder.addrLayout.setVisibility(View.VISIBLE);
			holder.addTime.setText(item.getAdd_time());
			holder.addr.setText(item.getAddr());
		} else {
			holder.addTimeLayout.setVisibility(View.GONE);
			holder.addrLayout.setVisibility(View.GONE);
		}
		holder.stateText.setText(stateText);
		holder.doctorName.setText(item.getDoctor_name());
		holder.zcName.setText(ApplicationUtil.getDocName(item.getZcid(),
				context));
		holder.unitName.setText(item.getUnit_name());
		holder.depName.setText(item.getDep_name());
		holder.trueName.setText(item.getTruename());
		if (!StringUtils.isEmptyOrNull(item.getImage())) {
			QDApplicationContext.imageLoader.displayImage(item.getImage(),
					holder.image, displayOptions);
		} else {
			// Cancelling first stops a load still pending from the row's previous item from later
			// replacing the default photo.
			QDApplicationContext.imageLoader.cancelDisplayTask(holder.image);
			holder.image.setImageResource(R.drawable.zhinan_defaultphoto);
		}
		return convertView;
	}
}
