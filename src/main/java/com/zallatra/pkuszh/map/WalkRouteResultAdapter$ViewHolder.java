/*
 * Holds one list row's text view, which ButterKnife fills while the holder is built from the row
 * view.
 */
package com.zallatra.pkuszh.map;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class WalkRouteResultAdapter$ViewHolder{
	
		  TextView textView;
		
	
		 WalkRouteResultAdapter$ViewHolder(View view) {
			 ButterKnife.inject(this, view);
		  }
}
