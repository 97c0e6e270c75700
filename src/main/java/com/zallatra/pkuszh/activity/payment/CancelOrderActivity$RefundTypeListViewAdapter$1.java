/*
 * Row-click listener that makes the refund choice exclusive. It clears isChecked on the first
 * count items, checks the clicked item and copies its refund way into activity.refundWay for the
 * commit button. It then redraws the list.
 */
package com.zallatra.pkuszh.activity.payment;

import android.view.View;

class CancelOrderActivity$RefundTypeListViewAdapter$1 implements View.OnClickListener {
    final CancelOrderActivity$RefundTypeListViewAdapter adapter;
    /**
     * The position is captured when getView binds the row; getView builds a new listener on every
     * bind, so a recycled row always carries its current position.
     */
    final int position;

    CancelOrderActivity$RefundTypeListViewAdapter$1(CancelOrderActivity$RefundTypeListViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // only the clicked refund way stays checked
        for (int i = 0; i < adapter.count; i++) {
            adapter.activity.cancelArrItems.get(i).setIsChecked(false);
        }
        adapter.activity.cancelArrItems.get(position).setIsChecked(true);
        adapter.activity.refundWay = adapter.activity.cancelArrItems.get(position).getRefundWay();
        ((CancelOrderActivity$RefundTypeListViewAdapter) adapter.activity.refundTypeList.getAdapter()).notifyDataSetChanged();
    }
}
