/*
 * Supplies the comment list rows for DoctorHomeCommentActivity. Counts and items are read live
 * from the activity's comments field, so replacing or appending to that list and then calling
 * notifyDataSetChanged is enough to refresh. getView binds one comment into a new or recycled row
 * through its view holder. addRelistViews then appends one small row per reply under that comment.
 */
package com.zallatra.pkuszh.activity.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.entity.Relist;
import com.zallatra.pkuszh.entity.UserCommentItem;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.DateUtil;
import com.zallatra.pkuszh.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DoctorHomeCommentActivity$CommentAdapter
  extends BaseAdapter
{
  final DoctorHomeCommentActivity activity;
  private LayoutInflater inflater;
  
  public DoctorHomeCommentActivity$CommentAdapter(DoctorHomeCommentActivity activity, Context context)
  {
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
  }
  
  // Adds one row per reply from startPosition up to endPosition (exclusive) to the layout
  public void addRelistViews(List<Relist> relists, LinearLayout itemLayout, int startPosition, int endPosition)
  {
    for (int i = startPosition; i < endPosition; i++)
    {
      Relist relist = relists.get(i);
      View relistView = this.inflater.inflate(2130968841, null);
      TextView name = (TextView) relistView.findViewById(2131624133);
      TextView time = (TextView) relistView.findViewById(2131624519);
      TextView content = (TextView) relistView.findViewById(2131624052);
      TextView index = (TextView) relistView.findViewById(2131625270);
      name.setText(relist.getUsername());
      time.setText(DateUtil.formatRelativeTime(relist.getAdd_time()));
      content.setText(relist.getContent());
      // Concatenation is evaluated left to right, so 1 + i is summed first: i = 0 gives "1 #" and
      // i = 4 gives "5 #".
      index.setText(1 + i + " #");
      itemLayout.addView(relistView);
    }
  }
  
  @Override
  public int getCount()
  {
    // Reads the activity's current list on every call, so that list must not be null; onCreate
    // creates it before the adapter is attached.
    return this.activity.comments.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.activity.comments.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    DoctorHomeCommentActivity$CommentAdapter$CommentViewHolder holder;
    if (convertView == null)
    {
      // Inflates a row only when there is nothing to recycle. The holder stored as the tag lets
      // later calls skip the view lookups.
      convertView = LayoutInflater.from(this.activity.activity).inflate(2130968831, null);
      holder = new DoctorHomeCommentActivity$CommentAdapter$CommentViewHolder(this, convertView);
      convertView.setTag(holder);
    }
    else
    {
      holder = (DoctorHomeCommentActivity$CommentAdapter$CommentViewHolder) convertView.getTag();
    }
    UserCommentItem comment = this.activity.comments.get(position);
    // Odd and even positions get different backgrounds, so the rows alternate.
    if (position % 2 != 0) {
      holder.commentLayout.setBackgroundDrawable(this.activity.getResources().getDrawable(2131558424));
    } else {
      holder.commentLayout.setBackgroundDrawable(this.activity.getResources().getDrawable(2131558692));
    }
    if (!StringUtils.isEmptyOrNull(comment.getAssess()))
    {
      holder.ratingLayout.setVisibility(View.VISIBLE);
      // The bar shows 5 minus the overall value, e.g. an overall of "1" shows 4. A non-numeric
      // value throws NumberFormatException here.
      holder.ratingBar.setRating(5 - Integer.valueOf(comment.getOverall()).intValue());
    }
    else
    {
      holder.ratingLayout.setVisibility(View.GONE);
    }
    holder.typeText.setText(ApplicationUtil.resolveDocName(comment.getType(), this.activity.activity));
    if (comment.getUsername() != null && !comment.getUsername().equals("")) {
      holder.nameText.setText(comment.getUsername());
    } else {
      holder.nameText.setText("匿名");
    }
    if (!StringUtils.isEmptyOrNull(comment.getAdd_time()))
    {
      SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
      // add_time is read as seconds since the epoch and multiplied by 1000 for Date, e.g.
      // "1500000000" becomes 1500000000000 ms. It is then printed as year/month/day in the default
      // time zone.
      long seconds = Long.valueOf(comment.getAdd_time());
      Date date = new Date(seconds * 1000L);
      holder.timeText.setText(format.format(date));
    }
    else
    {
      holder.timeText.setText("");
    }
    holder.contentText.setText(comment.getContent());
    List<Relist> relists = comment.getRelist();
    // A recycled row still holds the previous comment's replies, so they are removed before this
    // comment's replies are added.
    holder.replyLayout.removeAllViews();
    if (relists != null) {
      addRelistViews(relists, holder.replyLayout, 0, relists.size());
    }
    return convertView;
  }
}
