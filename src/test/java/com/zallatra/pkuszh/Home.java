package com.zallatra.pkuszh;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.zallatra.pkuszh.activity.TabMainActivity;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Test side of the home screen. */
public class Home {
    /**
     * The Intent that TabMainActivity's tab holds. Robolectric does not run the activities a TabActivity embeds, so
     * tests and the start command start them from this Intent.
     */
    public static Intent tabIntent(TabMainActivity tabs, int index) {
        List<?> specs = ReflectionHelpers.getField(tabs.getTabHost(), "mTabSpecs");
        Object content = ReflectionHelpers.getField(specs.get(index), "mContentStrategy");
        return ReflectionHelpers.getField(content, "mIntent");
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
