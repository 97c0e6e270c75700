/*
 * Binds the stop-treatment insurance screen's views to fields of the activity. The surrender text
 * view is wired to return_insurance, and the back view to gotoBack. Each lookup is required, so
 * inject fails if the layout lacks any of the ids. reset clears the ten fields that inject fills.
 */
package com.zallatra.pkuszh.activity.stopserviceinsurance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StopTreatProtectActivity$$ViewInjector<T extends StopTreatProtectActivity>
    implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T activity, Object source)
    {
        // This uses the same title id as the introduction screen's injector.
        activity.tv_top_title = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624177, "field 'tv_top_title'"), 2131624177, "field 'tv_top_title'");
        activity.insurance_number = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624722, "field 'insurance_number'"), 2131624722, "field 'insurance_number'");
        activity.tv_insurance_insured_person = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624723, "field 'tv_insurance_insured_person'"), 2131624723, "field 'tv_insurance_insured_person'");
        activity.tv_insurance_id_no = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624724, "field 'tv_insurance_id_no'"), 2131624724, "field 'tv_insurance_id_no'");
        activity.tv_insurance_phone_no = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624725, "field 'tv_insurance_phone_no'"), 2131624725, "field 'tv_insurance_phone_no'");
        // The local view is kept so the surrender text view gets both its field and its click
        // listener from one lookup.
        View view = (View)finder.findRequiredView(source, 2131624727, "field 'tv_insurance_surrender' and method 'return_insurance'");
        activity.tv_insurance_surrender = (TextView)finder.castView(view, 2131624727, "field 'tv_insurance_surrender'");
        // The debouncing listener collapses quick repeated taps, so one burst opens at most one
        // surrender dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                activity.return_insurance();
            }
        });
        activity.tv_hint = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624568, "field 'tv_hint'"), 2131624568, "field 'tv_hint'");
        activity.tv_insurance_phone = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624728, "field 'tv_insurance_phone'"), 2131624728, "field 'tv_insurance_phone'");
        activity.tv_status_tips = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624726, "field 'tv_status_tips'"), 2131624726, "field 'tv_status_tips'");
        // lin_insurance_number is the container row that bindInsuranceInfo hides when there is no
        // policy number.
        activity.lin_insurance_number = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624721, "field 'lin_insurance_number'"), 2131624721, "field 'lin_insurance_number'");
        ((View)finder.findRequiredView(source, 2131624176, "method 'gotoBack'")).setOnClickListener(new DebouncingOnClickListener() {
            // The back view is looked up only for its click and has no field, so reset has nothing
            // to clear for it.
            @Override
            public void doClick(View view)
            {
                activity.gotoBack();
            }
        });
    }

    /**
     * Sets to null the ten fields assigned in inject; the listeners on the surrender and back
     * views remain.
     */
    @Override
    public void reset(T activity)
    {
        activity.tv_top_title = null;
        activity.insurance_number = null;
        activity.tv_insurance_insured_person = null;
        activity.tv_insurance_id_no = null;
        activity.tv_insurance_phone_no = null;
        activity.tv_insurance_surrender = null;
        activity.tv_hint = null;
        activity.tv_insurance_phone = null;
        activity.tv_status_tips = null;
        activity.lin_insurance_number = null;
    }
}
