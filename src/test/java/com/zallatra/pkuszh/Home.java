package com.zallatra.pkuszh;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallatra.pkuszh.activity.TabMainActivity;


import java.util.ArrayList;
import java.util.List;

/** Test side of the home screen. */
public class Home {
    /**
     * The Intent that TabMainActivity's tab named tag holds. Robolectric keeps the tabs in its TabHost shadow and does
     * not run the activities a TabActivity embeds, so tests and the start command start them from this Intent.
     */
    public static Intent tabIntent(TabMainActivity tabs, String tag) {
        return shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
    }

    /** The view that TabMainActivity shows for its tab named tag. */
    public static View tabView(TabMainActivity tabs, String tag) {
        return shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getIndicatorAsView();
    }

    /** The texts of the shown TextViews (buttons included) under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
