/*
 * Fills the city row holder's single text field from its row view and clears it on reset; the
 * holder's constructor triggers inject through ButterKnife.inject(this, view).
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ProvinceCityActivity$CityAdapter$ViewHolder$$ViewInjector<T extends ProvinceCityActivity$CityAdapter$ViewHolder>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.cityName = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131625435, "field 'cityName'"), 2131625435, "field 'cityName'"));
  }

  @Override
  public void reset(T target)
  {
    target.cityName = null;
  }
}
