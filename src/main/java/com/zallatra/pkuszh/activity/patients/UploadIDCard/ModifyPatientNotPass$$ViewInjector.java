/*
 * Adds click handling for ModifyPatientNotPass. After the superclass has bound the shared views,
 * the ll_exchange view and the top right button each get a debouncing listener that passes the
 * clicked view to target.set_listener.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import android.view.View;

import com.zallatra.pkuszh.R;

import butterknife.ButterKnife;

public class ModifyPatientNotPass$$ViewInjector<T extends ModifyPatientNotPass> extends CommonUploadPatientActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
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

  /**
   * This class only attaches listeners and keeps no view fields of its own, so reset has nothing
   * to clear and just delegates.
   */
  @Override public void reset(T target) {
    super.reset(target);
  }
}
