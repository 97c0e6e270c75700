/*
 * Keeps the city-name text view of one inflated row so recycled rows skip the lookup; the
 * constructor binds it at once.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class ProvinceCityActivity$CityAdapter$ViewHolder
{
  TextView cityName;
  final ProvinceCityActivity$CityAdapter adapter;

  ProvinceCityActivity$CityAdapter$ViewHolder(ProvinceCityActivity$CityAdapter adapter, View view)
  {
    this.adapter = adapter;
    ButterKnife.inject(this, view);
  }
}
