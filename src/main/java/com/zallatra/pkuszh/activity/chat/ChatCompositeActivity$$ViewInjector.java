/*
 * Binds the chat screen's views into a ChatCompositeActivity. inject finds each view in source,
 * casts it into the matching target field, and gives four views a debounced click listener that
 * calls a method on the target. reset undoes only the field assignments by setting the ten fields
 * back to null.
 */
package com.zallatra.pkuszh.activity.chat;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T only needs to be a ChatCompositeActivity. The fields and click methods it touches are
 * package-private members of that class, and this class reaches them because it is in the same
 * package.
 */
public class ChatCompositeActivity$$ViewInjector<T extends ChatCompositeActivity> implements Injector<T> {

  /**
   * Every lookup uses findRequiredView, so injection stops with an error if a view is absent
   * rather than leaving a field null. The quoted text only describes the member in that error. The
   * same number goes to castView, so both steps report the same view.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624177, "field 'tv_top_title'");
    target.tv_top_title = finder.castView(view, 2131624177, "field 'tv_top_title'");
    view = finder.findRequiredView(source, 2131624885, "field 'yueyue_chatsiren'");
    target.yueyue_chatsiren = finder.castView(view, 2131624885, "field 'yueyue_chatsiren'");
    view = finder.findRequiredView(source, 2131624886, "field 'goto_yuyue' and method 'goto_yuyue'");
    target.goto_yuyue = finder.castView(view, 2131624886, "field 'goto_yuyue'");
    // target is final so the anonymous listeners can capture it. A click reaches the activity only
    // through doClick, after DebouncingOnClickListener has filtered out rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goto_yuyue();
      }
    });
    view = finder.findRequiredView(source, 2131624888, "field 'll_yuyue_privatedoc'");
    target.ll_yuyue_privatedoc = finder.castView(view, 2131624888, "field 'll_yuyue_privatedoc'");
    view = finder.findRequiredView(source, 2131624890, "field 'bu_dianping' and method 'gotodianping'");
    target.bu_dianping = finder.castView(view, 2131624890, "field 'bu_dianping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.gotodianping();
      }
    });
    view = finder.findRequiredView(source, 2131624891, "field 'tv_fuwu_past'");
    target.tv_fuwu_past = finder.castView(view, 2131624891, "field 'tv_fuwu_past'");
    view = finder.findRequiredView(source, 2131624884, "field 'll_surplus_privatedoc'");
    target.ll_surplus_privatedoc = finder.castView(view, 2131624884, "field 'll_surplus_privatedoc'");
    view = finder.findRequiredView(source, 2131624887, "field 'chat_for_question_listview'");
    target.chat_for_question_listview = finder.castView(view, 2131624887, "field 'chat_for_question_listview'");
    view = finder.findRequiredView(source, 2131624892, "field 'voice_show_panel'");
    target.voice_show_panel = finder.castView(view, 2131624892, "field 'voice_show_panel'");
    view = finder.findRequiredView(source, 2131624894, "field 'voice_time_show'");
    target.voice_time_show = finder.castView(view, 2131624894, "field 'voice_time_show'");
    // This view and the one after it get a listener but no field, which is why reset has no line
    // for them.
    view = finder.findRequiredView(source, 2131624176, "method 'btn_top_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.btn_top_back();
      }
    });
    view = finder.findRequiredView(source, 2131624889, "method 'gotoxufei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.gotoxufei();
      }
    });
  }

  /**
   * Only the ten field references are cleared. The listeners attached in inject stay on their
   * views and still refer to target.
   */
  @Override public void reset(T target) {
    target.tv_top_title = null;
    target.yueyue_chatsiren = null;
    target.goto_yuyue = null;
    target.ll_yuyue_privatedoc = null;
    target.bu_dianping = null;
    target.tv_fuwu_past = null;
    target.ll_surplus_privatedoc = null;
    target.chat_for_question_listview = null;
    target.voice_show_panel = null;
    target.voice_time_show = null;
  }
}
