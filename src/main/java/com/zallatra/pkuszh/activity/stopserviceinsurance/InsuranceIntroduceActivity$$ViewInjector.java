/*
 * Binds the insurance-introduction screen's views to fields of the activity through ButterKnife's
 * Finder, and wires the back button and the top-right button to the activity's back and
 * gotoDetailedProvisions methods. inject needs the activity's layout to be set already, because
 * each findRequiredView looks its id up in source and fails when the view is missing, using the
 * quoted text to name it. reset clears the same fields that inject fills.
 */
package com.zallatra.pkuszh.activity.stopserviceinsurance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class InsuranceIntroduceActivity$$ViewInjector<T extends InsuranceIntroduceActivity>
    implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T activity, Object source)
    {
        // The found View is kept in a local so the same instance both fills btnTopBack and gets
        // the click listener below.
        View view = (View)finder.findRequiredView(source, 2131624176, "field 'btnTopBack' and method 'back'");
        // castView checks that the found view really is a TextView before it is stored in the
        // field.
        activity.btnTopBack = (TextView)finder.castView(view, 2131624176, "field 'btnTopBack'");
        // ButterKnife's debouncing listener collapses rapid repeated taps into one call of the
        // activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                activity.back();
            }
        });
        // The title view is bound only as a field and gets no click handling.
        activity.tvTopTitle = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'"), 2131624177, "field 'tvTopTitle'");
        // The local view is reused for the top-right button, which is bound both as a field and as
        // a click source.
        view = (View)finder.findRequiredView(source, 2131624179, "field 'btnTopRight' and method 'gotoDetailedProvisions'");
        activity.btnTopRight = (TextView)finder.castView(view, 2131624179, "field 'btnTopRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                activity.gotoDetailedProvisions();
            }
        });
        // The remaining text fields are bound in the same way, each needing its id to exist in the
        // inflated layout.
        activity.tvInsuranceFee = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624261, "field 'tvInsuranceFee'"), 2131624261, "field 'tvInsuranceFee'");
        activity.tvClaimFee = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624262, "field 'tvClaimFee'"), 2131624262, "field 'tvClaimFee'");
        activity.tvPurchaseLimit = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624263, "field 'tvPurchaseLimit'"), 2131624263, "field 'tvPurchaseLimit'");
        activity.tvPurchaseLimitT = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624264, "field 'tvPurchaseLimitT'"), 2131624264, "field 'tvPurchaseLimitT'");
        activity.tvExpiryDate = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624265, "field 'tvExpiryDate'"), 2131624265, "field 'tvExpiryDate'");
        activity.tvInsuranceLiability = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624266, "field 'tvInsuranceLiability'"), 2131624266, "field 'tvInsuranceLiability'");
        activity.tvSurrenderRule = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624267, "field 'tvSurrenderRule'"), 2131624267, "field 'tvSurrenderRule'");
        activity.tvCustomerServicePhone = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624268, "field 'tvCustomerServicePhone'"), 2131624268, "field 'tvCustomerServicePhone'");
    }

    /**
     * Sets to null all eleven fields that inject assigned; the click listeners stay attached to
     * the views themselves.
     */
    @Override
    public void reset(T activity)
    {
        activity.btnTopBack = null;
        activity.tvTopTitle = null;
        activity.btnTopRight = null;
        activity.tvInsuranceFee = null;
        activity.tvClaimFee = null;
        activity.tvPurchaseLimit = null;
        activity.tvPurchaseLimitT = null;
        activity.tvExpiryDate = null;
        activity.tvInsuranceLiability = null;
        activity.tvSurrenderRule = null;
        activity.tvCustomerServicePhone = null;
    }
}
