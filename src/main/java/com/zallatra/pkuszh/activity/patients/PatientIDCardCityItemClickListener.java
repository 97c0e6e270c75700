/*
 * Handles a tap on a city row: takes the City at that position from the activity's cityList and
 * stamps it with the activity's provinceName. It then posts the City on the default EventBus for a
 * waiting subscriber and closes the list.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;
import android.widget.AdapterView;

import com.zallatra.pkuszh.entity.ProvinceCityItem.City;

import de.greenrobot.event.EventBus;

class PatientIDCardCityItemClickListener implements AdapterView.OnItemClickListener {
  final PatientIDCardCityActivity activity;

  PatientIDCardCityItemClickListener(PatientIDCardCityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    City city = activity.cityList.get(position);
    city.setProvince_name(activity.provinceName);
    EventBus.getDefault().post(city);
    activity.finish();
  }
}
