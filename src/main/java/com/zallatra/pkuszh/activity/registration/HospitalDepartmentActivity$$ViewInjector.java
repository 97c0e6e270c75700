/*
 * Binds four views from the source into HospitalDepartmentActivity's package-visible fields during
 * ButterKnife injection, and clears them again on reset. Each lookup uses a resource id plus a
 * field description that appears in the error if the view is missing.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class HospitalDepartmentActivity$$ViewInjector<T extends HospitalDepartmentActivity>
	implements Injector<T>
{

	public void inject(Finder f, T target, Object source)
	{
		// Each required view is looked up in source and then cast to the field's declared type
		// before assignment, so a missing view or a view of the wrong type fails at injection time
		// rather than later.
		target.topRightButton = (TextView)f.castView((View) f.findRequiredView(source, 0x7f0e00f3, "field 'btn_top_right'"), 0x7f0e00f3, "field 'btn_top_right'");
		target.listLayout = (LinearLayout)f.castView((View) f.findRequiredView(source, 0x7f0e0328, "field 'll_list_layout'"), 0x7f0e0328, "field 'll_list_layout'");
		target.emptyView = (TextView)f.castView((View) f.findRequiredView(source, 0x7f0e0086, "field 'empty'"), 0x7f0e0086, "field 'empty'");
		target.noDataLayout = (RelativeLayout)f.castView((View) f.findRequiredView(source, 0x7f0e0089, "field 'rl_no_data_layout'"), 0x7f0e0089, "field 'rl_no_data_layout'");
	}

    /**
     * Releases all four view references so the activity no longer holds them after reset.
     */
    @Override
    public void reset(T target) {
        target.topRightButton  = null;
        target.listLayout   = null;
        target.emptyView   = null;
        target.noDataLayout   = null;
    }

}
