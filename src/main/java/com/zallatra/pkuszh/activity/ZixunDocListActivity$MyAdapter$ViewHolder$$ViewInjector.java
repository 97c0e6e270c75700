/*
 * Binds the ten views of one doctor row to a MyAdapter.ViewHolder and clears them all on reset.
 * Each view is looked up inside the row view passed as source. It runs once per inflated row, from
 * the ViewHolder constructor, so recycled rows keep the fields already bound to them.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ZixunDocListActivity$MyAdapter$ViewHolder$$ViewInjector<T extends ZixunDocListActivity.MyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each quoted string is used only in the failure message when an id is missing from the row.
     * It does not have to match the Java field name: 'img' feeds avatar and 'sanjia' feeds
     * levelView.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624079, "field 'img'");
        target.avatar = finder.castView(view, 2131624079, "field 'img'");
        view = finder.findRequiredView(source, 2131625304, "field 'sanjia'");
        target.levelView = finder.castView(view, 2131625304, "field 'sanjia'");
        view = finder.findRequiredView(source, 2131624238, "field 'docname'");
        target.nameView = finder.castView(view, 2131624238, "field 'docname'");
        view = finder.findRequiredView(source, 2131624239, "field 'zhicheng'");
        target.titleView = finder.castView(view, 2131624239, "field 'zhicheng'");
        view = finder.findRequiredView(source, 2131625305, "field 'price'");
        target.priceView = finder.castView(view, 2131625305, "field 'price'");
        view = finder.findRequiredView(source, 2131624237, "field 'rl1'");
        target.titleLayout = finder.castView(view, 2131624237, "field 'rl1'");
        view = finder.findRequiredView(source, 2131625307, "field 'hospital'");
        target.hospitalView = finder.castView(view, 2131625307, "field 'hospital'");
        view = finder.findRequiredView(source, 2131624356, "field 'keshi'");
        target.deptView = finder.castView(view, 2131624356, "field 'keshi'");
        view = finder.findRequiredView(source, 2131625306, "field 'rl2'");
        target.expertLayout = finder.castView(view, 2131625306, "field 'rl2'");
        view = finder.findRequiredView(source, 2131625308, "field 'shanchang'");
        target.expertiseView = finder.castView(view, 2131625308, "field 'shanchang'");
    }

    /**
     * Clears every field that inject set, in the same order, so the holder keeps no view
     * references.
     */
    @Override public void reset(T target) {
        target.avatar = null;
        target.levelView = null;
        target.nameView = null;
        target.titleView = null;
        target.priceView = null;
        target.titleLayout = null;
        target.hospitalView = null;
        target.deptView = null;
        target.expertLayout = null;
        target.expertiseView = null;
    }
}
