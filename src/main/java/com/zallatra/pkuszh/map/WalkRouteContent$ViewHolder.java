/*
 * Holds the views of one inflated walk route panel; the constructor fills every field through
 * ButterKnife, and WalkRouteContent.showRoute creates a new holder each time it inflates the
 * panel.
 */
package com.zallatra.pkuszh.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.view.MultiDirectionSlidingDrawer;

class WalkRouteContent$ViewHolder {
    ImageButton ibArrow;
    TextView tvMdsdDuration;
    TextView tvMdsdDistance;
    TextView tvMdsdTaxiCost;
    LinearLayout handle;
    ListView lvMdsdContent;
    FrameLayout content;
    MultiDirectionSlidingDrawer mdsdWalkRoute;
    LinearLayout llWalkContent;

    WalkRouteContent$ViewHolder(View source) {
        ButterKnife.inject(this, source);
    }
}
