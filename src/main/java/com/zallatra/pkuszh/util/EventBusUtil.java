/*
 * Guards register and unregister on the default EventBus with isRegistered, so a second register
 * of the same subscriber does nothing instead of throwing.
 */
package com.zallatra.pkuszh.util;

import de.greenrobot.event.EventBus;

/**
 * Registers subscribers on the default EventBus once.
 */
public class EventBusUtil {

	public static void registerEventBus(Object subscriber) {
		if (!EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().register(subscriber);
		}
	}

	public static void unregisterEventBus(Object subscriber) {
		if (EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().unregister(subscriber);
		}
	}
}
