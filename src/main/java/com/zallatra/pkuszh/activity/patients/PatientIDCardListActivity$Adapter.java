/*
 * Supplies the card list's rows by reading the activity's medicalCards field on every call instead
 * of keeping its own copy, so after the activity replaces that list a notifyDataSetChanged is
 * enough to show it. getView takes a recycled row's holder from its tag or inflates a new row and
 * attaches a holder, then fills the card number, the unit name and two icons from the card at that
 * position.
 */
package com.zallatra.pkuszh.activity.patients;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallatra.pkuszh.entity.MedicalCardItem;

class PatientIDCardListActivity$Adapter extends BaseAdapter {
  public PatientIDCardListActivity$Adapter(PatientIDCardListActivity aThis, Context context) {
    super();
    this.activity = aThis;
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  public int getCount() {
    return activity.medicalCards.size();
  }

  public Object getItem(int position) {
    return activity.medicalCards.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView,
      ViewGroup parent) {
    PatientIDCardListActivity$Adapter$ViewHolder holder;
    // A recycled row already carries its holder as a tag, attached below when that row was first
    // inflated.
    if (convertView != null) {
      holder = (PatientIDCardListActivity$Adapter$ViewHolder) convertView.getTag();
    } else {
      convertView = inflater.inflate(2130968882,
          parent, false);
      holder = new PatientIDCardListActivity$Adapter$ViewHolder(this, convertView);
      convertView.setTag(holder);
    }

    MedicalCardItem medcardItem = (MedicalCardItem) activity.medicalCards.get(position);

    holder.cardNumber.setText(medcardItem.getCard_no());
    holder.hospitalName.setText(medcardItem.getUnit_name());
    // getUnit_id and getCard_verify must be non-null, because equals is called on them; unit id
    // "111" selects one avatar drawable and every other id selects the other one.
    if (medcardItem.getUnit_id().equals("111")) {
      holder.avatarImage.setImageResource(2130837785);
    } else {
      holder.avatarImage.setImageResource(2130837784);
    }

    // Only a verify value of exactly "1" selects the first icon; any other value, including "",
    // selects the second.
    if (medcardItem.getCard_verify().equals("1")) {
      holder.verifiedIcon.setImageResource(2130837599);
    } else {
      holder.verifiedIcon.setImageResource(2130838083);
    }

    return convertView;
  }

  final PatientIDCardListActivity activity;
  Context context;
  private LayoutInflater inflater;
}
