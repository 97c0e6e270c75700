/*
 * Adapter that renders HosHomePageOnlinePay's payItems as rows showing doctor name, true name,
 * to_date, pay amount and an optional tip. It holds the activity and reads its list on every call,
 * so it reflects whatever the activity last loaded.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.StringUtils;

class HosHomePageOnlinePayAdapter extends BaseAdapter {
    final HosHomePageOnlinePay pay;
    private LayoutInflater inflater;

    /**
     * pay supplies the data and context only the inflater; the activity passes itself for both.
     */
    public HosHomePageOnlinePayAdapter(HosHomePageOnlinePay pay, Context context) {
        this.pay = pay;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return pay.payItems.size();
    }

    @Override
    public Object getItem(int position) {
        return pay.payItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they carry no meaning once the list reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HosHomePageOnlinePayAdapterViewHolder holder;
        // Recycled rows carry their holder in the view tag, which is set when the row is first
        // inflated.
        if (convertView != null) {
            holder = (HosHomePageOnlinePayAdapterViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.hos_home_page_online_pay_layout_item, parent, false);
            holder = new HosHomePageOnlinePayAdapterViewHolder(this, convertView);
            convertView.setTag(holder);
        }

        holder.docName.setText(pay.payItems.get(position).getDoctor_name());
        holder.patientName.setText(pay.payItems.get(position).getTruename());
        holder.time.setText(pay.payItems.get(position).getTo_date());
        String fee = pay.payItems.get(position).getPay_amt();
        holder.fee.setText(fee);
        // Visibility is set in both branches because a recycled row may still show the previous
        // item's tip.
        if (StringUtils.isEmptyOrNull(pay.payItems.get(position).getTips())) {
            holder.desc.setVisibility(View.GONE);
        } else {
            holder.desc.setVisibility(View.VISIBLE);
            String fee_desc = pay.payItems.get(position).getTips();
            holder.desc.setText(fee_desc);
        }
        return convertView;
    }

}
