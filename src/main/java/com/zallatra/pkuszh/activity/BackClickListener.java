/*
 * Closes FenYuan_Activity from its header back control without setting a result, so the caller
 * gets none.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	
	final FenYuan_Activity activity;
	BackClickListener(final FenYuan_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
