/*
 * Adapter for the notice feed that reads rows straight from the activity's notices list, so any
 * change to that list shows after notifyDataSetChanged. Each row gets its date, doctor, unit,
 * department, content and avatar here. The activity's bindItemView then adds the like, comment and
 * reply views, and a nested attachment adapter shows the images.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DocNoticeItem;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.ScrollViewIncludeListView;

import java.util.List;

public class DoctorSayListActivity$MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		final DoctorSayListActivity activity;

		public DoctorSayListActivity$MyAdapter(DoctorSayListActivity activity, Context context) {
			super();
			this.activity = activity;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return activity.notices.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.notices.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, and the listeners and attachment adapter below
			// are created for that row.
			convertView = inflater.inflate(R.layout.item_docnotice, parent, false);
			
			TextView timeTxt = (TextView) convertView.findViewById(R.id.time_txt);
			DocNoticeItem item = activity.notices.get(position);
			String timeStr = item.getTime();
			if (!StringUtils.isEmptyOrNull(timeStr)) {
				// A value containing a space keeps only the text before the first space, so "abc
				// def" shows "abc". A value without a space is shown whole, and null or empty
				// shows nothing.
				if (timeStr.contains(" ")) {
					timeTxt.setText(timeStr.substring(0, timeStr.indexOf(" ")));
				}else {
					timeTxt.setText(timeStr);
				}
			}else {
				timeTxt.setText("");
			}
			TextView doctorNameTxt = (TextView) convertView.findViewById(R.id.tv_doctor_name);
			doctorNameTxt.setText(activity.notices.get(position).getDoctor_name());
			TextView contetnTxt = (TextView) convertView.findViewById(R.id.tv_content);
			contetnTxt.setText(activity.notices.get(position).getContent());
			ImageView headIcon = (ImageView) convertView.findViewById(R.id.head_image);
			// The row position is stored on the avatar view as its tag.
			headIcon.setTag(position);
			
			TextView unitNameTxt = (TextView) convertView.findViewById(R.id.tv_unit_name);
			TextView depNameTxt = (TextView) convertView.findViewById(R.id.tv_department_name);
			
			unitNameTxt.setText(item.getUnit_name());
			depNameTxt.setText(item.getDep_name());
			
			// With an image URL the loader gets display options built from the default header
			// drawable; without one, that drawable is decoded and shown directly.
			if (!StringUtils.isEmptyOrNull(activity.notices.get(position).getImage())) {
				QDApplicationContext.imageLoader.displayImage(activity.notices.get(position).getImage(), headIcon, QDApplicationContext.createDisplayOptions(R.drawable.op_doctor_default_header));
			} else {
				headIcon.setImageBitmap(BitmapFactory.decodeResource(activity.activity.getResources(), R.drawable.op_doctor_default_header));
			}
			
			headIcon.setOnClickListener(new DoctorSayListActivity$MyAdapter$1(this, position));
			
			// Wires the like button, comment button and reply list for this row.
			activity.bindItemView(convertView, item, position);
			
			List<String> images = activity.notices.get(position).getMore();
			ScrollViewIncludeListView attachLayout = (ScrollViewIncludeListView) convertView
					.findViewById(R.id.attach_layout);
			// The attachment grid is shown only when the notice has at least one image URL.
			if (images != null && images.size() > 0) {
				attachLayout.setVisibility(View.VISIBLE);
				DoctorSayListActivity$AttachAdapter adapter = new DoctorSayListActivity$AttachAdapter(activity);
				attachLayout.setAdapter(adapter);
				adapter.setImages(images);
			}else {
				attachLayout.setVisibility(View.GONE);
			}

			return convertView;
		}

		@Override
		public boolean isEnabled(int position) {
			int type = getItemViewType(position);
			if (type == 1) {
				return false;
			} else {
				return super.isEnabled(position);
			}
		}
	}
