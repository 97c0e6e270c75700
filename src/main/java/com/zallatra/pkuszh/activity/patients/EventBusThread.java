/*
 * Posts one event to the default EventBus on this thread when it is started, and does nothing if
 * the event is null.
 */
package com.zallatra.pkuszh.activity.patients;

import de.greenrobot.event.EventBus;

/**
 * 文件描述:在子线程中通过 EventBus 发布事件
 */
public class EventBusThread extends Thread {
    private Object event;

    public EventBusThread(Object event) {
        this.event = event;
    }

    @Override
    public void run() {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
