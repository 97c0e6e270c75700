/*
 * Binds the chat screen's views to BaseChatUIActivity: inject looks up each view by resource id in
 * the source, casts it to the field's type and stores it on the target, and reset clears the same
 * fields. ButterKnife.inject in the activity's onCreate drives this after setContentView, so the
 * lookups only succeed once the layout is inflated. The target fields are package-private, which
 * is why this class sits in the activity's package.
 */
package com.zallatra.pkuszh.activity.newchat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.view.ContainsEmojiEditText;

/**
 * The type bound accepts BaseChatUIActivity or any subclass of it, so chat screens built on that
 * activity can be bound by this class.
 */
public class BaseChatUIActivity$$ViewInjector<T extends BaseChatUIActivity> implements Injector<T> {
  /**
   * source is where the views are searched; the activity passes itself, so the lookups run against
   * its content view.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    // Every binding is required: findRequiredView throws if the id is absent from the source, and
    // castView throws if the view is not of the field's type. The quoted text only feeds those
    // error messages.
    target.chatForQuestionListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.chat_for_question_listview, "field 'chat_for_question_listview'"), R.id.chat_for_question_listview, "field 'chat_for_question_listview'");
    target.btnTopBack = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_top_back, "field 'btn_top_back'"), R.id.btn_top_back, "field 'btn_top_back'");
    target.tvTopTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'"), R.id.tv_top_title, "field 'tv_top_title'");
    target.voiceShowPanel = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.voice_show_panel, "field 'voice_show_panel'"), R.id.voice_show_panel, "field 'voice_show_panel'");
    target.voiceTimeShow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.voice_time_show, "field 'voice_time_show'"), R.id.voice_time_show, "field 'voice_time_show'");
    // The error text names the resource id, not the Java field, so a failure for payLayout reports
    // rl_zhifu; the same holds for the other renamed fields below.
    target.payLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_zhifu, "field 'rl_zhifu'"), R.id.rl_zhifu, "field 'rl_zhifu'");
    target.tvIsClose = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_isclose, "field 'tv_isclose'"), R.id.tv_isclose, "field 'tv_isclose'");
    target.gotoComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goto_comment, "field 'goto_comment'"), R.id.goto_comment, "field 'goto_comment'");
    target.avatarImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_tx, "field 'img_tx'"), R.id.img_tx, "field 'img_tx'");
    target.tvDoctor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_doctor, "field 'tv_doctor'"), R.id.tv_doctor, "field 'tv_doctor'");
    target.tvDoctorTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zc, "field 'tv_zc'"), R.id.tv_zc, "field 'tv_zc'");
    target.hospitalDepartment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hospital_keshi, "field 'hospital_keshi'"), R.id.hospital_keshi, "field 'hospital_keshi'");
    target.appointmentHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.yueyue_chatsiren, "field 'yueyue_chatsiren'"), R.id.yueyue_chatsiren, "field 'yueyue_chatsiren'");
    target.gotoAppointmentButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.goto_yuyue, "field 'goto_yuyue'"), R.id.goto_yuyue, "field 'goto_yuyue'");
    target.appointmentPanel = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_yuyue_privatedoc, "field 'll_yuyue_privatedoc'"), R.id.ll_yuyue_privatedoc, "field 'll_yuyue_privatedoc'");
    target.reviewButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bu_dianping, "field 'bu_dianping'"), R.id.bu_dianping, "field 'bu_dianping'");
    target.pastServiceText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fuwu_past, "field 'tv_fuwu_past'"), R.id.tv_fuwu_past, "field 'tv_fuwu_past'");
    target.remainingServicePanel = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_surplus_privatedoc, "field 'll_surplus_privatedoc'"), R.id.ll_surplus_privatedoc, "field 'll_surplus_privatedoc'");
    target.renewButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.goto_xufei, "field 'goto_xufei'"), R.id.goto_xufei, "field 'goto_xufei'");
    // chatEdit needs the layout to declare this id as ContainsEmojiEditText or a subclass of it,
    // or the cast fails during injection.
    target.chatEdit = (ContainsEmojiEditText) finder.castView((View) finder.findRequiredView(source, R.id.chat_edit, "field 'chat_edit'"), R.id.chat_edit, "field 'chat_edit'");
  }

  /**
   * Nulls all twenty fields bound in inject, dropping the activity's references to its views; they
   * stay null until inject runs again, so no code may touch them in between.
   */
  @Override public void reset(T target) {
    target.chatForQuestionListView = null;
    target.btnTopBack = null;
    target.tvTopTitle = null;
    target.voiceShowPanel = null;
    target.voiceTimeShow = null;
    target.payLayout = null;
    target.tvIsClose = null;
    target.gotoComment = null;
    target.avatarImage = null;
    target.tvDoctor = null;
    target.tvDoctorTitle = null;
    target.hospitalDepartment = null;
    target.appointmentHint = null;
    target.gotoAppointmentButton = null;
    target.appointmentPanel = null;
    target.reviewButton = null;
    target.pastServiceText = null;
    target.remainingServicePanel = null;
    target.renewButton = null;
    target.chatEdit = null;
  }
}
