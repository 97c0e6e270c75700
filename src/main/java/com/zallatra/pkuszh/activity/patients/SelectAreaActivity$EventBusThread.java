/*
 * Posts one chosen CityItem to the default EventBus from its own thread, so subscribers receive
 * the selected area.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.entity.CityItem;

import de.greenrobot.event.EventBus;

class SelectAreaActivity$EventBusThread extends Thread
{
  CityItem cityItem;

  public SelectAreaActivity$EventBusThread(SelectAreaActivity activity, CityItem cityItem)
  {
    this.cityItem = cityItem;
  }

  @Override
  public void run()
  {
    EventBus.getDefault().post(this.cityItem);
  }
}
