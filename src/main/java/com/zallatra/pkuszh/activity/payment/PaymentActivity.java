/*
 * Runs the online payment screen: it reads a request id from the intent, requests payment details,
 * shows the amount, order number, countdown and options, and then submits the chosen payment.
 * requestHandler receives both server responses. Case 1 parses the details into payInfo and calls
 * bindPayment, and case 2 sends the returned pay_method to a web page, an Alipay call, a WeChat
 * helper or the pages shown after payment. The balance (type "2") and online (type "3") check
 * boxes keep selectedPayTypes in step, and the grid adapter and selectPayLink keep one entry of
 * payLinks checked with its method in selectedPayMethod. Any method that reads payInfo may run
 * only after case 1 has set it.
 */
package com.zallatra.pkuszh.activity.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.WaitDoListActivity;
import com.zallatra.pkuszh.activity.WebSameActivity;
import com.zallatra.pkuszh.alipay.Alipay;
import com.zallatra.pkuszh.callback.IPayCallback;
import com.zallatra.pkuszh.entity.PayLinkItem;
import com.zallatra.pkuszh.entity.PayMent;
import com.zallatra.pkuszh.entity.PayMentContent;
import com.zallatra.pkuszh.entity.PayMentItem;
import com.zallatra.pkuszh.entity.WechatPayResultItem;
import com.zallatra.pkuszh.request.PayMentReq;
import com.zallatra.pkuszh.request.WeChatPayReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.Arith;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.EventBusUtil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.MyGridView;
import com.zallatra.pkuszh.wxapi.NewPayExaminationActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 线上支付页面
 * 
 */
public class PaymentActivity extends BaseActivity {

    /**
     * Shows payLinks through payAdapter; it becomes visible only while online payment is checked.
     */
    MyGridView gridView;
    private MyPayadapter payAdapter;

    /**
     * This and the other view fields are filled by ButterKnife.inject in onCreate and stay null
     * until then.
     */
    TextView backButton;

    TextView titleView;

    TextView countdownView;

    TextView orderNoView;

    TextView backMoneyView;

    RelativeLayout noticeLayout;

    RelativeLayout balanceLayout;

    CheckBox balanceCheckBox;

    TextView balanceTitleView;

    TextView balanceBackageMsgView;

    TextView balanceBackageView;

    TextView payMoneyView;

    CheckBox payOnlineCheckBox;

    TextView payOnlineTitleView;

    LinearLayout tipsLayout;

    TextView noticeTitleView;

    TextView surplusMoneyView;

    Button payNowButton;

    RelativeLayout payOnlineLayout;

    TextView surplusTitleView;

    LinearLayout mainLayout;

    TextView payMoneyYuanView;

    TextView hintView;

    TextView rightButton;

    TextView insuranceTextView;

    LinearLayout hintLayout;

    TextView payOnlineTipsView;

    /**
     * Set to this in onCreate; the inner classes and callbacks reach the activity and its
     * resources through it.
     */
    PaymentActivity context;
    
    /**
     * Null until the case 1 response parses it. savePaymentPrefs, jumpAfterPay, openWebPay and
     * goPayNow dereference it without checking.
     */
    PayMent payInfo;

    /**
     * Taken from the "yuyue_id" extra; it stays empty when the extra is absent, and then no
     * request is made.
     */
    private String requestId = "";

    private String joinedPayTypes = "";

    /**
     * 选择的在线支付方式
     */
    private String selectedPayMethod = "";

    /**
     * 余额是否够支付
     */
    private boolean balanceEnough = false;

    /**
     * 是否选择在线支付
     */
    private boolean payOnlineEnabled = false;

    // 在线支付方式链接组
    ArrayList<PayLinkItem> payLinks = new ArrayList<PayLinkItem>();
    // 选择的多个支付类型
    private Map<String, String> selectedPayTypes = new HashMap<String, String>();
    /**
     * Read by HelpListViewAdapter for its count and rows.
     */
    List<PayMentContent> contentList = new ArrayList<PayMentContent>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.inject, because the injector looks up
        // required views in the content. initView then uses those views, and loadFromIntent starts
        // the request whose reply uses the adapter that initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        context = this;
        ButterKnife.inject(this);
        EventBusUtil.registerEventBus(context);

        initView();
        loadFromIntent();
        initSwipeBack();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching a destroyed activity.
        EventBusUtil.unregisterEventBus(context);
    }

    /**
     * 收到支付事件后关闭页面
     */
    public void onEventMainThread(PayMent payMent) {
        // Any PayMent posted on the event bus closes this screen, whatever its content.
        finish();
    }

    private void initView() {
        titleView.setText(getResources().getString(R.string.pay_title));
        initBackListener();
        // The adapter reads payLinks from the activity on every call, so assigning a new list in
        // applyPayItems reaches the grid on the next notifyDataSetChanged.
        payAdapter = new MyPayadapter(this, context);
        gridView.setAdapter(payAdapter);

        if (isInsurance()) {
            UmengMobclickAgentUntil.recordEvent(context, "insurance_pay");
        }

    }

    /**
     * 用于请求支付信息的Id
     */
    private final static String INTENT_EXTRA_REQUEST_ID = "yuyue_id";

    /**
     * msg.obj carries the raw JSON reply. An empty or null string in case 1 counts as a failed
     * load and opens a retry dialog, while an empty reply in case 2 is ignored.
     */
    private Handler requestHandler = new Handler() {
        @Override
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {

            switch (msg.what) {
            case 1: {
                if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                    try {
                        JSONObject dataObj = new JSONObject((String) msg.obj);
                        // getInt and getString throw when "status" or "msg" is missing. The catch
                        // below only logs the error, so the screen stays unbound.
                        int statusCode = dataObj.getInt("status");
                        String message = dataObj.getString("msg");

                        if (statusCode > 0) {
                            // bindPayment runs inside this try, so any exception it throws, such
                            // as a non-numeric time limit, is also only logged.
                            payInfo = PayMentReq.parsePayment(context, (String) msg.obj);

                            if (payInfo != null) {
                                bindPayment();
                            }

                        } else {
                            Until.showToast(context, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else { // 初始化数据请求失败
                    // The first button gives up and closes the screen; the second repeats the same
                    // details request through requestPayment.
                    DialogManager.showConfirmDialog(context, getString(R.string.app_name),
                            getString(R.string.pay_init_failed), getString(R.string.cancle_pay),
                            getString(R.string.re_request), new CustomAlertDialog.OnCustomClickListener() {
                                @Override
                                public void onClick(CustomAlertDialog dialog) {
                                    finish();
                                    dialog.dismiss();
                                }
                            }, new CustomAlertDialog.OnCustomClickListener() {
                                @Override
                                public void onClick(CustomAlertDialog dialog) {
                                    requestPayment();
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            }
            case 2: {
                if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                    try {
                        JSONObject dataObj = new JSONObject((String) msg.obj);
                        int statusCode = dataObj.getInt("status");
                        String message = dataObj.getString("msg");

                        if (statusCode > 0) {
                            // A success reply whose "data" is null does nothing; the user stays on
                            // the screen with the same selection.
                            if (!dataObj.isNull("data")) {
                                JSONObject data = dataObj.getJSONObject("data");
                                String paymentMethod = data.getString("pay_method");
                                // 保存支付请求
                                savePaymentPrefs();

                                // Chooses the route by pay_method: "16" goes to startWechatPay
                                // with the whole reply, "13", "14" and "15" open pay_url in a web
                                // page, "53" shows a busy toast and continues as after payment,
                                // and "12" starts Alipay when alipay_param is non-empty. Any other
                                // value leads to the after-payment pages only when no online
                                // method was selected, which is the balance-only case; otherwise
                                // nothing happens.
                                if (isSame(paymentMethod, "16")) {
                                    startWechatPay(dataObj.toString());
                                } else if (isSame(paymentMethod, "13")
                                        || isSame(paymentMethod, "14")
                                        || isSame(paymentMethod, "15")) {
                                    // web在线支付
                                    String targetUrl = data.getString("pay_url");
                                    openWebPay(targetUrl);
                                } else if (isSame(paymentMethod, "53")) {
                                    Toast.makeText(context, getResources().getString(R.string.unionPay_busy), Toast.LENGTH_SHORT).show();
                                    jumpAfterPay();
                                } else if (isSame(paymentMethod, "12")) {
                                    String alipayParam = data.getString("alipay_param");
                                    if (!StringUtils.isEmptyOrNull(alipayParam)) {
                                        payWithAlipay(alipayParam);
                                    }
                                } else if (StringUtils.isEmptyOrNull(selectedPayMethod)) { // 余额支付
                                    jumpAfterPay();
                                }

                            }

                        } else {
                            Until.showToast(context, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                break;
            }
        };
    };

    /**
     * 在线支付方式选择
     * 
     * @param position
     */
    private void selectPayLink(int position) {
        // Check value 0 marks the chosen link and 1 every other link. For example, with methods
        // ["12","16"] and position 0, "12" gets 0, "16" gets 1, and selectedPayMethod becomes
        // "12".
        for (int i = 0; i < payLinks.size(); i++) {
            PayLinkItem item = payLinks.get(i);
            if (i == position) {
                item.setCheck(0);
                selectedPayMethod = (item.getCheck() == 0) ? item.getPay_method() : "";
            } else {
                item.setCheck(1);
            }
        }
        // Redraws the grid so each button's enabled state follows the new check values.
        payAdapter.notifyDataSetChanged();
    }

    private void startWechatPay(String json) {
        WechatPayResultItem item = WeChatPayReq.parseWechatPayResult(context, json);// 解析json字符串
        // A reply that does not parse into an item starts no payment, and the user stays on the
        // screen.
        if (item != null) {
            new NewPayExaminationActivity().startPay(context, item);
        }
    }

    /**
     * 显示tips
     * 
     * @param contentLists
     */
    private void showTips(List<PayMentContent> contentLists) {
        // Removes earlier rows first, so binding again does not duplicate the tips.
        tipsLayout.removeAllViews();
        for (PayMentContent content : contentLists) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_tips_explain_text, null);
            TextView tipsTitleView = (TextView) contentView.findViewById(R.id.tv_tips_explain_title);
            tipsTitleView.setText(content.getTitle());
            TextView tipsContentView = (TextView) contentView.findViewById(R.id.tv_tips_explain_content);
            tipsContentView.setText(content.getContent());
            tipsLayout.addView(contentView);
        }
    }

    /**
     * 字符创比较
     * 
     * @param str1
     * @param str2
     * @return true-相等；false-不相等
     */
    final boolean isSame(String str1, String str2) {
        // str1 must be non-null because equals is called on it; str2 may be null, which gives
        // false.
        if (str1.equals(str2)) {
            return true;
        }
        return false;
    }

    /**
     * 设置余额是否显示
     * 
     * @param flag
     *            View.VISIBLE-显示，View.GONE-不显示
     */
    private void setBalanceVisibility(int flag) {
        // Covers only the amount and remainder texts, so the balance row and its title stay
        // visible when balance is unchecked.
        surplusTitleView.setVisibility(flag);
        payMoneyView.setVisibility(flag);
        balanceBackageView.setVisibility(flag);
        balanceBackageMsgView.setVisibility(flag);
        surplusMoneyView.setVisibility(flag);
        payMoneyYuanView.setVisibility(flag);
    }

    /**
     * web在线支付
     * 
     * @param targetUrl
     */
    private void openWebPay(String targetUrl) {
        // Starts the web page without finishing this activity, so returning from it comes back
        // here.
        Intent intent = new Intent();
        intent.setClass(context, WebSameActivity.class);
        intent.putExtra("url", targetUrl);
        intent.putExtra("unit_pay_type", payInfo.getUnit_pay_type());
        startActivity(intent);
    }

    /**
     * 把支付选项设置到页面
     * 
     * @param payLists
     */
    private void applyPayItems(List<PayMentItem> payLists) {
        // Type "1" is skipped and ids other than "2" and "3" are ignored.
        for (int index = 0; index < payLists.size(); index++) {
            PayMentItem item = payLists.get(index);
            if (item.getTypeid().equals("1")) {
                continue;
            } else if (item.getTypeid().equals("2")) {// 使用账户余额
                balanceLayout.setVisibility(View.VISIBLE);
                balanceTitleView.setText(item.getTitle());
                // 余额
                balanceBackageMsgView.setText(item.getSorce() + getResources().getString(R.string.unit_yuan));
                // 应付金额
                payMoneyView.setTypeface(ViewCommonUtils.getNumberTypeface());
                payMoneyView.setText(payInfo.getGuahao_amt());
                // 余额和应付金额比较
                String balanceString = item.getSorce();
                String backString = payInfo.getGuahao_amt();
                // A comparison result of 0 or more counts as enough balance. For example, a
                // balance of "50.00" against an amount of "30.00" shows a remainder of 20.00,
                // while "10" against "30" shows a shortfall of 20 with the second format.
                balanceEnough = Arith.compareStrings(balanceString, backString) > -1;
                if (balanceEnough) {
                    surplusMoneyView.setText(String.format(getResources().getString(R.string.surplus_format),
                            Arith.subtractStrings(balanceString, backString)));
                } else {
                    surplusMoneyView.setText(String.format(getResources().getString(R.string.surplus_money_format),
                            Arith.subtractStrings(backString, balanceString)));
                }
                // If the box was unchecked, this fires onBalanceChecked, which adds type "2" and
                // shows the amount views.
                balanceCheckBox.setChecked(true);
            } else if (item.getTypeid().equals("3")) {// 在线支付
                payOnlineTitleView.setText(item.getTitle());
                //在线支付列表
                payLinks = item.getPay_link();
                if(null != payLinks && payLinks.size()>0){
                    payOnlineLayout.setVisibility(View.VISIBLE);
                }else{
                    payOnlineLayout.setVisibility(View.GONE);
                }
                // This reads balanceEnough as set by a type "2" entry earlier in payArr. With no
                // such entry it is still false, so online payment is pre-checked, and the
                // resulting onPayOnlineChecked selects the default link.
                if (!balanceEnough) {
                    payOnlineCheckBox.setChecked(true);
                }
            }
        }
    }

    private void loadFromIntent() {
        // Without this extra nothing is requested and the screen is never bound.
        if (getIntent().hasExtra(INTENT_EXTRA_REQUEST_ID)) {
            requestId = getIntent().getStringExtra(INTENT_EXTRA_REQUEST_ID);
            requestPayment();
        }
    }

    /**
     * 支付宝在线交易
     * 
     * @param datastring
     */
    final void payWithAlipay(String datastring) {
        Alipay payObj = new Alipay(context, datastring);
        // Only success is handled; on a failed or cancelled payment the user stays on this screen.
        payObj.setPayCallback(new IPayCallback() {
            @Override
            public void onPaySuccess() {
                jumpAfterPayCallback();
            }
        });
        payObj.pay();
    }

    private void initSwipeBack() {
        // getIntExtra falls back to 0, which leaves swipe-back unchanged; only source 2 or an
        // insurance payment turns it off.
        if (getIntent().hasExtra("to_payment_from")) {
            int preType = getIntent().getIntExtra("to_payment_from", 0);
            switch (preType) {
            case 2:
                setSwipeBackEnable(false);
                break;
            default:
                break;
            }
        }
        if (isInsurance()) {
            setSwipeBackEnable(false);
        }
    }

    private void initBackListener() {
        // Sources 0 and 1 just close the screen, and 2 and 3 open WaitDoListActivity while this
        // one stays open. Any other source leaves the back button without a listener. With no
        // source extra, back calls jumpToInsuranceList, which does nothing unless this is an
        // insurance payment.
        if (getIntent().hasExtra("to_payment_from")) {
            int preType = getIntent().getIntExtra("to_payment_from", 0);
            switch (preType) {
            case 0:
            case 1:
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            case 2:
            case 3:
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WaitDoListActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            default:
                break;
            }
        } else {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToInsuranceList();
                }
            });
        }
    }

    /**
     * 返回保险列表页面
     */
    final void jumpToInsuranceList() {
        // Uses requestId from the intent rather than payInfo, so it also works before the payment
        // details have loaded.
        if (isInsurance()) {
            String type = getIntent().getStringExtra("type");
            ComprehensiveJumpUntil.handlePayCallback(context, type, requestId);
        }
    }

    private void showInsuranceHint() {
        insuranceTextView.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(getString(R.string.view_my_insurance));
        hintLayout.setVisibility(View.VISIBLE);
        // The right-hand title button leads to the same insurance callback as the back button in
        // the no-source case.
        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                jumpToInsuranceList();
            }
        });
    }

    /**
     * 请求支付
     */
    final void requestPayment() {
        // The "type" extra chooses the insurance list endpoint over the registration one; the
        // handler's case 1 parses either reply.
        if (isInsurance()) {
            PayMentReq.requestInsurancePayList(context, requestId, true, requestHandler);
        } else {
            PayMentReq.requestPayList(context, requestId, true, requestHandler);
        }
    }

    /**
     * 是否是保险
     * 
     * @return true是
     */
    private boolean isInsurance() {
        return getIntent().hasExtra("type");
    }

    /**
     * 绑定页面
     */
    final void bindPayment() {
        // unit_pay_type "1" has a time limit in seconds. For example, 754 gives 12 minutes and 34
        // seconds, stored as {0, 0, 12, 34}, of which setTime reads indexes 2 and 3. A limit of 0
        // or less disables the pay button. Type "2" hides the countdown and notice, and other
        // values leave them as they are.
        mainLayout.setVisibility(View.VISIBLE);
        if (payInfo.getUnit_pay_type().equals("1")) {
            // parseInt throws on a non-numeric limit, which stops binding; the handler only logs
            // the error.
            int leftSeconds = Integer.parseInt(payInfo.getPay_time_limit());
            if (leftSeconds > 0) {// 显示倒计时
                int totalMinuteTime = leftSeconds / 60;// 总分钟数
                int lastSecondTime = leftSeconds % 60;// 秒数
                int[] timerArray = new int[] { 0, 0, totalMinuteTime, lastSecondTime };
                TimerRunnable timerRunnable = new TimerRunnable(this);
                timerRunnable.setTime(timerArray);
                timerRunnable.start();
                countdownView.setVisibility(View.VISIBLE);
                noticeLayout.setVisibility(View.VISIBLE);
            } else {
                payNowButton.setEnabled(false);// 时间已到置灰去支付按钮
                countdownView.setText(Html.fromHtml(getResources().getString(R.string.pay_below_minute)));
                Until.showToast(context, context.getResources().getString(R.string.pay_time_limited));
            }
        } else if (payInfo.getUnit_pay_type().equals("2")) {
            countdownView.setVisibility(View.GONE);
            noticeLayout.setVisibility(View.GONE);
        }
        // An insurance payment shows its hint block only when it has an explanation; other
        // payments show the online-payment tips instead.
        if (isInsurance()) {
            if (!StringUtils.isEmptyOrNull(payInfo.getInsurance_explain())) {
                hintView.setText(payInfo.getInsurance_explain());
                this.showInsuranceHint();
            }
        } else {
            payOnlineTipsView.setVisibility(View.VISIBLE);
        }
        backMoneyView.setTypeface(ViewCommonUtils.getNumberTypeface());
        backMoneyView.setText(payInfo.getGuahao_amt());
        orderNoView.setTypeface(ViewCommonUtils.getNumberTypeface());
        orderNoView.setText(payInfo.getOrder_no());
        // pay_mush_notice must be non-null here; only its title is checked for emptiness.
        if (!StringUtils.isEmptyOrNull(payInfo.getPay_mush_notice().getTitle())) {
            noticeTitleView.setText(payInfo.getPay_mush_notice().getTitle());
        }
        if (null != payInfo.getTips_explain() && payInfo.getTips_explain().size() > 0) {
            showTips(payInfo.getTips_explain());
        }
        // 设置支付选项
        if (null != payInfo.getPayArr() && payInfo.getPayArr().size() > 0) {
            applyPayItems(payInfo.getPayArr());
        }
    }

    /**
     * 设置默认在线方式
     */
    private void selectDefaultPayLink() {
        // Selects the "16" link if one exists. If none does, every link is unchecked and
        // selectedPayMethod keeps the empty value that onPayOnlineChecked set just before.
        for (int i = 0; i < payLinks.size(); i++) {
            PayLinkItem item = payLinks.get(i);
            if (isSame(item.getPay_method(), String.valueOf("16"))) {
                item.setCheck(0);
                selectedPayMethod = (item.getCheck() == 0) ? item.getPay_method() : "";
            } else {
                item.setCheck(1);
            }
        }
        payAdapter.notifyDataSetChanged();
    }

    /**
     * 保存支付请求
     */
    final void savePaymentPrefs() {
        ACache aCache = ACache.get(context);
        // Stores the payment's own yuyue_id from payInfo under the same key as the intent extra.
        aCache.put("yuyue_id", payInfo.getYuyue_id());
        PreferencesHelper helper = new PreferencesHelper(context);
        // typeFrom "3" marks an insurance payment and keeps its "type" extra, while "0" marks a
        // registration payment and keeps its unit_pay_type.
        if (isInsurance()) {
            helper.putValue("typeFrom", "3");
            helper.putValue("insurance_from_key", getIntent().getStringExtra("type"));
        } else {
            helper.putValue("typeFrom", "0");
            helper.putValue("unit_pay_type", payInfo.getUnit_pay_type());
        }
    }

    /**
     * 支付后intent跳转
     */
    final void jumpAfterPay() {
        // The insurance callback runs first in every case. Then unit_pay_type "1" opens the
        // success page and any other value follows exitPayment's routing by source.
        returnToInsuranceList();
        if (isSame(payInfo.getUnit_pay_type(), "1")) {
            ComprehensiveJumpUntil.openSuccessPage(context, payInfo.getYuyue_id());
        } else {
            exitPayment();
        }
    }

    /**
     * Differs from jumpAfterPay: an empty unit_pay_type stops after the insurance callback, and
     * any value other than "1" always opens WaitDoListActivity.
     */
    final void jumpAfterPayCallback() {
        returnToInsuranceList();
        String unitPayType = payInfo.getUnit_pay_type();
        if (!StringUtils.isEmptyOrNull(unitPayType)) {
            if (unitPayType.equals("1")) {
                ComprehensiveJumpUntil.openSuccessPage(context, payInfo.getYuyue_id());
            } else {
                Intent intent = new Intent(context, WaitDoListActivity.class);
                startActivity(intent);
            }
        }
    }

    private void returnToInsuranceList() {
        if (isInsurance()) {
            String type = getIntent().getStringExtra("type");
            ComprehensiveJumpUntil.handlePayCallback(context, type, payInfo.getYuyue_id());
        }
    }

    /**
     * 选择的支付类型，用逗号隔开
     */
    private String joinPayTypes() {
        // Rebuilt from scratch on each call, with a comma after every value. For example,
        // {"2","3"} gives "2,3," or "3,2,", because HashMap order is not fixed. An empty map gives
        // "".
        joinedPayTypes = "";
        Iterator<Entry<String, String>> iterator = selectedPayTypes.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            Object object = entry.getValue();
            joinedPayTypes += object.toString() + ",";
        }
        return joinedPayTypes;
    }

    /**
     * 退出支付流程intent跳转
     */
    void exitPayment() {
        // Source 0 closes the screen, 1 to 3 open WaitDoListActivity, and a missing extra or any
        // other value does nothing.
        if (getIntent().hasExtra("to_payment_from")) {
            int preType = getIntent().getIntExtra("to_payment_from", 0);
            Intent intent = new Intent(context, WaitDoListActivity.class);
            switch (preType) {
            case 0:
                finish();
                break;
            case 1:
                startActivity(intent);
                break;
            case 2:
            case 3:
                startActivity(intent);
                break;
            default:
                break;
            }
        }
    }

    /**
     * 立即支付
     * 
     * @param nowPayButton
     */
    public void goPayNow(Button nowPayButton) {
        // The checks run in order. For example, with a balance of 10 against 30, only balance
        // checked and no online link chosen, the second check shows the not-enough message. Adding
        // online payment with "12" chosen passes every check and sends both types with method
        // "12". The reply arrives in the handler's case 2.
        if (selectedPayTypes.isEmpty()) { // 是否选择支付方式
            Until.showToast(context, getResources().getString(R.string.choose_pay_method));
        } else if (balanceCheckBox.isChecked() && !balanceEnough && StringUtils.isEmptyOrNull(selectedPayMethod)) {
            Until.showToast(context, getResources().getString(R.string.balance_not_enough));
        } else if (payOnlineCheckBox.isChecked() && StringUtils.isEmptyOrNull(selectedPayMethod)) {
            Until.showToast(context, getResources().getString(R.string.select_online_pay_method));
        } else {
        	if (isInsurance()) { // 保险支付
                UmengMobclickAgentUntil.recordEvent(context, "insurance_pay_click");
                PayMentReq.requestInsurancePay(context, payInfo.getYuyue_id(), joinPayTypes(), selectedPayMethod, true, requestHandler);
        	} else { // 挂号支付
        		PayMentReq.requestPay(context, payInfo.getYuyue_id(), joinPayTypes(), selectedPayMethod, true, requestHandler);
        	}
        }
    }

    /**
     * 余额
     * 
     * @param balanceLayout
     */
    public void goBalanceClick(RelativeLayout balanceLayout) {
        // Toggling the box fires onBalanceChecked. The following check runs after either direction
        // of the toggle: while the balance covers the amount, online payment is unchecked so that
        // only one option stays selected.
        if (!balanceCheckBox.isChecked()) {
            balanceCheckBox.setChecked(true);
        } else {
            balanceCheckBox.setChecked(false);
        }
        if (balanceEnough && payOnlineCheckBox.isChecked()) { // 当余额够支付时其他支付方式都为不选中
            payOnlineCheckBox.setChecked(false);
        }
    }

    /**
     * selectedPayTypes is keyed by type, so checking twice leaves one "2" entry and removing a
     * missing key does nothing.
     */
    void onBalanceChecked(boolean isChecked) {
        if (isChecked) {
            selectedPayTypes.put("2", "2");
            setBalanceVisibility(View.VISIBLE);
        } else {
            selectedPayTypes.remove("2");
            setBalanceVisibility(View.GONE);
        }

    }

    /**
     * 在线支付方式
     * 
     * @param payOnlineLayout
     */
    public void goPayOnlineClick(RelativeLayout payOnlineLayout) {
        // Mirrors goBalanceClick: the box's listener updates the state, then balance is unchecked
        // when it alone would cover the amount.
        if (!payOnlineCheckBox.isChecked()) {
            payOnlineCheckBox.setChecked(true);
        } else {
            payOnlineCheckBox.setChecked(false);
        }
        if (balanceEnough && balanceCheckBox.isChecked()) {
            balanceCheckBox.setChecked(false);
        }
    }

    void onPayOnlineChecked(boolean isChecked) {
        // Clears the chosen method in both directions, so unchecking online payment leaves a
        // balance-only payment, and checking it again falls back to the default link.
        this.selectedPayMethod = "";
        this.payOnlineEnabled = isChecked;
        if (isChecked) {
            selectedPayTypes.put("3", "3");
            selectDefaultPayLink();
            gridView.setVisibility(View.VISIBLE);
        } else {
            selectedPayTypes.remove("3");
            gridView.setVisibility(View.GONE);
        }
    }

    class HelpListViewAdapter extends BaseAdapter {

        @Override
        public boolean isEnabled(int position) {
            // Returning false makes every tip row non-clickable.
            return false;
        }

        @Override
        public int getCount() {
            return context.contentList.size();
        }

        @Override
        public Object getItem(int position) {
            return context.contentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the holder stored in their tag, so findViewById-style lookups
            // happen once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_tips_explain_text, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tipsTitleView.setText(context.contentList.get(position).getTitle());
            holder.tipsContentView.setText(context.contentList.get(position).getContent());
            return convertView;
        }

        class ViewHolder {
            // 控件由ButterKnife注入
            TextView tipsTitleView;

            TextView tipsContentView;

            ViewHolder(View view) {
                // Fills tipsTitleView and tipsContentView from the given row through the
                // ViewHolder injector.
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * 自定义adapter 用于显示gridview
     * 
     */
    class MyPayadapter extends BaseAdapter {
        private LayoutInflater inflater;// 得到一个LayoutInfalter对象用来导入布局
        final PaymentActivity context;

        public MyPayadapter(PaymentActivity context, Context ctx) {
            this.context = context;
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return context.payLinks.size();
        }

        @Override
        public Object getItem(int position) {
            return context.payLinks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A new row is inflated on every call and convertView is ignored, so each
         * notifyDataSetChanged rebuilds every row, which is how check changes appear. The icon
         * depends on the method: "13" and "53" share one drawable, "12" and "16" have their own,
         * and "14" or any other value gets none.
         */
        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PayLinkItem item = context.payLinks.get(position);
            View convertView1;
            convertView1 = inflater.inflate(R.layout.item_payonline_layout, parent, false);
            final ImageButton selButton = (ImageButton) convertView1.findViewById(R.id.ib_paylink_sel);
            ImageView paylinkIcon = (ImageView) convertView1.findViewById(R.id.iv_paylink_icon);
            ImageView tipsImageView = (ImageView) convertView1.findViewById(R.id.iv_recommend_tips);
            String method = item.getPay_method();
            if (method.equals("13")) {
                paylinkIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_chenganghui));
            } else if (method.equals("53")) {
                paylinkIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_chenganghui));
            } else if (method.equals("12")) {
                paylinkIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_zhifubao));
            } else if (method.equals("14")) {
                // 该方式不设置图标
            } else if (method.equals("16")) {
                paylinkIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_weixin));
            }

            tipsImageView.setVisibility(isSame(item.getRecommend(), "1") ? View.VISIBLE : View.GONE);
            // The checked link (check 0) has a disabled button, so only unchecked links react to
            // taps.
            selButton.setEnabled(item.getCheck() != 0);
            selButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // selectPayLink updates the check values and notifies this adapter, which
                    // redraws all rows.
                    context.selectPayLink(position);
                }

            });
            convertView1.setTag(item);
            return convertView1;
        }

    }

    /**
     * 自定义计时器
     *
     */
    class TimerRunnable implements Runnable {
        /**
         * Counts down on the main thread by posting itself on countdownView every 1000 ms while
         * running is true.
         */
        final PaymentActivity context;
        private int minutes;
        private int seconds;
        private boolean running;

        TimerRunnable(PaymentActivity context) {
            this.context = context;
            running = false;
        }

        /**
         * Borrows a minute when the seconds drop below zero; for example, 12:00 becomes 11:59.
         */
        private void tick() {
            seconds--;
            if (seconds < 0) {
                minutes--;
                seconds = 59;
                if (minutes == 0 && seconds == 0) {
                    stop();
                }
            }
        }

        /**
         * The first run happens immediately on the caller's thread, so a start at 12:34 first
         * shows 12:33.
         */
        public void start() {
            running = true;
            run();
        }

        public void setTime(int[] time) {
            minutes = time[2];
            seconds = time[3];
        }

        public void stop() {
            running = false;
        }

        @Override
        public void run() {
            if (running) {
                tick();
                String tickContent;
                // At 00:00 the expiry text and toast appear and running is cleared. The delayed
                // post below still happens once, and that next run sees running false and removes
                // pending callbacks.
                if (minutes == 0 && seconds == 0) {
                    tickContent = context.context.getResources().getString(R.string.pay_below_minute);
                    stop();
                    Until.showToast(context.context, context.context.getResources().getString(R.string.pay_time_limited));
                } else {
                    // Each two-digit field and the colon is wrapped in its own font tag. For
                    // example, 5 minutes and 7 seconds give "05" and "07", passed to the format
                    // string as minutes, colon, then seconds.
                    String minTickString = "<font color=\"" + context.getResources().getColor(R.color.orange) + "\">"
                            + String.format(Locale.CHINA, "%02d", minutes) + "</font>";
                    String secTickString = "<font color=\"" + context.getResources().getColor(R.color.orange) + "\">"
                            + String.format(Locale.CHINA, "%02d", seconds) + "</font>";
                    String colonString = "<font color=\"" + context.getResources().getColor(R.color.orange) + "\">:</font>";
                    String mContent = context.context.getResources().getString(R.string.time_slot_undercarriage);
                    tickContent = String.format(mContent, minTickString, colonString, secTickString);

                }
                // countdownView is the activity's field; Html.fromHtml turns the font tags into
                // styled text.
                countdownView.setText(Html.fromHtml(tickContent));
                countdownView.postDelayed(this, 1000);

            } else {
                countdownView.removeCallbacks(this);
            }

        }

    }

}
