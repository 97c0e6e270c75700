/*
 * Connects the view fields of AskChatCompositeActivity to the views in its layout for ButterKnife.
 * inject looks up each id in the source, casts the view to the field's declared widget type and
 * stores it on the target. reset sets the same twelve fields back to null. The activity calls
 * ButterKnife.inject right after setContentView, so these fields are set before any of its methods
 * use them.
 */
package com.zallatra.pkuszh.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;

public class AskChatCompositeActivity$$ViewInjector<T extends AskChatCompositeActivity>
    implements ButterKnife.Injector<T> {
    /**
     * Every view is looked up with findRequiredView, so an id that is absent from the source
     * layout makes the inject call fail instead of leaving a null field. The string argument names
     * the field in that failure's message. castView fails the same way when the view is not of the
     * field's type, for example a TextView id bound to the ListView field.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.chat_for_question_listview,
            "field 'chat_for_question_listview'");
        target.chat_for_question_listview = (ListView) finder.castView(view,
            R.id.chat_for_question_listview, "field 'chat_for_question_listview'");
        view = (View) finder.findRequiredView(source, R.id.btn_top_back, "field 'btn_top_back'");
        target.btn_top_back =
            (TextView) finder.castView(view, R.id.btn_top_back, "field 'btn_top_back'");
        view = (View) finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
        target.tv_top_title =
            (TextView) finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
        view = (View) finder.findRequiredView(source, R.id.rl_zhifu, "field 'rl_zhifu'");
        target.rl_zhifu = (RelativeLayout) finder.castView(view, R.id.rl_zhifu, "field 'rl_zhifu'");
        view = (View) finder.findRequiredView(source, R.id.tv_isclose, "field 'tv_isclose'");
        target.tv_isclose = (TextView) finder.castView(view, R.id.tv_isclose, "field 'tv_isclose'");
        view = (View) finder.findRequiredView(source, R.id.goto_comment, "field 'goto_comment'");
        target.goto_comment =
            (TextView) finder.castView(view, R.id.goto_comment, "field 'goto_comment'");
        view = (View) finder.findRequiredView(source, R.id.img_tx, "field 'img_tx'");
        target.img_tx = (ImageView) finder.castView(view, R.id.img_tx, "field 'img_tx'");
        view = (View) finder.findRequiredView(source, R.id.tv_doctor, "field 'tv_doctor'");
        target.tv_doctor = (TextView) finder.castView(view, R.id.tv_doctor, "field 'tv_doctor'");
        view = (View) finder.findRequiredView(source, R.id.tv_zc, "field 'tv_zc'");
        target.tv_zc = (TextView) finder.castView(view, R.id.tv_zc, "field 'tv_zc'");
        view = (View) finder.findRequiredView(source, R.id.hospital_keshi, "field 'hospital_keshi'");
        target.hospital_keshi =
            (TextView) finder.castView(view, R.id.hospital_keshi, "field 'hospital_keshi'");
        view = (View) finder.findRequiredView(source, R.id.voice_show_panel, "field 'voice_show_panel'");
        target.voice_show_panel = (LinearLayout) finder.castView(view, R.id.voice_show_panel,
            "field 'voice_show_panel'");
        view = (View) finder.findRequiredView(source, R.id.voice_time_show, "field 'voice_time_show'");
        target.voice_time_show =
            (TextView) finder.castView(view, R.id.voice_time_show, "field 'voice_time_show'");
    }

    /**
     * Clears every field that inject set, in the same order, so the target no longer holds the
     * views. Any field read after reset gives null until inject runs again.
     */
    @Override public void reset(T target) {
        target.chat_for_question_listview = null;
        target.btn_top_back = null;
        target.tv_top_title = null;
        target.rl_zhifu = null;
        target.tv_isclose = null;
        target.goto_comment = null;
        target.img_tx = null;
        target.tv_doctor = null;
        target.tv_zc = null;
        target.hospital_keshi = null;
        target.voice_show_panel = null;
        target.voice_time_show = null;
    }
}
