/*
 * Caches the six views of one refund-type row so getView can refill a recycled row without new
 * lookups; the constructor binds all six through the generated injector.
 */
package com.zallatra.pkuszh.activity.payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

class CancelOrderActivity$RefundTypeListViewAdapter$ViewHolder {
    CheckBox checkBox;
    TextView roadText;
    TextView typeContentText;
    LinearLayout originalRoadLayout;
    /**
     * Divider under the row, which getView hides on the last position.
     */
    View lineView;
    TextView subtitleText;
    final CancelOrderActivity$RefundTypeListViewAdapter adapter;

    CancelOrderActivity$RefundTypeListViewAdapter$ViewHolder(CancelOrderActivity$RefundTypeListViewAdapter adapter,
            View itemView) {
        this.adapter = adapter;
        ButterKnife.inject(this, itemView);
    }
}
