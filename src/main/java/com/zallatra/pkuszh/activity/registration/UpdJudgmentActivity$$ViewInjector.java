/*
 * Binds UpdJudgmentActivity's description field, title and right-hand top view through a
 * ButterKnife finder, and attaches the back and send click handlers. Each required ID is found
 * under source and cast to its field's type. reset clears only the three fields; the listeners
 * stay on their views.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UpdJudgmentActivity$$ViewInjector<T extends UpdJudgmentActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.descEdit = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131625556, "field 'et_updjudgment_des'"), 2131625556, "field 'et_updjudgment_des'"));
    target.titleView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624177, "field 'tv_top_title'"), 2131624177, "field 'tv_top_title'"));
    target.rightButton = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624179, "field 'btn_top_right'"), 2131624179, "field 'btn_top_right'"));
    View backView = (View)finder.findRequiredView(source, 2131624176, "method 'goBack'");
    backView.setOnClickListener(new UpdJudgmentActivity$$ViewInjector$1(this, target));
    // The send view is only used as a click target, so no field holds it and reset does not touch
    // it.
    View sendView = (View)finder.findRequiredView(source, 2131624733, "method 'sendToDoc'");
    sendView.setOnClickListener(new UpdJudgmentActivity$$ViewInjector$2(this, target));
  }
  
  @Override
  public void reset(T target) {
    target.descEdit = null;
    target.titleView = null;
    target.rightButton = null;
  }

}
