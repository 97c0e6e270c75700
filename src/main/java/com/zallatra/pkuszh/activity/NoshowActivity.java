/*
 * Shows a user's no-show records. onCreate sets the title and back button, reads unit_id and
 * yuyue_id from the intent and requests the records. responseHandler receives the reply and calls
 * showNoShowList, which adds one inflated row per record to the container.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.NoShowModel;
import com.zallatra.pkuszh.request.OrderDetailReq;

import java.util.Iterator;
import java.util.List;

public class NoshowActivity extends BaseActivity
{
  String unitId;
  String yuyueId;
  NoshowActivity activity;

  private void initViews()
  {
    ((TextView)findViewById(R.id.top_title)).setText("爽约记录");
    findViewById(R.id.top_back_btn).setOnClickListener(new NoshowActivity$1(this));
  }

  /**
   * Rows are appended to the container without clearing it, and an empty list adds nothing.
   */
  final void showNoShowList(List<NoShowModel> modelList)
  {
    LayoutInflater layoutInflater = LayoutInflater.from(NoshowActivity.this.activity);
    LinearLayout layout = (LinearLayout)findViewById(R.id.container_noshow);
    Iterator<NoShowModel> iterator = modelList.iterator();
    while (iterator.hasNext())
    {
      NoShowModel model = (NoShowModel)iterator.next();
      View noshowEach = layoutInflater.inflate(2130968932, layout, false);
      ((TextView)noshowEach.findViewById(2131625528)).setText(getResources().getString(2131165837, new Object[] { model.getMiss_num() }));
      ((TextView)noshowEach.findViewById(2131625529)).setText(model.getMiss_msg());
      layout.addView(noshowEach);
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130968661);
    initViews();
    // activity must be set before the request, which passes it as the context that the handler and
    // showNoShowList also use.
    this.activity = this;
    Intent intent = getIntent();
    // A missing extra leaves unitId or yuyueId null, and the request is sent with that value as
    // is.
    if (intent.hasExtra("unit_id")) {
      this.unitId = intent.getStringExtra("unit_id");
    }
    if (intent.hasExtra("yuyue_id")) {
      this.yuyueId = intent.getStringExtra("yuyue_id");
    }
    OrderDetailReq.requestQueueMiss(this.activity, this.unitId, this.yuyueId, 1, true, false, this.responseHandler);
  }
  
  Handler responseHandler = new NoshowActivity$2(this);
}
