/*
 * Holds the two text views of one refund-help row so getView can refill a recycled row; the
 * constructor binds them once per inflated row through the generated injector.
 */
package com.zallatra.pkuszh.activity.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class CancelOrderActivity$RefundHelpListViewAdapter$ViewHolder {
    TextView titleText;
    TextView contentText;
    final CancelOrderActivity$RefundHelpListViewAdapter adapter;

    CancelOrderActivity$RefundHelpListViewAdapter$ViewHolder(CancelOrderActivity$RefundHelpListViewAdapter adapter,
            View itemView) {
        this.adapter = adapter;
        ButterKnife.inject(this, itemView);
    }
}
