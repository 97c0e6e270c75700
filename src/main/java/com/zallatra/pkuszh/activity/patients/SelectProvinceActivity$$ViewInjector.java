/*
 * Binds the province-selection screen's views to the activity's fields and routes its two
 * clickable views to the activity's onClick; reset clears the bound fields again. Each lookup is a
 * required one, so a layout lacking any of these ids fails during inject rather than leaving a
 * null field.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.zallatra.pkuszh.R;

public class SelectProvinceActivity$$ViewInjector<T extends SelectProvinceActivity>
        implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
        target.topTitle = (TextView) finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
        target.locationText = (TextView) finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
        view = (View) finder.findRequiredView(source, R.id.list, "field 'list'");
        target.listView = (ListView) finder.castView(view, R.id.list, "field 'list'");
        view = (View) finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.emptyView = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
        // The location row is both stored in a field and given a click handler, so one lookup
        // serves both; its description names both uses for the failure message.
        view = (View) finder.findRequiredView(source, R.id.rlLocation, "field 'rlLocation' and method 'onClick'");
        target.locationLayout = (RelativeLayout) finder.castView(view, R.id.rlLocation, "field 'rlLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back arrow gets only a click handler and no field, which is why reset has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        // The debouncing listener forwards to the same onClick as the location row, so onClick
        // must tell the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the five injected fields are nulled; the click listeners stay attached to their
        // views.
        target.topTitle = null;
        target.locationText = null;
        target.listView = null;
        target.emptyView = null;
        target.locationLayout = null;
    }
}
