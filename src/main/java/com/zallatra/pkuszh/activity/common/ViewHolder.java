package com.zallatra.pkuszh.activity.common;

import android.util.SparseArray;
import android.view.View;

/**
 * Row view cache for adapters: findView looks a child up once per row and keeps it in the row's
 * tag.
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View row, int id) {
		SparseArray<View> views = (SparseArray<View>) row.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			row.setTag(views);
		}
		View child = views.get(id);
		if (child == null) {
			child = row.findViewById(id);
			views.put(id, child);
		}
		return (T) child;
	}
}
