package com.zallatra.pkuszh.activity.patients;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallatra.pkuszh.entity.MedicalCardItem;

class PatientIDCardListActivity$Adapter extends BaseAdapter {
  public PatientIDCardListActivity$Adapter(PatientIDCardListActivity aThis, Context paramContext) {
    super();
    this.activity = aThis;
    this.context = paramContext;
    inflater = LayoutInflater.from(paramContext);
  }

  public int getCount() {
    return activity.medicalCards.size();
  }

  public Object getItem(int paramInt) {
    return activity.medicalCards.get(paramInt);
  }

  public long getItemId(int paramInt) {
    return paramInt;
  }

  public View getView(int paramInt, View paramView,
      ViewGroup paramViewGroup) {
    PatientIDCardListActivity$Adapter$ViewHolder holder;
    if (paramView != null) {
      holder = (PatientIDCardListActivity$Adapter$ViewHolder) paramView.getTag();
    } else {
      paramView = inflater.inflate(2130968882,
          paramViewGroup, false);
      holder = new PatientIDCardListActivity$Adapter$ViewHolder(this, paramView);
      paramView.setTag(holder);
    }

    MedicalCardItem medcardItem = (MedicalCardItem) activity.medicalCards.get(paramInt);

    holder.cardNumber.setText(medcardItem.getCard_no());
    holder.hospitalName.setText(medcardItem.getUnit_name());
    if (medcardItem.getUnit_id().equals("111")) {
      holder.avatarImage.setImageResource(2130837785);
    } else {
      holder.avatarImage.setImageResource(2130837784);
    }

    if (medcardItem.getCard_verify().equals("1")) {
      holder.verifiedIcon.setImageResource(2130837599);
    } else {
      holder.verifiedIcon.setImageResource(2130838083);
    }

    return paramView;
  }

  final PatientIDCardListActivity activity;
  Context context;
  private LayoutInflater inflater;
}
