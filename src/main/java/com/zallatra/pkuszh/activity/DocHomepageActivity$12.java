/*
 * Click handler that, if ensureLoggedIn returns true, opens MyVipChatActivity with a new
 * DoctorItem filled from docDetail, plus the doctor's name, image and id as separate extras.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.view.View;

import com.zallatra.pkuszh.activity.newchat.MyVipChatActivity;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.util.ApplicationUtil;

class DocHomepageActivity$12
  implements View.OnClickListener
{
  final DocHomepageActivity activity;

  DocHomepageActivity$12(DocHomepageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if (ApplicationUtil.ensureLoggedIn(this.activity.activity))
    {
      Intent intent = new Intent(this.activity.activity, MyVipChatActivity.class);
      // A fresh DoctorItem is built field by field rather than passing docDetail, so only the ten
      // fields set here carry values from this screen through doc_item.
      DoctorItem item = new DoctorItem();
      item.setUnit_id(this.activity.docDetail.getUnit_id());
      item.setDep_id(this.activity.docDetail.getDep_id());
      item.setDoctor_id(this.activity.docDetail.getDoctor_id());
      item.setDoctor_name(this.activity.docDetail.getDoctor_name());
      item.setImage(this.activity.docDetail.getImage());
      item.setCollect(this.activity.docDetail.getCollect());
      item.setDep_name(this.activity.docDetail.getDep_name());
      // zcid is always the string "0" here, while zc_name is still copied from docDetail.
      item.setZcid("0");
      item.setZc_name(this.activity.docDetail.getZc_name());
      item.setUnit_name(this.activity.docDetail.getUnit_name());
      intent.putExtra("doc_item", item);
      intent.putExtra("doc_name", this.activity.docDetail.getDoctor_name());
      intent.putExtra("doc_head", this.activity.docDetail.getImage());
      intent.putExtra("doctor_id", this.activity.docDetail.getDoctor_id());
      this.activity.startActivity(intent);
    }
  }
}
