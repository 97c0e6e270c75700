/*
 * Shows the consultation home screen. onCreate inflates the layout and has the view injector fill
 * the view fields and wire three entry views, then adjusts margins and colours the hint text. Each
 * entry handler, called on click by the injector's listeners, records an analytics event and
 * starts a different activity.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

public class ActivityConsultation extends BaseActivity {
    /**
     * Assigned in onCreate before any helper runs; helpers and click handlers pass it to
     * recordEvent, Intent and the util calls.
     */
    Context context;
    TextView freeConsultationHint;
    TextView topText;
    LinearLayout parentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968615);
        // Must run before adjustLayoutMargins and applyHintSpans, which read the injected fields
        // and would otherwise find null.
        ButterKnife.inject(this);
        UmengMobclickAgentUntil.recordEvent(this, "discoveryhomepage");
        context = this;
        adjustLayoutMargins();
        setSwipeBackEnable(false);
        applyHintSpans();
    }

    private void adjustLayoutMargins() {
        if (Build.VERSION.SDK_INT >= 19) {
            // The copy constructor keeps only width and height, so margins or weight set in the
            // layout are replaced by the status-bar top margin; topText must sit in a
            // LinearLayout.
            LinearLayout.LayoutParams topTextLayoutParams = new LinearLayout.LayoutParams(topText.getLayoutParams());
            topTextLayoutParams.setMargins(0, ViewCommonUtils.getStatusBarHeight(context), 0, 0);
            topText.setLayoutParams(topTextLayoutParams);
        }
        // Same reset of margins for parentLayout, whose parent must be a FrameLayout; the bottom
        // margin is 55 dp turned into pixels by dipToPx.
        FrameLayout.LayoutParams parentLayoutParams = new FrameLayout.LayoutParams(parentLayout.getLayoutParams());
        parentLayoutParams.setMargins(0, 0, 0, ViewCommonUtils.dipToPx(context, 55.0F));
        parentLayout.setLayoutParams(parentLayoutParams);
    }

    private void applyHintSpans() {
        SpannableString string = new SpannableString(
                getString(2131165514));
        int normalColor = getResources().getColor(2131558491);
        int highlightColor = getResources().getColor(2131558506);

        // For a 12-character string, chars 0–1 get normalColor, 2–6 highlightColor and 7–11
        // normalColor again; the string needs at least 7 characters or setSpan throws
        // IndexOutOfBoundsException.
        string.setSpan(new ForegroundColorSpan(normalColor), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(
                new ForegroundColorSpan(highlightColor),
                2,
                7,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(
                new ForegroundColorSpan(normalColor),
                7,
                string.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        freeConsultationHint.setText(string);

        // Second page event for this screen, after the "discoveryhomepage" one in onCreate.
        UmengMobclickAgentUntil.recordEvent(context, "consulthomepage");
    }

    public void openFreeConsultation() {
        UmengMobclickAgentUntil.recordEvent(context, "consulthomepage_freecunsult_click");
        Intent intent = new Intent(context, ActivityFreeConsultation.class);
        startActivity(intent);
    }

    public void openZixunDocList() {
        UmengMobclickAgentUntil.recordEvent(context, "consulthomepage_chargecunsult_click");
        Intent zhixunIntent = new Intent(context, ZixunDocListActivity.class);
        startActivity(zhixunIntent);
    }

    public void openSirenDocList() {
        UmengMobclickAgentUntil.recordEvent(context, "consulthomepage_homedoc_click");
        Intent sirenIntent = new Intent(context, SirenDocListActivity.class);
        startActivity(sirenIntent);
    }
}
