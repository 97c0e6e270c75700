/*
 * Binds the five views that CommentInfoActivity declares to its fields by resource id when inject
 * runs, and sets the same fields back to null on reset.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class CommentInfoActivity$$ViewInjector<T extends CommentInfoActivity> implements Injector<T>
{
  @Override
  public void inject(final Finder finder, T target, Object source) {
    // findRequiredView throws when the source has no view with the id, and the description string
    // names the field in that error; castView then casts the view to the field's type.
    target.img = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131624079, "field 'img'"), 2131624079, "field 'img'"));
    target.llCommentInfo = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624074, "field 'llCommentInfo'"), 2131624074, "field 'llCommentInfo'"));
    target.comInfoReason = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624088, "field 'com_info_reason'"), 2131624088, "field 'com_info_reason'"));
    target.reState = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131624075, "field 're_state'"), 2131624075, "field 're_state'"));
    target.state = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624077, "field 'state'"), 2131624077, "field 'state'"));
  }

  @Override
  public void reset(T target)
  {
    // Clearing the fields drops the activity's references to the views so they are not used after
    // unbinding.
    target.img = null;
    target.llCommentInfo = null;
    target.comInfoReason = null;
    target.reState = null;
    target.state = null;
  }
}
