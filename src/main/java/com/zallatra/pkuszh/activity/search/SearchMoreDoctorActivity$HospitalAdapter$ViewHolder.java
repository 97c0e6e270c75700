/*
 * Holds the row views of one doctor list item, so the adapter can reuse them from a recycled
 * view's tag instead of looking them up again.
 */
package com.zallatra.pkuszh.activity.search;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final public class SearchMoreDoctorActivity$HospitalAdapter$ViewHolder {

	final private SearchMoreDoctorActivity$HospitalAdapter adapter;
	public RelativeLayout itemLayout;
	public TextView nameView;
	public TextView titleView;
	public TextView hospitalView;
	public TextView departmentView;
	public ImageView avatarView;
	public ImageView adBadge;

	public SearchMoreDoctorActivity$HospitalAdapter$ViewHolder(SearchMoreDoctorActivity$HospitalAdapter arg) {
		this.adapter = arg;
	}

}
