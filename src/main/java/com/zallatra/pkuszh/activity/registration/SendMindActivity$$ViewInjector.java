/*
 * Binds SendMindActivity's views through a ButterKnife finder, attaches its two click handlers,
 * and clears the view fields again in reset. inject looks up each required view by ID and casts it
 * to the field's type before storing it, so a missing ID or a view of the wrong type fails with
 * the quoted description. The back view only gets a click handler, so it has no field to store or
 * reset.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.view.MyGridView;
import com.zallatra.pkuszh.view.ScrollViewIncludeListView2;

public class SendMindActivity$$ViewInjector<T extends SendMindActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.titleView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624177, "field 'tv_top_title'"), 2131624177, "field 'tv_top_title'"));
    target.mindGridView = ((MyGridView)finder.castView((View)finder.findRequiredView(source, 2131625495, "field 'gvSendMindGridview'"), 2131625495, "field 'gvSendMindGridview'"));
    // This view is looked up once because it is both the sendButton field and the sendMindToDoc
    // click target, which is why the description names both uses.
    View sendMindView = (View)finder.findRequiredView(source, 2131625496, "field 'btSendMind' and method 'sendMindToDoc'");
    target.sendButton = ((Button)finder.castView(sendMindView, 2131625496, "field 'btSendMind'"));
    sendMindView.setOnClickListener(new SendMindActivity$$ViewInjector$1(this, target));
    target.wallTitleView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131625497, "field 'tvWallTitle'"), 2131625497, "field 'tvWallTitle'"));
    target.wallNoView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131625498, "field 'tvWallNo'"), 2131625498, "field 'tvWallNo'"));
    target.wallNoRecentView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131625499, "field 'tvWallNoRecent'"), 2131625499, "field 'tvWallNoRecent'"));
    target.mindListView = ((ScrollViewIncludeListView2)finder.castView((View)finder.findRequiredView(source, 2131625500, "field 'lvSendMindListview'"), 2131625500, "field 'lvSendMindListview'"));
    View backView = (View)finder.findRequiredView(source, 2131624176, "method 'goBack'");
    backView.setOnClickListener(new SendMindActivity$$ViewInjector$2(this, target));
  }
  
  @Override
  public void reset(T target) {
    // reset nulls all seven view fields, but the click listeners stay attached to their views.
    target.titleView = null;
    target.mindGridView = null;
    target.sendButton = null;
    target.wallTitleView = null;
    target.wallNoView = null;
    target.wallNoRecentView = null;
    target.mindListView = null;
  }

}
