/*
 * Fills one doctor-list row holder with its image, eight text views and two layouts. Each is
 * looked up by resource id in the row view passed as source and cast to the field's type. Every
 * lookup is required, so a row layout missing one of these ids fails at inject time and names the
 * field, rather than leaving it null. reset sets the same ten fields back to null, so the holder
 * stops referencing the row's views.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The quoted names appear only in failure messages, and several differ from the field they fill,
 * such as docname for docName, rl1 for nameLayout and shanchang for expertise.
 */
public class SirenDocListActivity$MyAdapter$ViewHolder$$ViewInjector<T extends SirenDocListActivity.MyAdapter.ViewHolder> implements ButterKnife.Injector<T> { @Override public void inject(ButterKnife.Finder finder, T target, Object source) { target.img = finder.<ImageView>castView(finder.<View>findRequiredView(source, 2131624079, "field 'img'"), 2131624079, "field 'img'"); target.sanjia = finder.<TextView>castView(finder.<View>findRequiredView(source, 2131625304, "field 'sanjia'"), 2131625304, "field 'sanjia'"); target.docName = finder.<TextView>castView(finder.<View>findRequiredView(source, 2131624238, "field 'docname'"), 2131624238, "field 'docname'"); target.zhicheng = finder.<TextView>castView(finder.<View>findRequiredView(source, 2131624239, "field 'zhicheng'"), 2131624239, "field 'zhicheng'"); target.price = finder.<TextView>castView(finder.<View>findRequiredView(source, 2131625305, "field 'price'"), 2131625305, "field 'price'"); target.nameLayout = finder.<RelativeLayout>castView(finder.<View>findRequiredView(source, 2131624237, "field 'rl1'"), 2131624237, "field 'rl1'"); target.hospital = finder.<TextView>castView(finder.<View>findRequiredView(source, 2131625307, "field 'hospital'"), 2131625307, "field 'hospital'"); target.keshi = finder.<TextView>castView(finder.<View>findRequiredView(source, 2131624356, "field 'keshi'"), 2131624356, "field 'keshi'"); target.extraLayout = finder.<RelativeLayout>castView(finder.<View>findRequiredView(source, 2131625306, "field 'rl2'"), 2131625306, "field 'rl2'"); target.expertise = finder.<TextView>castView(finder.<View>findRequiredView(source, 2131625308, "field 'shanchang'"), 2131625308, "field 'shanchang'"); }
  /**
   * Nulls exactly the fields that inject set.
   */
  @Override
  public void reset(T target) {
    target.img = null;
    target.sanjia = null;
    target.docName = null;
    target.zhicheng = null;
    target.price = null;
    target.nameLayout = null;
    target.hospital = null;
    target.keshi = null;
    target.extraLayout = null;
    target.expertise = null;
  }
}
