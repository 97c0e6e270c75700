/*
 * Applies the doc-list response for what 1, with the response text in msg.obj. Page 1 replaces the
 * list and the cache, while later pages append to it. The adapter reads activity.doctors on each
 * call, so swapping that reference and notifying is enough to redraw.
 */
package com.zallatra.pkuszh.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.request.ZixunDocListReq;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import java.util.ArrayList;
import java.util.Iterator;

class MyselfDocListActivity$3 extends Handler {
  final MyselfDocListActivity activity;
  
   MyselfDocListActivity$3(MyselfDocListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    if (msg.what != 1)
    {
      return;
    }
    // Stopped before any branch so every handled response, empty or not, ends both pull
    // animations.
    this.activity.stopRefreshing();
    String result = (String)msg.obj;
    // An empty or null body shows a server toast. On page 1 it also shows the no-data layout; on
    // later pages the page number is stepped back. The list and the cache are left as they were.
    if (StringUtils.isEmptyOrNull(result))
    {
      // Stepping back makes the next load-more ask for the same page again; e.g. a failed page 3
      // leaves pageNo at 2, so load-more requests 3 once more.
      if (this.activity.pageNo > 1)
      {
        this.activity.pageNo--;
      }
      else
      {
        this.activity.listView.setVisibility(View.GONE);
        this.activity.noDataLayout.setVisibility(View.VISIBLE);
      }
      Toast.makeText(this.activity.activity, this.activity.getString(R.string.server_not_work), Toast.LENGTH_SHORT).show();
      return;
    }
    if (this.activity.doctors != null)
    {
      if (this.activity.pageNo == 1)
      {
        this.activity.doctors = ZixunDocListReq.parseDoctorItems(this.activity.activity, result);
        if ((this.activity.doctors != null) && (this.activity.doctors.size() > 0))
        {
          this.activity.listView.setVisibility(View.VISIBLE);
          this.activity.noDataLayout.setVisibility(View.GONE);
          // A full page, e.g. 10 items with pageSize 10, keeps load-more on and clears noMoreData;
          // a short page, e.g. 7, turns load-more off and sets noMoreData.
          if (this.activity.doctors.size() == Integer.valueOf(this.activity.pageSize).intValue())
          {
            this.activity.listView.setPullLoadEnable(true);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.noMoreData = false;
          }
          else
          {
            this.activity.listView.setPullLoadEnable(false);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.noMoreData = true;
          }
        }
        else if (this.activity.pageNo == 1)
        {
          this.activity.listView.setVisibility(View.GONE);
          this.activity.noDataLayout.setVisibility(View.VISIBLE);
        }
        // Only the first page is cached, under mSelfDocList, the key loadCachedDocs reads at
        // start; appended pages stay out of the cache.
        this.activity.cache.put("mSelfDocList", (ArrayList)this.activity.doctors);
      }
      else if (this.activity.pageNo > 1)
      {
        this.activity.newDoctors = ZixunDocListReq.parseDoctorItems(this.activity.activity, result);
        // Later pages are appended in order to the current list; an empty or null page ends paging
        // and shows the no-more toast.
        if ((this.activity.newDoctors != null) && (this.activity.newDoctors.size() > 0))
        {
          
          Iterator<DoctorItem> iterator = this.activity.newDoctors.iterator();
          while (iterator.hasNext())
          {
            DoctorItem doctor = (DoctorItem)iterator.next();
            this.activity.doctors.add(doctor);
          }
          this.activity.adapter.notifyDataSetChanged();
        }
        else
        {
          this.activity.listView.setPullLoadEnable(false);
          this.activity.noMoreData = true;
          Until.showToast(this.activity.activity, this.activity.getString(R.string.no_new_doclist_msg));
        }
      }
    }
    else {
      Toast.makeText(this.activity.activity, "服务器数据错误，请再次刷新", Toast.LENGTH_SHORT).show();
    }
  }
}
