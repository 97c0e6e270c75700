/*
 * Binds a comment row's eight view fields from the row view passed as source, and nulls them on
 * reset. Each lookup goes through findRequiredView, so a row layout missing any of these ids fails
 * at bind time. castView converts each view to the field's declared type: LinearLayout,
 * RelativeLayout, RatingBar or TextView.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

// Generated code. Do not modify!
public class DoctorHomeCommentActivity$CommentAdapter$CommentViewHolder$$ViewInjector<T extends DoctorHomeCommentActivity$CommentAdapter$CommentViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Called once per newly inflated row, from the view holder's constructor. Recycled rows keep the
   * references set here, which is why the adapter inflates only when convertView is null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625235, "field 'doctorhome_comment'");
    target.commentLayout = finder.castView(view, 2131625235, "field 'doctorhome_comment'");
    view = finder.findRequiredView(source, 2131625239, "field 'listitem_comment_rb'");
    target.ratingLayout = finder.castView(view, 2131625239, "field 'listitem_comment_rb'");
    view = finder.findRequiredView(source, 2131625241, "field 'listitem_comment_rb2'");
    target.ratingBar = finder.castView(view, 2131625241, "field 'listitem_comment_rb2'");
    view = finder.findRequiredView(source, 2131625237, "field 'listitem_comment_name'");
    target.nameText = finder.castView(view, 2131625237, "field 'listitem_comment_name'");
    view = finder.findRequiredView(source, 2131625238, "field 'listitem_comment_time'");
    target.timeText = finder.castView(view, 2131625238, "field 'listitem_comment_time'");
    view = finder.findRequiredView(source, 2131625244, "field 'listitem_content'");
    target.contentText = finder.castView(view, 2131625244, "field 'listitem_content'");
    view = finder.findRequiredView(source, 2131625243, "field 'listitem_comment_type'");
    target.typeText = finder.castView(view, 2131625243, "field 'listitem_comment_type'");
    view = finder.findRequiredView(source, 2131625245, "field 'll_listcomment'");
    target.replyLayout = finder.castView(view, 2131625245, "field 'll_listcomment'");
  }

  /**
   * Clears every field that inject set, leaving the holder without view references.
   */
  @Override public void reset(T target) {
    target.commentLayout = null;
    target.ratingLayout = null;
    target.ratingBar = null;
    target.nameText = null;
    target.timeText = null;
    target.contentText = null;
    target.typeText = null;
    target.replyLayout = null;
  }
}
