/*
 * Holds the views of one hospital row, so HospitalAdapter can refill a recycled row without
 * looking them up again. The constructor binds them from the given row view.
 */
package com.zallatra.pkuszh.activity.department;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public final class HospitalViewHolder {
        ImageView depImage;
        ImageView threeLevelImage;
        ImageView promotionImage;

        TextView unitNameText;
        TextView levelText;
        TextView depNameText;

        final HospitalAdapter hospitalAdapter;

        public HospitalViewHolder(HospitalAdapter adapter, View view) {
                hospitalAdapter = adapter;
                ButterKnife.inject(this, view);
        }
}
