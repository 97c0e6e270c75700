/*
 * Refreshes both clear icons whenever either text field gains or loses focus. The view argument is
 * ignored, so one instance serves both fields.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import com.zallatra.pkuszh.util.ViewCommonUtils;

public class PhoneChangeActivity$MyFocusedListener implements View.OnFocusChangeListener {

	final PhoneChangeActivity activity;
	public PhoneChangeActivity$MyFocusedListener(PhoneChangeActivity phonechangeactivity)
	{
		activity = phonechangeactivity;
	}
	
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ViewCommonUtils.updateClearButtonOnFocus(activity.phoneEdit,
        		activity.phoneClearButton);
        ViewCommonUtils.updateClearButtonOnFocus(activity.codeEdit,
        		activity.codeClearButton);
    }
}
