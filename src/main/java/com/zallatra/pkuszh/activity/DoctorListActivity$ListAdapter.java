/*
 * Turns the activity's doctorItems into rows of the doctor list. Every method reads
 * activity.doctorItems afresh, so the activity only has to replace the list or append to it and
 * then call notifyDataSetChanged. Each row shows the doctor's name, title, expertise, review count
 * and booking count. It also shows a state icon chosen from y_state and sch, and a photo loaded
 * from the item's image URL over a default picture. A message handler can put a bitmap into the
 * row photo whose tag matches the message code.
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
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.StringUtils;

public class DoctorListActivity$ListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    ListView listView;
    final DoctorListActivity activity;
    /**
     * Finds the photo view tagged msg.what. getView tags each photo with its row position as a
     * boxed Integer, which equals the boxed msg.what, so a message carries a position in what and
     * a Bitmap in obj. If that row is off screen, no view has the tag and the bitmap is not shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ImageView imageView = (ImageView) DoctorListActivity$ListAdapter.this.listView.findViewWithTag(msg.what);
            Bitmap bitmap = (Bitmap) msg.obj;
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }

        }
    };
    private volatile boolean isIdle = true;


    public DoctorListActivity$ListAdapter(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.doctorItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.doctorItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows whose y_state equals stateAvailable are type 0. All other rows, including those with a
     * null y_state, are type 1. getViewTypeCount must stay 2 to cover both types.
     */
    @Override
    public int getItemViewType(int position) {
        return this.activity.doctorItems.get(position).getY_state() != null && this.activity.doctorItems.get(position).getY_state().equals(this.activity.stateAvailable) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent is kept so the handler above can search it for tagged photo views.
        this.listView = (ListView) parent;
        DoctorListActivity$ListAdapter$ViewHolder viewHolder;
        // A row is inflated and its children looked up only when there is no view to recycle;
        // otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity.activity).inflate(R.layout.item_sub_zhuanjiaguahao_info, null);
            viewHolder = new DoctorListActivity$ListAdapter$ViewHolder(this);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.zhuanjiaguahao_doctor_name_text);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.zhuanjiaguahao_doctor_title_text);
            viewHolder.expertView = (TextView) convertView.findViewById(R.id.zhuanjiaguahao_doctor_good_disease_textview);
            viewHolder.goodEvalView = (TextView) convertView.findViewById(R.id.zhuanjiaguahao_doctor_good_num_textview);
            viewHolder.yuyueNumView = (TextView) convertView.findViewById(R.id.zhuanjiaguahao_doctor_total_yuyue_num_textview);
            viewHolder.photoView = (ImageView) convertView.findViewById(R.id.zhuanjiaguahao_doctor_photo_imageview);
            viewHolder.stateIcon = (ImageView) convertView.findViewById(R.id.zhuanjiaguahao_stateicon_textview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DoctorListActivity$ListAdapter$ViewHolder) convertView.getTag();
        }

        DoctorItem todayDoctorItem = this.activity.doctorItems.get(position);
        viewHolder.nameView.setText(todayDoctorItem.getDoctor_name());
        viewHolder.titleView.setText(ApplicationUtil.getDocName(todayDoctorItem.getZcid(), this.activity.activity));
        viewHolder.expertView.setText(todayDoctorItem.getExpert());
        viewHolder.goodEvalView.setText(String.format(this.activity.getResources().getString(R.string.zhuanjiaguahao_doctor_good_at_list), todayDoctorItem.getGood_eval_num()));
        viewHolder.yuyueNumView.setText(String.format(this.activity.getResources().getString(R.string.zhuanjiaguahao_doctor_yuyue_list), todayDoctorItem.getTotal_yuyue_num()));
        // Example: y_state "2" (stopped) with sch "1" gives statelabel_direct_reg, and y_state "2"
        // with any other sch gives statelabel_dged. sch is read only for the available and stopped
        // states.
        if (this.activity.isEqual(todayDoctorItem.getY_state(), this.activity.stateAvailable)) {
            if (this.activity.isStateBooked(todayDoctorItem.getSch())) {
                viewHolder.stateIcon.setImageResource(R.drawable.statelabel_direct_reg);
            } else {
                viewHolder.stateIcon.setImageResource(R.drawable.statelabel_appoint_reg);
            }
        } else if (this.activity.isEqual(todayDoctorItem.getY_state(), this.activity.stateBooked)) {
            viewHolder.stateIcon.setImageResource(R.drawable.statelabel_no_appoint);
        } else if (this.activity.isEqual(todayDoctorItem.getY_state(), this.activity.stateStopped)) {
            if (this.activity.isStateBooked(todayDoctorItem.getSch())) {
                viewHolder.stateIcon.setImageResource(R.drawable.statelabel_direct_reg);
            } else {
                viewHolder.stateIcon.setImageResource(R.drawable.statelabel_dged);
            }
        } else {
            // Any other state clears the icon, so a recycled row does not keep the previous
            // doctor's label.
            viewHolder.stateIcon.setImageDrawable(null);
        }

        // The default picture is set before any load, so a recycled row never shows the previous
        // doctor's photo. With a null or empty URL, the default picture stays.
        viewHolder.photoView.setTag(position);
        viewHolder.photoView.setImageResource(R.drawable.zhuanjia_default);
        if (!StringUtils.isEmptyOrNull(todayDoctorItem.getImage())) {
            QDApplicationContext.imageLoader.displayImage(todayDoctorItem.getImage(), viewHolder.photoView,
                    QDApplicationContext.buildDisplayOptions(R.drawable.zhuanjia_default, R.drawable.zhuanjia_default, R.drawable.zhuanjia_default));
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When scrolling stops, isIdle becomes true and notifyDataSetChanged makes the visible
        // rows bind again.
        if (scrollState != SCROLL_STATE_IDLE) {
            this.isIdle = false;
        } else {
            this.isIdle = true;
            notifyDataSetChanged();
        }

    }
}
