/*
 * Adapts the activity's doctorItems list to list rows. It reads that list through the activity on
 * every call, so a replaced or extended list shows up after notifyDataSetChanged. getView inflates
 * or recycles a row, caches its children in a ViewHolder, fills in the text and starts an avatar
 * load. Rows whose y_state is "0" form their own view type. Scroll state changes toggle
 * scrollIdle, and the list is redrawn once scrolling stops.
 */
package com.zallatra.pkuszh.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.StringUtils;

public class SanchangDoctorListActivity$ListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
   ListView listView;
   final SanchangDoctorListActivity activity;
    /**
     * Finds the avatar whose tag equals msg.what. getView tags each avatar with its position, so
     * the int is boxed and matched against that Integer. A row that has scrolled off, or been
     * reused for another position, is not found and is skipped.
     */
    private Handler imageHandler = new Handler() {

      public void handleMessage(Message msg) {
         ImageView avatarImage = (ImageView) listView.findViewWithTag(msg.what);
         Bitmap m = (Bitmap) msg.obj;
         if (avatarImage != null) {

            avatarImage.setImageBitmap(m);
         }
      }
   };
   private volatile boolean scrollIdle = true;

   public SanchangDoctorListActivity$ListAdapter(SanchangDoctorListActivity activity) {
      this.activity = activity;
   }

   public int getCount() {
      return this.activity.doctorItems.size();
   }

   public Object getItem(int position) {
      return this.activity.doctorItems.get(position);
   }

   public long getItemId(int position) {
      return position;
   }

   public int getItemViewType(int position) {
      // Type 0 only when y_state is exactly "0"; any other value, null included, gives type 1, and
      // the null check keeps equals from being called on null.
      return this.activity.doctorItems.get(position).getY_state() != null && this.activity.doctorItems.get(position).getY_state().equals("0")?0:1;
   }

   public int getViewTypeCount() {
      return 2;
   }

   public boolean isEnabled(int position) {
      return super.isEnabled(position);
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      // Captured here so imageHandler can search the parent list for tagged avatars.
      this.listView = (ListView)parent;

      SanchangDoctorListActivity$ListAdapter$ViewHolder viewHolder = null;
      if(convertView == null) {
         convertView = LayoutInflater.from(this.activity.activity).inflate(2130968828, null);
         viewHolder = new SanchangDoctorListActivity$ListAdapter$ViewHolder(this);
         viewHolder.nameView = (TextView)convertView.findViewById(2131624051);
         viewHolder.levelView = (TextView)convertView.findViewById(2131624150);
         viewHolder.expertView = (TextView)convertView.findViewById(2131624207);
         viewHolder.tipsView = (TextView)convertView.findViewById(2131625232);
         viewHolder.avatar = (ImageView)convertView.findViewById(2131624079);
         convertView.setTag(viewHolder);
      } else {
         viewHolder = (SanchangDoctorListActivity$ListAdapter$ViewHolder)convertView.getTag();
      }

      DoctorItem doc = this.activity.doctorItems.get(position);
      viewHolder.nameView.setText(doc.getDoctor_name());
      viewHolder.levelView.setText(ApplicationUtil.getDocName(doc.getZcid(), this.activity.activity));
      viewHolder.expertView.setText(doc.getExpert());
      // Type-0 rows are recycled only into type-0 positions, so the colour set here stays with
      // views that show state "0".
      if(this.activity.doctorItems.get(position).getY_state() != null && doc.getY_state().equals("0")) {
         viewHolder.tipsView.setTextColor(this.activity.getResources().getColor(2131558606));
      }

      viewHolder.tipsView.setText(doc.getY_tips());

      // Reset on every bind: the tag moves to the new position, and the default image replaces
      // whatever a recycled row last showed before any new load starts.
      viewHolder.avatar.setTag(Integer.valueOf(position));
      viewHolder.avatar.setImageResource(2130837821);
      if(!StringUtils.isEmptyOrNull(doc.getImage())) {
         QDApplicationContext.imageLoader.displayImage(doc.getImage(), viewHolder.avatar,
                 QDApplicationContext.buildDisplayOptions(2130837821,2130837821,2130837821));
      }



      return convertView;
   }

   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

   }

   /**
    * Scroll state 0 is idle; reaching it redraws the visible rows.
    */
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      if(scrollState != 0) {
         this.scrollIdle = false;
      } else {
         this.scrollIdle = true;
         this.notifyDataSetChanged();
      }

   }

}
