/*
 * Holds the title view of one recycled ListAdapter row, stored in the row's tag.
 */
package com.zallatra.pkuszh.activity;

import android.widget.TextView;

public final class ViewHolder{
	public TextView nameView;
	
	final ListAdapter adapter;
	
	public ViewHolder(final ListAdapter adapter){
		this.adapter = adapter;
	}
}
