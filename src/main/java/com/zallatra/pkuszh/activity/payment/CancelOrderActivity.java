/*
 * Screen for cancelling a booked order and choosing how it is refunded. onCreate inflates the
 * layout, binds the views and sets up the title bar. Only when the intent carries yuyue_id does it
 * request the page data. From then on the handler drives the screen, storing the parsed lists here
 * and calling bindPage. bindPage installs both list adapters and the commit listener; refund-type
 * rows write refundWay, which the commit listener reads.
 */
package com.zallatra.pkuszh.activity.payment;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.CancelArrItem;
import com.zallatra.pkuszh.entity.CancelOrderPageItem;
import com.zallatra.pkuszh.entity.RefundHelpItem;
import com.zallatra.pkuszh.request.PayMentReq;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.view.ScrollViewIncludeListView2;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderActivity extends BaseActivity {
    /**
     * Self-reference that the helper classes use as a Context; it is set in onCreate, so it is
     * null before then.
     */
    CancelOrderActivity activity;
    CancelOrderPageItem pageItem;

    /**
     * Both lists start empty, and the handler replaces them rather than filling them when page
     * data arrives.
     */
    List<CancelArrItem> cancelArrItems = new ArrayList<CancelArrItem>();
    List<RefundHelpItem> refundHelpItems = new ArrayList<RefundHelpItem>();

    String yuyueId;
    /**
     * Null until a refund-type row is clicked; the commit listener refuses to send while it is
     * empty or null.
     */
    String refundWay;

    LinearLayout activityLayout;
    TextView backButton;
    TextView titleText;
    TextView orderNoText;
    TextView paynumText;
    ScrollViewIncludeListView2 refundTypeList;
    ScrollViewIncludeListView2 refundHelpList;
    Button commitButton;
    LinearLayout refundHelpLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968683);
        activity = this;
        // inject must run before initTitleBar, which dereferences backButton and titleText.
        ButterKnife.inject(this);
        initTitleBar();
        // 获取传递的参数 yuyue_id
        if (getIntent().hasExtra("yuyue_id")) {
            yuyueId = getIntent().getStringExtra("yuyue_id");
            PayMentReq.requestCancelOrderList(activity, yuyueId, 1, true, handler);
        }
    }

    /**
     * Field initializers run at construction, so the handler exists before onCreate passes it to
     * the request.
     */
    Handler handler = new CancelOrderActivity$1(this);

    private void initTitleBar() {
        // 点击返回按钮
        backButton.setOnClickListener(new CancelOrderActivity$3(this));
        // 设置头标题
        titleText.setText("取消订单");
    }

    final void bindPage(CancelOrderPageItem pageItem) {
        orderNoText.setTypeface(ViewCommonUtils.getNumberTypeface());
        orderNoText.setText(pageItem.getOrder_no());
        paynumText.setTypeface(ViewCommonUtils.getNumberTypeface());
        paynumText.setText(pageItem.getGuahao_amt());
        refundTypeList.setAdapter(new CancelOrderActivity$RefundTypeListViewAdapter(this));
        refundHelpList.setAdapter(new CancelOrderActivity$RefundHelpListViewAdapter(this));
        commitButton.setOnClickListener(new CancelOrderActivity$2(this));
    }
}
