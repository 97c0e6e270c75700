/*
 * Shows one system notice passed in the intent extra item. onCreate sets the title and back
 * button, then fills the title, time and content texts from that NoticeItem.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.NoticeItem;

public class NoticeActivity extends BaseActivity
{
  NoticeItem notice;
  
  private void initViews()
  {
    ((TextView)findViewById(R.id.top_title)).setText("系统通知");
    ((TextView)findViewById(R.id.top_back_btn)).setOnClickListener(new NoticeActivity$1(this));
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130968662);
    initViews();
    this.notice = ((NoticeItem)getIntent().getSerializableExtra("item"));
    TextView titleView = (TextView)findViewById(2131624377);
    TextView timeView = (TextView)findViewById(2131624473);
    TextView contentView = (TextView)findViewById(2131624052);
    // With no item extra, a new NoticeItem is used so the three setText calls have an object to
    // read.
    if (this.notice == null) {
      this.notice = new NoticeItem();
    }
    titleView.setText(this.notice.getTitle());
    timeView.setText(this.notice.getTime());
    contentView.setText(this.notice.getContent());
  }
}
