/*
 * Binds SelectAreaActivity's view fields once onCreate has set the content view. inject looks up
 * each view by id in source through the ButterKnife Finder, casts it to the field's declared type
 * and assigns it; reset clears the same fields back to null. findRequiredView fails with the given
 * description when a view is missing, so the layout must contain all eight ids.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectAreaActivity$$ViewInjector<T extends SelectAreaActivity> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // One view object serves as both the btnTopBack field and the click target, so the listener
    // sits on exactly the view stored in that field.
    View view = (View) finder.findRequiredView(source, 2131624176, "field 'btnTopBack' and method 'onClick'");
    target.btnTopBack = ((TextView)finder.castView(view, 2131624176, "field 'btnTopBack'"));
    view.setOnClickListener(new SelectAreaActivity$$ViewInjector$1(this, target));
    target.tvTopTitle = ((TextView)finder.castView((View) finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'"), 2131624177, "field 'tvTopTitle'"));
    target.tvMyLocation = ((TextView)finder.castView((View) finder.findRequiredView(source, 2131625488, "field 'tvMyLocation'"), 2131625488, "field 'tvMyLocation'"));
    target.tvLocation = ((TextView)finder.castView((View) finder.findRequiredView(source, 2131625489, "field 'tvLocation'"), 2131625489, "field 'tvLocation'"));
    target.rlLocation = ((RelativeLayout)finder.castView((View) finder.findRequiredView(source, 2131624617, "field 'rlLocation'"), 2131624617, "field 'rlLocation'"));
    target.tvAreaTitle = ((TextView)finder.castView((View) finder.findRequiredView(source, 2131625490, "field 'tvAreaTitle'"), 2131625490, "field 'tvAreaTitle'"));
    target.list = ((ListView)finder.castView((View) finder.findRequiredView(source, 2131624069, "field 'list'"), 2131624069, "field 'list'"));
    target.empty = ((TextView)finder.castView((View) finder.findRequiredView(source, 2131624070, "field 'empty'"), 2131624070, "field 'empty'"));
  }

  @Override
  public void reset(T target)
  {
    // Nulls every field that inject set, so the activity stops referencing the views.
    target.btnTopBack = null;
    target.tvTopTitle = null;
    target.tvMyLocation = null;
    target.tvLocation = null;
    target.rlLocation = null;
    target.tvAreaTitle = null;
    target.list = null;
    target.empty = null;
  }
}
