/*
 * Runs a WeChat in-app payment in two signed steps. startPay sets up the SDK API and, if the
 * installed client reports a high enough API level, launches GetPrepayIdTask. That task builds a
 * signed XML order off the UI thread, posts it, and parses the XML reply into a flat map. Back on
 * the UI thread it stores the map in prepayResult, and only a double SUCCESS reply leads
 * sendPayRequest to sign a second field set with the returned prepay_id and hand the PayReq to the
 * client. startPay must run first, because it creates payReq, signLog and wxApi, which all later
 * calls use.
 */
package com.zallatra.pkuszh.wxapi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.WechatPayResultItem;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class NewPayExaminationActivity {

    Context context;

    private PayReq payReq;

    private StringBuffer signLog;

    Map<String, String> prepayResult;

    private WechatPayResultItem payItem;

    private IWXAPI wxApi;


    /**
     * Lists the order fields in ascending name order because createSign joins them in list order.
     * It adds sign last so the signature is not part of its own input. Any exception, such as a
     * null payItem, is logged and gives null.
     */
    final String buildPayParams() {

        StringBuffer sb = new StringBuffer();

        String xml = null;
        try {
            // A fresh nonce is made for each order, so two orders with identical fields still sign
            // differently.
            String nonceStr = createNonceStr();

            sb.append("</xml>");
            List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
            packageParams.add(new BasicNameValuePair("appid", payItem.getWxappid()));
            packageParams.add(new BasicNameValuePair("body", payItem.getTitle()));
            packageParams.add(new BasicNameValuePair("mch_id", payItem.getWxpartnerid()));

            packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
            packageParams.add(new BasicNameValuePair("notify_url", payItem.getNotify()));
            packageParams.add(new BasicNameValuePair("out_trade_no", payItem.getTradeno()));
            packageParams.add(new BasicNameValuePair("spbill_create_ip", payItem.getIp()));
            packageParams.add(new BasicNameValuePair("total_fee", payItem.getTotalfee()));
            packageParams.add(new BasicNameValuePair("trade_type", "APP"));

            // Signs only the nine fields above; "sign" itself is appended after the hash is taken.
            String sign = createSign(packageParams);
            packageParams.add(new BasicNameValuePair("sign", sign));

            xml = toXmlString(packageParams);
        } catch (Exception e) {
            Log.e("NewPayExaminationActivity", "genProductArgs fail, ex = " + e.getMessage());
            return null;
        }

        return xml;

    }

    // Signs the parameters in order as "name=value&...&key=<partner key>", MD5 upper-cased
    private String createSign(List<NameValuePair> packageParams) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < packageParams.size(); i++) {
            sb.append(packageParams.get(i).getName());
            sb.append('=');
            sb.append(packageParams.get(i).getValue());
            sb.append('&');
        }

        sb.append("key=");
        sb.append(payItem.getWxpartnerkey());

        // getBytes uses the platform default charset, so a non-ASCII title is hashed in that
        // encoding.
        String appSign = MD5.hexDigest(sb.toString().getBytes());
        appSign = appSign.toUpperCase();
        Log.e("NewPayExaminationActivity", appSign);

        return appSign;
    }

    /**
     * Hashes 16 bytes from SecureRandom, so each call yields an unpredictable value used as a
     * nonce.
     */
    private String createNonceStr() {
        byte[] randomBytes = new byte[16];
        new SecureRandom().nextBytes(randomBytes);
        return MD5.hexDigest(randomBytes);
    }

    /**
     * Builds the same string as createSign but also records it in signLog, which startPay must
     * have created beforehand.
     */
    private String createSignLogged(List<NameValuePair> packageParams) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < packageParams.size(); i++) {
            sb.append(packageParams.get(i).getName());
            sb.append('=');
            sb.append(packageParams.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(payItem.getWxpartnerkey());

        signLog.append("sign str\n" + sb.toString() + "\n\n");
        String appSign = MD5.hexDigest(sb.toString().getBytes());
        appSign = appSign.toUpperCase();
        Log.e("NewPayExaminationActivity", appSign);

        return appSign;
    }

    /**
     * Whole seconds since the epoch, for the PayReq timeStamp field.
     */
    private long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Wraps each pair as an element named after the pair, inside an outer xml element, in list
     * order; only values are escaped, names go in as they are.
     */
    private String toXmlString(List<NameValuePair> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");

        for (int i = 0; i < params.size(); i++) {
            sb.append("<" + params.get(i).getName() + ">");

            sb.append(escapeXml(params.get(i).getValue()));
            sb.append("</" + params.get(i).getName() + ">");
        }
        sb.append("</xml>");

        // Re-reads the default-charset bytes as ISO-8859-1, so each encoded byte becomes exactly
        // one char of the returned string.
        String xmlString = new String(sb.toString().getBytes(), "ISO8859-1");
        Log.e("NewPayExaminationActivity", xmlString);

        return xmlString;
    }

    /**
     * Null passes through unchanged. Ampersands are replaced first so the entities added
     * afterwards are not escaped again: "a<b" becomes "a&lt;b", whereas doing & last would give
     * "a&amp;lt;b".
     */
    private String escapeXml(String value) {
        if (value == null) {
            return value;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }


    /**
     * Expects prepayResult to hold the parsed unified-order reply, as set by onPrepayResult. The
     * six client-side field names differ from the order fields (noncestr, partnerid, prepayid,
     * timestamp) and are again listed in ascending order for signing.
     */
    final void sendPayRequest() {
        payReq.appId = payItem.getWxappid();
        payReq.partnerId = payItem.getWxpartnerid();
        payReq.prepayId = prepayResult.get("prepay_id");
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = createNonceStr();
        payReq.timeStamp = String.valueOf(currentTimeSeconds());

        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", payReq.appId));
        signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
        signParams.add(new BasicNameValuePair("package", payReq.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

        // The signature covers the exact payReq values set above, so changing any of them after
        // this line would make it mismatch.
        payReq.sign = createSignLogged(signParams);
        signLog.append("sign\n" + payReq.sign + "\n\n");

        Log.e("NewPayExaminationActivity", signParams.toString());

        wxApi.registerApp(payItem.getWxappid());
        wxApi.sendReq(payReq);
    }

    /**
     * Maps every start tag except the root "xml" to its text; a repeated tag keeps its last value.
     * nextText fails on an element with nested tags, and any parse failure returns null.
     */
    public Map<String, String> parseXmlResult(String inputStream) {
        Map<String, String> map = null;
        try {
            map = new HashMap<String, String>();

            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(new StringReader(inputStream));
            int event = pullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = pullParser.getName();

                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (!"xml".equals(nodeName)) {
                            map.put(nodeName, pullParser.nextText());
                        }
                        break;
                }
                event = pullParser.next();
            }

        } catch (Exception e) {
            Log.e("NewPayExaminationActivity", e.toString());
            return null;
        }

        return map;

    }


    /**
     * Must be called before any other method, since it stores the context and item and creates
     * payReq, signLog and wxApi.
     */
    public void startPay(Context context, WechatPayResultItem payItem) {
        this.context = context;
        this.payItem = payItem;

        this.payReq = new PayReq();
        this.signLog = new StringBuffer();
        wxApi = WXAPIFactory.createWXAPI(this.context, this.payItem.getWxappid());
        wxApi.registerApp(this.payItem.getWxappid());
        // Continues only when the client's supported API level reaches this constant; otherwise a
        // toast says WeChat is too old or not installed.
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
        if (isPaySupported) {
            new GetPrepayIdTask(this).execute();
        } else {
            Toast.makeText(this.context, "您微信版本过低或并未安装微信.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a progress dialog in onPreExecute, does the network request in doInBackground through
     * requestPrepayId, and handles the reply on the UI thread in onPostExecute through
     * onPrepayResult.
     */
    class GetPrepayIdTask extends AsyncTask<Void, Void, Map<String, String>> {

        private ProgressDialog progressDialog;
        final NewPayExaminationActivity activity;

        GetPrepayIdTask(NewPayExaminationActivity activity) {
            this.activity = activity;
        }

        protected Map<String, String> requestPrepayId(Void... params) {
            String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
            String entity = activity.buildPayParams();

            Log.e("NewPayExaminationActivity", entity);

            byte[] buf = Util.httpPost(url, entity);
            String content = new String(buf);
            Log.e("NewPayExaminationActivity", content);
            // A null from parseXmlResult flows through to onPrepayResult, which then stops without
            // a message.
            Map<String, String> xml = activity.parseXmlResult(content);

            return xml;
        }

        /**
         * Dismisses the dialog first so it closes on every outcome. It stores the result even when
         * null. A FAIL return_code toasts return_msg, SUCCESS with a failed result_code toasts
         * err_code_des, and any other return_code is ignored.
         */
        protected void onPrepayResult(Map<String, String> result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            activity.prepayResult = result;
            if (result == null) {
                return;
            }
            Log.d("NewPayExaminationActivity", result.get("return_code") + "  " + result.get("result_code"));
            if ("FAIL".equals(result.get("return_code"))) {
                Toast.makeText(activity.context,
                        activity.context.getResources().getString(R.string.pay_prepayid_fail, result.get("return_msg")),
                        Toast.LENGTH_LONG).show();
            } else if ("SUCCESS".equals(result.get("return_code"))) {
                if ("SUCCESS".equals(result.get("result_code"))) {
                    activity.sendPayRequest();
                } else {
                    Toast.makeText(activity.context, result.get("err_code_des"), Toast.LENGTH_LONG).show();
                }
            }
        }


        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity.context,
                    activity.context.getResources().getString(R.string.app_tip),
                    activity.context.getResources().getString(R.string.get_prepayid));
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            onPrepayResult(result);
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            return requestPrepayId(params);
        }
    }
}
