/*
 * Fills each view field of MemEditActivity with a view found by resource id in the given source,
 * and clears those fields again in reset. Every lookup is required, so a layout missing any of
 * these ids makes inject fail rather than leave a field null. The default-patient row is the only
 * view that also gets a click handler, which routes taps to the activity's toggleDefault. The
 * activity relies on inject having run before it touches any of these fields.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class MemEditActivity$$ViewInjector<T extends com.zallatra.pkuszh.activity.userinfo.MemEditActivity> implements Injector<T> {

  @Override public void inject(Finder finder, final T target, Object source) {
    // Each binding looks the view up, then casts it to the field's declared type. The quoted text
    // names the field in the error raised when the view is absent or of the wrong type.
    target.mListView = finder.castView((View) finder.findRequiredView(source, 2131624399, "field \'mListView\'"), 2131624399, "field \'mListView\'");
    target.nameLayout = finder.castView((View) finder.findRequiredView(source, 2131624376, "field \'ll_name\'"), 2131624376, "field \'ll_name\'");
    target.sexLayout = finder.castView((View) finder.findRequiredView(source, 2131624379, "field \'ll_sex\'"), 2131624379, "field \'ll_sex\'");
    target.certTypeLayout = finder.castView((View) finder.findRequiredView(source, 2131624384, "field \'ll_zjlx\'"), 2131624384, "field \'ll_zjlx\'");
    target.certNumLayout = finder.castView((View) finder.findRequiredView(source, 2131624387, "field \'ll_zjhm\'"), 2131624387, "field \'ll_zjhm\'");
    target.phoneLayout = finder.castView((View) finder.findRequiredView(source, 2131624390, "field \'ll_phone\'"), 2131624390, "field \'ll_phone\'");
    target.birthdayLayout = finder.castView((View) finder.findRequiredView(source, 2131624382, "field \'ll_birthday\'"), 2131624382, "field \'ll_birthday\'");
    target.socialCardLayout = finder.castView((View) finder.findRequiredView(source, 2131624393, "field \'ll_shebaoka\'"), 2131624393, "field \'ll_shebaoka\'");
    target.bindingCardLayout = finder.castView((View) finder.findRequiredView(source, 2131624396, "field \'rl_bindingcard\'"), 2131624396, "field \'rl_bindingcard\'");
    target.nameText = finder.castView((View) finder.findRequiredView(source, 2131624133, "field \'tv_name\'"), 2131624133, "field \'tv_name\'");
    target.sexText = finder.castView((View) finder.findRequiredView(source, 2131624380, "field \'tv_sex\'"), 2131624380, "field \'tv_sex\'");
    target.certTypeText = finder.castView((View) finder.findRequiredView(source, 2131624385, "field \'tv_zjlx\'"), 2131624385, "field \'tv_zjlx\'");
    target.certNumText = finder.castView((View) finder.findRequiredView(source, 2131624388, "field \'tv_zjhm\'"), 2131624388, "field \'tv_zjhm\'");
    target.phoneText = finder.castView((View) finder.findRequiredView(source, 2131624391, "field \'tv_phone\'"), 2131624391, "field \'tv_phone\'");
    target.birthdayText = finder.castView((View) finder.findRequiredView(source, 2131624383, "field \'tv_birthday\'"), 2131624383, "field \'tv_birthday\'");
    target.socialCardText = finder.castView((View) finder.findRequiredView(source, 2131624395, "field \'tv_shebaoka\'"), 2131624395, "field \'tv_shebaoka\'");
    target.titleText = finder.castView((View) finder.findRequiredView(source, 2131624177, "field \'tv_top\'"), 2131624177, "field \'tv_top\'");
    target.backButton = finder.castView((View) finder.findRequiredView(source, 2131624176, "field \'btn_back\'"), 2131624176, "field \'btn_back\'");
    target.rightButton = finder.castView((View) finder.findRequiredView(source, 2131624179, "field \'btn_right\'"), 2131624179, "field \'btn_right\'");
    target.nameArrow = finder.castView((View) finder.findRequiredView(source, 2131624378, "field \'iv_name_go\'"), 2131624378, "field \'iv_name_go\'");
    target.sexArrow = finder.castView((View) finder.findRequiredView(source, 2131624381, "field \'iv_sex_go\'"), 2131624381, "field \'iv_sex_go\'");
    target.certTypeArrow = finder.castView((View) finder.findRequiredView(source, 2131624386, "field \'iv_zjlx_go\'"), 2131624386, "field \'iv_zjlx_go\'");
    target.avatarArrow = finder.castView((View) finder.findRequiredView(source, 2131624389, "field \'im_zjhm_go\'"), 2131624389, "field \'im_zjhm_go\'");
    target.phoneArrow = finder.castView((View) finder.findRequiredView(source, 2131624392, "field \'iv_phone_arraw\'"), 2131624392, "field \'iv_phone_arraw\'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, 2131624375, "field \'svMyedit\'"), 2131624375, "field \'svMyedit\'");
    // This view is held in a local because it is both assigned to a field and given a click
    // listener, so it is looked up only once.
    View view;
    view = finder.findRequiredView(source, 2131624397, "field \'rlSetDefault\' and method \'changeDefaultPatientStatus\'");
    target.defaultLayout = finder.castView(view, 2131624397, "field \'rlSetDefault\'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. Without it, a fast double tap could toggle the default flag twice and end where it
    // started.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // Each accepted click flips isDefault and swaps the check icon; the flag is sent later by
        // save.
        target.toggleDefault();
      }
    });
    target.defaultStatusText = finder.castView((View) finder.findRequiredView(source, 2131624398, "field \'tvDefaultPatientStatus\'"), 2131624398, "field \'tvDefaultPatientStatus\'");
  }

  /**
   * Nulls every field that inject assigned, in the same set. The click listener attached in inject
   * stays on the view.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.nameLayout = null;
    target.sexLayout = null;
    target.certTypeLayout = null;
    target.certNumLayout = null;
    target.phoneLayout = null;
    target.birthdayLayout = null;
    target.socialCardLayout = null;
    target.bindingCardLayout = null;
    target.nameText = null;
    target.sexText = null;
    target.certTypeText = null;
    target.certNumText = null;
    target.phoneText = null;
    target.birthdayText = null;
    target.socialCardText = null;
    target.titleText = null;
    target.backButton = null;
    target.rightButton = null;
    target.nameArrow = null;
    target.sexArrow = null;
    target.certTypeArrow = null;
    target.avatarArrow = null;
    target.phoneArrow = null;
    target.scrollView = null;
    target.defaultLayout = null;
    target.defaultStatusText = null;
  }
}
