/*
 * Binds the name text and item layout of one cell in the class filter grid to
 * PopupClassAdapter.ViewHolder, searching within the row view passed by the holder's constructor;
 * reset nulls both. PopupNatureAdapter inflates the same row layout, so its holder binds the same
 * two ids.
 */
package com.zallatra.pkuszh.activity.medicalcircle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MedicalCircleActivity$PopupClassAdapter$ViewHolder$$ViewInjector<T extends MedicalCircleActivity.PopupClassAdapter.ViewHolder>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, 2131624133, "field 'tvName'");
    target.nameText = ((TextView)finder.castView(view, 2131624133, "field 'tvName'"));
    view = (View)finder.findRequiredView(source, 2131625103, "field 'llHosItem'");
    target.itemLayout = ((LinearLayout)finder.castView(view, 2131625103, "field 'llHosItem'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.nameText = null;
    target.itemLayout = null;
  }
}
