/*
 * List adapter that renders MyCommentActivity's commented items straight from the activity's
 * hasCommentItems list, so count and content follow that list as it is replaced or appended.
 * getView recycles rows through a tagged ViewHolder, fills the shared doctor, rating and time
 * fields, then applies type-specific labels, colours, dates and prices, and attaches fresh touch
 * listeners that open the comment or its source record.
 */
package com.zallatra.pkuszh.activity.comment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.entity.CommentItem;
import com.zallatra.pkuszh.util.StringUtils;

public class MyCommentActivity$MyhasCommentAdapter extends BaseAdapter {
    final MyCommentActivity activity;

    public MyCommentActivity$MyhasCommentAdapter(MyCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the activity's list on every call, so it must be non-null while attached; the handler
     * only creates this adapter after a non-empty first page.
     */
    public int getCount() {
        return this.activity.hasCommentItems.size();
    }

    public Object getItem(int position) {
        return this.activity.hasCommentItems.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MyCommentActivity$MyhasCommentAdapter$ViewHolder holder;
        // A row is inflated and tagged with a new holder only when no recycled view is given;
        // otherwise the holder comes back from the tag.
        if(null == convertView) {
            convertView = LayoutInflater.from(this.activity.activity).inflate(2130968842, parent, false);
            holder = new MyCommentActivity$MyhasCommentAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyCommentActivity$MyhasCommentAdapter$ViewHolder)convertView.getTag();
        }

        final CommentItem item = (CommentItem)this.activity.hasCommentItems.get(position);
        // An empty or null image falls back to the same drawable the loader uses in its display
        // options.
        if(!StringUtils.isEmptyOrNull(item.getImage())) {
            QDApplicationContext.imageLoader.displayImage(item.getImage(), holder.avatarImage, QDApplicationContext.createDisplayOptions(2130837821));
        } else {
            holder.avatarImage.setImageResource(2130837821);
        }

        holder.rightButton.setText("点评详情");
        holder.rightButton.setOnTouchListener(new MyCommentActivity$MyhasCommentAdapter$1(this, item));
        holder.doctorNameView.setText(item.getDoctor_name());
        holder.doctorTitleView.setText(item.getZc_name());
        holder.doctorHospitalView.setText(item.getUnit_name());
        holder.doctorKeshiView.setText(item.getDep_name());
        // overall is a numeric string parsed to an int, so ratings are whole stars: "4" gives 4.0.
        holder.ratingBar.setRating((float)Integer.valueOf(item.getOverall()).intValue());
        holder.zongpingTimeView.setText(item.getAdd_time());
        // Defaults are reset on every bind because a recycled row may still carry another type's
        // visibility: price shown, name hidden.
        holder.priceLayout.setVisibility(View.VISIBLE);
        holder.nameLayout.setVisibility(View.GONE);
        // Type 0 is a visit, 3 a free consultation, 4 a paid consultation and 5 a private doctor,
        // matching the tab titles; 1, 2 and other values keep only the shared fields and defaults.
        switch(Integer.valueOf(item.getType()).intValue()) {
        case 0:
            holder.nameLayout.setVisibility(View.VISIBLE);
            holder.itemIndicatorView.setText("就诊");
            holder.patientNameView.setText(item.getTruename());
            holder.itemIndicatorView.setBackgroundColor(this.activity.getResources().getColor(2131558520));
            holder.jiuzhenDateView.setText("就诊时间  " + item.getTo_time());
            holder.leftButton.setText("订单详情");
            holder.jiuzhenPriceView.setText("费用 ￥" + item.getGuahao_amt());
            break;
        case 3:
            holder.itemIndicatorView.setText("免费咨询");
            holder.itemIndicatorView.setBackgroundColor(Color.parseColor("#FF65c0ff"));
            holder.leftButton.setText("查看对话");
            holder.jiuzhenDateView.setText("时间  " + item.getBegin_time() + " 至 " + item.getEnd_time());
            // Free consultations show no price row.
            holder.priceLayout.setVisibility(View.GONE);
            break;
        case 4:
            holder.itemIndicatorView.setText("付费咨询");
            holder.itemIndicatorView.setBackgroundColor(Color.parseColor("#FF7bd7f9"));
            holder.leftButton.setText("查看对话");
            holder.jiuzhenDateView.setText("时间  " + item.getBegin_time() + " 至 " + item.getEnd_time());
            holder.jiuzhenPriceView.setText("费用 ￥" + item.getAsk_pri());
        // Type 4 ends here at the shared break.
        case 1:
        case 2:
        default:
            break;
        case 5:
            holder.itemIndicatorView.setText("私人医生");
            holder.itemIndicatorView.setBackgroundColor(Color.parseColor("#FFffc86a"));
            holder.leftButton.setText("查看对话");
            holder.jiuzhenDateView.setText("时间  " + item.getBegin_time() + " 至 " + item.getEnd_time());
            holder.jiuzhenPriceView.setText("费用 ￥" + item.getVip_pri());
        }

        // A new listener is set on every bind so a recycled row acts on its current item, not the
        // one it showed before.
        holder.leftButton.setOnTouchListener(new MyCommentActivity$MyhasCommentAdapter$2(this, item));
        return convertView;
    }
}
