/*
 * Binds five views of the province-and-city screen into the activity's fields and clears them
 * again; ButterKnife runs inject when the activity calls ButterKnife.inject(this), and reset drops
 * the references.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ProvinceCityActivity$$ViewInjector<T extends ProvinceCityActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is absent, and castView then checks the type, so all five fields are set before
   * onCreate goes on.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.locationText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624618, "field 'tvLocationContent'"), 2131624618, "field 'tvLocationContent'"));
    target.refreshIcon = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131624256, "field 'ivRefresh'"), 2131624256, "field 'ivRefresh'"));
    target.locationLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131624617, "field 'rlLocation'"), 2131624617, "field 'rlLocation'"));
    target.backButton = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624176, "field 'btnTopBack'"), 2131624176, "field 'btnTopBack'"));
    target.titleText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'"), 2131624177, "field 'tvTopTitle'"));
  }

  @Override
  public void reset(T target)
  {
    target.locationText = null;
    target.refreshIcon = null;
    target.locationLayout = null;
    target.backButton = null;
    target.titleText = null;
  }
}
