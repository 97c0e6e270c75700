/*
 * Serializable event that holds an activity_type string; the getter returns "" instead of null.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

/**
 * 事件类
 * 
 */
public class ActivityEvent implements Serializable {

    private static final long serialVersionUID = 2639490352153105514L;
	private String activity_type;

	public ActivityEvent(String activity_type) {
		this.activity_type = activity_type;
	}

	public String getActivity_type() {
		return activity_type == null ? "" : activity_type;
	}

}
