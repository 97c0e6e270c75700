/*
 * Opens the shared moreVisitsDialog with the department list. The dialog object is created once
 * and reused across clicks. When it is not showing, each click inflates fresh content with a new
 * DepartmentAdapter, an item listener ($5$1) and a close button ($5$2). The four captured views
 * are where $5$1 writes the chosen department. The adapter is stored on the activity so $17 can
 * refresh it while the dialog is open.
 */
package com.zallatra.pkuszh.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

class DocHomepageActivity$5
  implements View.OnClickListener
{
  final DocHomepageActivity activity;
  final TextView depView;
  final TextView unitView;
  final LinearLayout scheduleLayout;
  final TextView promptView;

  DocHomepageActivity$5(DocHomepageActivity activity, TextView depView, TextView unitView, LinearLayout scheduleLayout, TextView promptView)
  {
    this.activity = activity;
    this.depView = depView;
    this.unitView = unitView;
    this.scheduleLayout = scheduleLayout;
    this.promptView = promptView;
  }

  @Override
  public void onClick(View view)
  {
    if (this.activity.moreVisitsDialog == null)
      this.activity.moreVisitsDialog = new AlertDialog.Builder(this.activity.activity).create();
    // The isShowing check stops a second tap from rebuilding a dialog that is already open.
    if ((this.activity.moreVisitsDialog != null) && (!this.activity.moreVisitsDialog.isShowing()))
    {
      View contentView = LayoutInflater.from(this.activity.activity).inflate(2130968764, null);
      ListView listView = (ListView)contentView.findViewById(2131624975);
      this.activity.departmentAdapter = new DocHomepageActivity$DepartmentAdapter(this.activity, this.activity.activity);
      listView.setAdapter(this.activity.departmentAdapter);
      this.activity.departmentAdapter.notifyDataSetChanged();
      listView.setOnItemClickListener(new DocHomepageActivity$5$1(this));
      contentView.findViewById(2131624710).setOnClickListener(new DocHomepageActivity$5$2(this));
      // The dialog is not shown while the activity is finishing. show() runs before setContentView
      // because an AlertDialog builds its window content on first show, which would replace a view
      // set earlier.
      if (!this.activity.activity.isFinishing())
      {
        this.activity.moreVisitsDialog.show();
        this.activity.moreVisitsDialog.getWindow().setContentView(contentView);
      }
    }
  }
}
