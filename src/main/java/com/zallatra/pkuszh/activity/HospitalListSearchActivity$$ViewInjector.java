/*
 * Binds the search screen's view fields to the views with matching ids in the given source and
 * attaches click handlers that call back() and clear(). inject looks up each required view through
 * the Finder, casts it to the field's type and stores it on the target, while reset nulls the same
 * six fields.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.view.listview.NyListView;

public class HospitalListSearchActivity$$ViewInjector<T extends HospitalListSearchActivity> implements Injector<T> {

    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        // The description string is what the Finder reports if the id is missing or the view has
        // the wrong type, so it names both the field and the method bound here.
        view = (View) finder.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'back'");
        target.backButton = (ImageButton) finder.castView(view, R.id.ibBack, "field 'ibBack'");
        // The debouncing listener turns a burst of rapid taps into a single doClick, so back()
        // runs once per tap burst.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                  @Override public void doClick(
                    View v
                  ) {
                    target.back();
                  }
                });
        // This and the remaining fields are bound without a click handler.
        target.searchEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'"), R.id.etSearchContent, "field 'etSearchContent'");
        view = (View) finder.findRequiredView(source, R.id.ibClear, "field 'ibClear' and method 'clear'");
        target.clearButton = (ImageButton) finder.castView(view, R.id.ibClear, "field 'ibClear'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                  @Override public void doClick(
                    View v
                  ) {
                    target.clear();
                  }
                });
        target.searchButton = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ibSearch, "field 'ibSearch'"), R.id.ibSearch, "field 'ibSearch'");
        target.hospitalList = (NyListView) finder.castView((View) finder.findRequiredView(source, R.id.nlyHosipitalList, "field 'nlyHosipitalList'"), R.id.nlyHosipitalList, "field 'nlyHosipitalList'");
        target.emptyLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlEmpty, "field 'rlEmpty'"), R.id.rlEmpty, "field 'rlEmpty'");
    }

    /**
     * Clears exactly the fields that inject assigned, so the target no longer holds these views.
     */
    @Override public void reset(T target) {
        target.backButton = null;
        target.searchEditText = null;
        target.clearButton = null;
        target.searchButton = null;
        target.hospitalList = null;
        target.emptyLayout = null;
    }
}
