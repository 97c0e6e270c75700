/*
 * List adapter for the doctor search results. It sizes and fills rows from activity.shownDoctors,
 * which the activity and its handler replace or extend before calling notifyDataSetChanged. Rows
 * are recycled through a ViewHolder kept in each view's tag.
 */
package com.zallatra.pkuszh.activity.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.ViewCommonUtils;

class SearchMoreDoctorActivity$HospitalAdapter extends BaseAdapter {

	final private SearchMoreDoctorActivity activity;

	SearchMoreDoctorActivity$HospitalAdapter(SearchMoreDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Counts shownDoctors, not doctors, which holds only the last fetched page.
		return this.activity.shownDoctors.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.shownDoctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchMoreDoctorActivity$HospitalAdapter$ViewHolder holder;
		// A new row is inflated and its views looked up once; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity.context).inflate(R.layout.listview_item_doctor_info,
					parent, false);
			holder = new SearchMoreDoctorActivity$HospitalAdapter$ViewHolder(this);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.departmentView = (TextView) convertView.findViewById(R.id.tv_depart);
			holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_hospital);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.adBadge = (ImageView) convertView.findViewById(R.id.iv_ad_bage);
			convertView.setTag(holder);
		} else {
			holder = (SearchMoreDoctorActivity$HospitalAdapter$ViewHolder) convertView.getTag();
		}
		DoctorItem doc = this.activity.shownDoctors.get(position);
		// The doctor name is shown with searchKeyword highlighted.
		holder.nameView.setText(ViewCommonUtils.highlightKeyword(doc.getDoctor_name(), this.activity.searchKeyword,
				this.activity.context));
		holder.titleView.setText(doc.getZc_name());
		holder.departmentView.setText(StringUtils.isEmptyOrNull(doc.getDep_name()) ? "" : doc.getDep_name());
		holder.hospitalView.setText(doc.getUnit_name());
		// Backgrounds alternate by position: rows 0 and 2 get selector1, rows 1 and 3 get
		// selector2.
		if (position % 2 == 0) {
			holder.itemLayout.setBackgroundResource(R.drawable.short_listview_item_selector1);
		} else {
			holder.itemLayout.setBackgroundResource(R.drawable.short_listview_item_selector2);
		}

		// is_ad equal to AD_FLAG ("1") shows the ad badge; getIs_ad must not return null here.
		if (doc.getIs_ad().equals(SearchMoreDoctorActivity.AD_FLAG)) {
			holder.adBadge.setVisibility(View.VISIBLE);
		} else {
			// Hiding is needed because a recycled row may still show the badge of its previous
			// doctor.
			holder.adBadge.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmptyOrNull(doc.getImage())) {
			QDApplicationContext.imageLoader.displayImage(doc.getImage(),
					holder.avatarView, QDApplicationContext
							.buildDisplayOptions(R.drawable.default_doctor_cover,
									R.drawable.default_doctor_cover,
									R.drawable.default_doctor_cover));
		} else {
			// Setting the default explicitly keeps a recycled row from showing the previous
			// doctor's photo.
			holder.avatarView.setImageResource(R.drawable.default_doctor_cover);
		}
		return convertView;
	}

}
