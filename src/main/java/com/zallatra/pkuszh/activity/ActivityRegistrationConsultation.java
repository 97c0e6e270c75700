/*
 * Shows a consultation entry screen with its own title bar. onCreate inflates the layout and lets
 * the view injector bind the hint field and wire three entry views, then colours the hint and sets
 * up the title and back button. Each entry handler logs an analytics event and starts one of three
 * activities.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

public class ActivityRegistrationConsultation extends BaseActivity {
    Context context;
    TextView freeConsultationHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968614);
        ButterKnife.inject(this);
        UmengMobclickAgentUntil.recordEvent(this, "discoveryhomepage");
        context = this;
        applyHintSpans();
        initViews();
    }

    private void initViews() {
        // Looked up with findViewById instead of the injector, so a missing id gives null here and
        // setText throws.
        TextView pageTitle = (TextView) findViewById(2131624177);
        pageTitle.setText(getResources().getString(2131165402));
        TextView backButton = (TextView) findViewById(2131624176);
        // The back button only finishes this activity, returning to whatever started it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void applyHintSpans() {
        SpannableString string = new SpannableString(
                getString(2131165514));
        int normalColor = getResources().getColor(2131558491);
        int highlightColor = getResources().getColor(2131558506);

        // Same three-range colouring as the consultation home screen: chars 0–1 normal, 2–6
        // highlighted, 7 to the end normal, so the string needs at least 7 characters. Unlike that
        // screen, no page event is recorded here.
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
