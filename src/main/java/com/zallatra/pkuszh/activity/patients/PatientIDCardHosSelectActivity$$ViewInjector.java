/*
 * Binds the hospital selection activity's widgets. For each id, ButterKnife's Finder looks up the
 * view in source, casts it to the field's widget type and stores it on the target's
 * package-visible field. The city row also gets a click handler that opens the province selection
 * screen. reset clears the same fields afterwards.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded to the activity so inject can write its fields directly, with no reflection.
 */
public class PatientIDCardHosSelectActivity$$ViewInjector<T extends com.zallatra.pkuszh.activity.patients.PatientIDCardHosSelectActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the description string, if the layout has no view with
        // this id. castView fails if the view is not of the field's type, so a layout change
        // surfaces here rather than later as a null field.
        view = finder.findRequiredView(source, 2131624177, "field 'tv_top'");
        target.tvTop = (TextView) finder.castView(view, 2131624177, "field 'tv_top'");
        view = finder.findRequiredView(source, 2131624176, "field 'btn_back'");
        target.btnBack = (TextView) finder.castView(view, 2131624176, "field 'btn_back'");
        view = finder.findRequiredView(source, 2131624179, "field 'btn_right'");
        target.btnRight = (TextView) finder.castView(view, 2131624179, "field 'btn_right'");
        view = finder.findRequiredView(source, 2131624558, "field 'tvProvinceCityTitle'");
        target.provinceCityTitle = (TextView) finder.castView(view, 2131624558, "field 'tvProvinceCityTitle'");
        // One lookup serves both the cityLayout field and the click binding. That is why the
        // description names a field and a method.
        view = finder.findRequiredView(source, 2131624557, "field 'rlCityLayout' and method 'goSelectCity'");
        target.cityLayout = (RelativeLayout) finder.castView(view, 2131624557, "field 'rlCityLayout'"
        );
        ((View) view)
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // The debounced listener forwards the click to openProvinceSelect. It
                        // captures the final target, so it keeps calling the same activity
                        // instance.
                        target.openProvinceSelect();
                    }
                });
        view = finder.findRequiredView(source, 2131624560, "field 'areaList'");
        target.areaList = (ListView) finder.castView(view, 2131624560, "field 'areaList'");
        view = finder.findRequiredView(source, 2131624561, "field 'hosepitalList'");
        target.hospitalList = (ListView) finder.castView(view, 2131624561, "field 'hosepitalList'");
        view = finder.findRequiredView(source, 2131624070, "field 'empty'");
        target.emptyView = (TextView) finder.castView(view, 2131624070, "field 'empty'");
        view = finder.findRequiredView(source, 2131624073, "field 'rlNoDataLayout'");
        target.noDataLayout = (RelativeLayout) finder.castView(view, 2131624073, "field 'rlNoDataLayout'");
        view = finder.findRequiredView(source, 2131624559, "field 'll_hos_layout'");
        target.hospitalLayout = (LinearLayout) finder.castView(view, 2131624559, "field 'll_hos_layout'"
        );
    }

    @Override
    public void reset(T target) {
        // Nulls the ten fields that inject assigned. The click listener set on the city row is
        // left attached to that view.
        target.tvTop = null;
        target.btnBack = null;
        target.btnRight = null;
        target.provinceCityTitle = null;
        target.cityLayout = null;
        target.areaList = null;
        target.hospitalList = null;
        target.emptyView = null;
        target.noDataLayout = null;
        target.hospitalLayout = null;
    }
}
