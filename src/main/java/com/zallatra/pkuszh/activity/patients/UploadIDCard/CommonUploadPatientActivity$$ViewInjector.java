/*
 * Binds the upload form's widgets to fields of a CommonUploadPatientActivity and clears them
 * again. inject looks up each view in the source by id, casts it to the field's type and stores it
 * on the target. Four row layouts also get a click listener that forwards to the target's
 * base_listener. reset sets the same nineteen fields back to null.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Bounded by the activity type so inject can write its package-private view fields and call
 * base_listener on any subclass.
 */
public class CommonUploadPatientActivity$$ViewInjector<T extends CommonUploadPatientActivity>
        implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each cast reads it right after it is assigned.
        View view;
        view = (View) finder.findRequiredView(source, 2131624748, "field 'id_type'");
        target.idType = (TextView) finder.castView(view, 2131624748, "field 'id_type'");
        view = (View) finder.findRequiredView(source, 2131624177, "field 'tv_top_title'");
        target.topTitle = (TextView) finder.castView(view, 2131624177, "field 'tv_top_title'");
        view = (View) finder.findRequiredView(source, 2131624179, "field 'btn_top_right'");
        target.topRightButton = (TextView) finder.castView(view, 2131624179, "field 'btn_top_right'");
        view = (View) finder.findRequiredView(source, 2131624745, "field 'top_tip'");
        target.topTip = (TextView) finder.castView(view, 2131624745, "field 'top_tip'");
        view = (View) finder.findRequiredView(source, 2131624756, "field 'upload_image'");
        target.uploadImage = (ImageView) finder.castView(view, 2131624756, "field 'upload_image'");
        view = (View) finder.findRequiredView(source, 2131624759, "field 'type_imge_demo'");
        target.typeImageDemo = (ImageView) finder.castView(view, 2131624759, "field 'type_imge_demo'");
        view = (View) finder.findRequiredView(source, 2131624749, "field 'arraw_id_type'");
        target.arrowIdType = (ImageView) finder.castView(view, 2131624749, "field 'arraw_id_type'");
        view = (View) finder.findRequiredView(source, 2131624752, "field 'arraw_sex'");
        target.arrowSex = (ImageView) finder.castView(view, 2131624752, "field 'arraw_sex'");
        view = (View) finder.findRequiredView(source, 2131624754, "field 'arraw_birthday'");
        target.arrowBirthday = (ImageView) finder.castView(view, 2131624754, "field 'arraw_birthday'");
        view = (View) finder.findRequiredView(source, 2131624746, "field 're_set_name'");
        target.reSetName = (RelativeLayout) finder.castView(view, 2131624746, "field 're_set_name'");
        // The description names both the field and the listener method because this view serves
        // both. The same pattern repeats for re_birthday, re_choose_id_type and re_upload_image.
        view = (View) finder.findRequiredView(source, 2131624751, "field 're_sex' and method 'base_listener'");
        target.reSex = (RelativeLayout) finder.castView(view, 2131624751, "field 're_sex'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens a dialog or picker only once. target is final so the anonymous class can capture
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.base_listener(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131624753, "field 're_birthday' and method 'base_listener'");
        target.reBirthday = (RelativeLayout) finder.castView(view, 2131624753, "field 're_birthday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.base_listener(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131624747, "field 're_choose_id_type' and method 'base_listener'");
        target.reChooseIdType = (RelativeLayout) finder.castView(view, 2131624747, "field 're_choose_id_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.base_listener(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131624755, "field 're_upload_image' and method 'base_listener'");
        target.reUploadImage = (RelativeLayout) finder.castView(view, 2131624755, "field 're_upload_image'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.base_listener(v);
            }
        });
        // tv_sex and tv_birthday get no listener here; the activity passes them to the row dialogs
        // and to its ID watcher.
        view = (View) finder.findRequiredView(source, 2131624380, "field 'tv_sex'");
        target.tvSex = (TextView) finder.castView(view, 2131624380, "field 'tv_sex'");
        view = (View) finder.findRequiredView(source, 2131624383, "field 'tv_birthday'");
        target.tvBirthday = (TextView) finder.castView(view, 2131624383, "field 'tv_birthday'");
        view = (View) finder.findRequiredView(source, 2131624758, "field 'example'");
        target.example = (TextView) finder.castView(view, 2131624758, "field 'example'");
        // Both inputs are cast to EditText, so the cast fails if the layout uses a plain TextView
        // for either of them.
        view = (View) finder.findRequiredView(source, 2131624133, "field 'tv_name'");
        target.tvName = (EditText) finder.castView(view, 2131624133, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, 2131624750, "field 'id_number'");
        target.idNumber = (EditText) finder.castView(view, 2131624750, "field 'id_number'");
    }
    /**
     * Nulls every field inject assigned, in the same order, so the activity no longer holds the
     * view tree. The click listeners set on the views are not removed here.
     */
    @Override public void reset(T target) {
        target.idType = null;
        target.topTitle = null;
        target.topRightButton = null;
        target.topTip = null;
        target.uploadImage = null;
        target.typeImageDemo = null;
        target.arrowIdType = null;
        target.arrowSex = null;
        target.arrowBirthday = null;
        target.reSetName = null;
        target.reSex = null;
        target.reBirthday = null;
        target.reChooseIdType = null;
        target.reUploadImage = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.example = null;
        target.tvName = null;
        target.idNumber = null;
    }
}
