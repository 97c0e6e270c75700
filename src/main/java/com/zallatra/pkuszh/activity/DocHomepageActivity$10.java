/*
 * Click handler that, once ApplicationUtil.ensureLoggedIn returns true, starts
 * JiahaoRequesActivity with the doctor's unit, department, doctor id, name, expert text and image
 * read from docDetail, which must already be set.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.view.View;

import com.zallatra.pkuszh.util.ApplicationUtil;

class DocHomepageActivity$10
  implements View.OnClickListener
{
  final DocHomepageActivity activity;

  DocHomepageActivity$10(DocHomepageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if (ApplicationUtil.ensureLoggedIn(this.activity.activity))
    {
      Intent intent = new Intent(this.activity.activity, JiahaoRequesActivity.class);
      intent.putExtra("unit_id", this.activity.docDetail.getUnit_id());
      intent.putExtra("dep_id", this.activity.docDetail.getDep_id());
      intent.putExtra("doctor_id", this.activity.docDetail.getDoctor_id());
      // zcid is not copied from docDetail but looked up by ApplicationUtil.findDocIndex from the
      // zc_name string.
      intent.putExtra("zcid", ApplicationUtil.findDocIndex(this.activity.docDetail.getZc_name(), this.activity.activity));
      intent.putExtra("doctor_name", this.activity.docDetail.getDoctor_name());
      // to_date, sch_id and detl_id are always sent as empty strings from this handler.
      intent.putExtra("to_date", "");
      intent.putExtra("sch_id", "");
      intent.putExtra("detl_id", "");
      intent.putExtra("more", this.activity.docDetail.getExpert());
      intent.putExtra("head", this.activity.docDetail.getImage());
      this.activity.startActivity(intent);
    }
  }
}
