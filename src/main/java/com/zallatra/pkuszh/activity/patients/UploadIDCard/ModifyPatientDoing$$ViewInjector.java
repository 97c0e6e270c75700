/*
 * Adds click handling for ModifyPatientDoing. After the superclass has bound the shared views, the
 * ll_exchange view and the top right button each get a debouncing listener. That listener passes
 * the clicked view to target.set_listener, which then switches on the view's id.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import android.view.View;

import com.zallatra.pkuszh.R;

import butterknife.ButterKnife;

public class ModifyPatientDoing$$ViewInjector<T extends ModifyPatientDoing> extends CommonUploadPatientActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with an error quoting the given description when the layout lacks the
    // id, so both ids must exist in this screen's layout.
    view = (View) finder.findRequiredView(source, R.id.ll_exchange, "method 'set_listener'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.set_listener(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.top_comm_right_button, "method 'set_listener'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.set_listener(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);
  }
}
