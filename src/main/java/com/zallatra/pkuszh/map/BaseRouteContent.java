/*
 * Base for route result panels: the constructor stores the map, context and the start and end
 * titles, and derives a LayoutInflater and a PreferencesHelper from the same context. routeResult,
 * view and layout stay null until a subclass assigns them, so their getters return null before
 * that.
 */
package com.zallatra.pkuszh.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.route.RouteResult;
import com.zallatra.pkuszh.util.PreferencesHelper;

public abstract class BaseRouteContent{
	protected RouteResult routeResult;
	protected Context context;
	protected AMap  map;
	protected LayoutInflater inflater;
	protected PreferencesHelper prefs;

	protected String startText, endText;

	protected LinearLayout layout;
	public LinearLayout getLayout() {
		return layout;
	}

	protected View view;
	public View getView() {
		return view;
	}
	
	public BaseRouteContent(Context context, AMap amap, String startAddressTitle,
			String endAddressTitle) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.map=amap;
		this.prefs=new PreferencesHelper(context);
		this.startText=startAddressTitle;
		this.endText=endAddressTitle;
	}
	
	public RouteResult getRouteResult() {
		return routeResult;
	}
}
