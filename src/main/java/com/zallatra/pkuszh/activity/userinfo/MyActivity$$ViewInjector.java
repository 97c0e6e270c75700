/*
 * Binds MyActivity's view fields and click handlers to views found by resource id, and clears
 * those fields again. MyActivity.onCreate calls ButterKnife.inject after setContentView, and that
 * call reaches inject here. Every lookup is required, so a missing id stops binding with
 * ButterKnife's error, which names the field or method given in the quoted description.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallatra.pkuszh.view.CircleImageView;

public class MyActivity$$ViewInjector<T extends MyActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * The settings view is both a field and a click target, so it is looked up once and reused. Each
   * other field is found and cast in a single expression.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, 2131624421, "field 'myactivitySetting' and method 'gotoSetting'");
    target.settingView = ((ImageView)finder.castView(view, 2131624421, "field 'myactivitySetting'"));
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a quick double tap calls gotoSetting once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.gotoSetting();
      }
    });
    target.activeCentralLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624438, "field 'llActiveCentral'"), 2131624438, "field 'llActiveCentral'"));
    target.guahaoRedDot = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624429, "field 'my_guahao_red'"), 2131624429, "field 'my_guahao_red'"));
    target.zixunRedDot = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624433, "field 'my_zixun_red'"), 2131624433, "field 'my_zixun_red'"));
    target.jiahaoRedDot = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624431, "field 'my_jiahao_red'"), 2131624431, "field 'my_jiahao_red'"));
    target.sirenRedDot = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624435, "field 'my_siren_red'"), 2131624435, "field 'my_siren_red'"));
    target.balanceText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624425, "field 'tv_balance'"), 2131624425, "field 'tv_balance'"));
    target.portrait = ((CircleImageView)finder.castView((View)finder.findRequiredView(source, 2131624420, "field 'userPortrait'"), 2131624420, "field 'userPortrait'"));
    // activityLayout must be bound here before onCreate reads its layout params to add the
    // status-bar margin.
    target.activityLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624416, "field 'lin_activity_my'"), 2131624416, "field 'lin_activity_my'"));
    ((View)finder.findRequiredView(source, 2131624422, "method 'gotoWallet'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.gotoWallet();
      }
    });
    ((View)finder.findRequiredView(source, 2131624426, "method 'gotoBankCards'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.gotoBankCards();
      }
    });
    ((View)finder.findRequiredView(source, 2131624415, "method 'gotoLoginout'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.gotoLoginout();
      }
    });
  }

  /**
   * Nulls only the nine view fields. The click listeners set in inject stay attached to their
   * views, and MyActivity's non-view fields are untouched.
   */
  @Override
  public void reset(T target)
  {
    target.settingView = null;
    target.activeCentralLayout = null;
    target.guahaoRedDot = null;
    target.zixunRedDot = null;
    target.jiahaoRedDot = null;
    target.sirenRedDot = null;
    target.balanceText = null;
    target.portrait = null;
    target.activityLayout = null;
  }
}
