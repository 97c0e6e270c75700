/*
 * Lists PatientsCheckedItem records in patients_checked_item rows, showing name, sex, card number,
 * phone and verification state text. Each row's views are bound once into a
 * PatientsCheckedRecordsAdapter$ViewHolder kept in the view tag. getItem returns the record at the
 * position through getItemAt.
 */
package com.zallatra.pkuszh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.PatientsCheckedItem;

import java.util.List;

public class PatientsCheckedRecordsAdapter extends BaseAdapter {

	private Context context;
	private List<PatientsCheckedItem> items;
	private LayoutInflater inflater;

	public PatientsCheckedRecordsAdapter(Context context,
			List<PatientsCheckedItem> items) {
		super();
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1, as List.get
	 * does.
	 */
	public PatientsCheckedItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatientsCheckedRecordsAdapter$ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.patients_checked_item,
					null);
			holder = new PatientsCheckedRecordsAdapter$ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (PatientsCheckedRecordsAdapter$ViewHolder) convertView.getTag();
		}
		// Only five of the holder's seven views are set here; the card and telephone label views
		// keep the text the layout gives them.
		PatientsCheckedItem patientsChecked = items.get(position);
		holder.tvPatientsSex.setText(patientsChecked.getSex());
		holder.tvPatientsName.setText(patientsChecked.getTruename());
		holder.tvPatientsTelephoneNumber.setText(patientsChecked.getPhone());
		holder.tvPatientsCardNumber.setText(patientsChecked.getCard_no());
		holder.tvPatientsCheckedResult.setText(patientsChecked
				.getVerify_state_txt());
		return convertView;
	}
}
