/*
 * Static helpers that convert gender and marital codes to Chinese text and back, look up document
 * names kept under "doc_zc" keys in a separate preference file, register the device for push, post
 * Handler messages and check login state. The login checks read access_token and token_expire from
 * PreferencesHelper. A missing or expired token opens LogInActivityNew, and a live one copies
 * "f_id" into QDApplicationContext.baseUrl. Near expiry, a cached "lastRequestTokentime" marker,
 * shared by refreshTokenIfNeeded and checkLoginAndRedirect, limits how often the token is checked
 * with the server.
 */
package com.zallatra.pkuszh.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.activity.test.LogInActivityNew;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.base.UserinfoRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationUtil {
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Maps "0" to 男 and "1" to 女, turns null or empty into "", and returns any other code
     * unchanged; for example "2" returns "2".
     */
    public static String genderCodeToText(String genterCode) {
        String result = "";

        if (StringUtils.isEmptyOrNull(genterCode)) {
            result = "";
        } else if (genterCode.equals("0")) {
            result = "男";
        } else if (genterCode.equals("1")) {
            result = "女";
        } else {
            result = genterCode;
        }

        return result;
    }

    /**
     * 读取以doc_zc为前缀的缓存值
     */
    public static String getDocName(String key, Context context) {
        CommentTypePreferencesHelper preferencesHelper = new CommentTypePreferencesHelper(context);
        String docName = "";
        // A null or empty key skips the lookup, and a key never stored reads back as null, so both
        // cases end as "".
        if (key != null && !key.equals("")) {
            docName = preferencesHelper.getString("doc_zc" + key);
        }
        if (docName == null) {
            docName = "";
        }

        return docName;
    }

    /**
     * Sends the user id, the stored mobile number and the app version to the sys/apns endpoint.
     * The stored "clientid" goes out as both deviceToken and channel_id, and the reply goes to the
     * handler under msgCode.
     */
    public static void registerApnsPush(Context context, String userid, Handler handler, String close, int msgCode) {
        List<BasicNameValuePair> pairList = new ArrayList<BasicNameValuePair>();
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);

        pairList.add(new BasicNameValuePair("token", "MjBfb25lZm91c0AxMjBfQU5EUk9JRA=="));
        pairList.add(new BasicNameValuePair("deviceToken", preferencesHelper.getValue("clientid")));
        pairList.add(new BasicNameValuePair("phone", preferencesHelper.getValue("mobile")));
        pairList.add(new BasicNameValuePair("user_id", userid));
        pairList.add(new BasicNameValuePair("channel_id", preferencesHelper.getValue("clientid")));
        pairList.add(new BasicNameValuePair("close", close));
        pairList.add(new BasicNameValuePair("version", Until.getVersionName(context)));

        ConnectionUntil.requestWithParams(context, "sys", "apns", msgCode, pairList, false, "sys_apns", false, handler);
    }

    /**
     * 向Handler发送Message
     */
    public static void sendMessage(Handler handler, Object object, int msgWhat) {
        Message msg = new Message();
        msg.what = msgWhat;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    /**
     * 确保用户已登录，未登录的用户会被跳转到登录页面
     *
     * @return true-已登录，false-未登录
     */
    public static boolean ensureLoggedIn(Context context) {
        return checkLoginAndRedirect(context, true);
    }

    /**
     * Inverse of genderCodeToText: 男 becomes "0" and 女 becomes "1", null or empty becomes "", and
     * any other text passes through.
     */
    public static String genderTextToCode(String genterText) {
        String result = "";

        if (StringUtils.isEmptyOrNull(genterText)) {
            result = "";
        } else if (genterText.equals("男")) {
            result = "0";
        } else if (genterText.equals("女")) {
            result = "1";
        } else {
            result = genterText;
        }

        return result;
    }

    public static String findDocIndex(String docName, Context context) {
        CommentTypePreferencesHelper preferencesHelper = new CommentTypePreferencesHelper(context);
        String index = "";
        if (docName != null && !docName.equals("")) {
            // Scans the fixed slots doc_zc0 through doc_zc30, 31 keys in all, and returns the
            // first index whose stored name matches. If no slot matches, the result is "".
            for (int i = 0; i <= 30; i++) {
                String name = preferencesHelper.getString("doc_zc" + i);
                if (name != null && name.equals(docName)) {
                    return i + "";
                }
            }
        } else {
            return "";
        }

        return index;
    }

    /**
     * Cache key for the time of the last near-expiry token check; refreshTokenIfNeeded and
     * checkLoginAndRedirect both read and write it.
     */
    private static String lastRequestTokenTime = "lastRequestTokentime";

    /**
     * 检查access_token是否仍然有效
     */
    public static boolean refreshTokenIfNeeded(Context context) {
        // Never opens the login page. It returns true only if a token exists, has not expired, and
        // either more than 1200000 remain by dateDifferenceMillis or a marker is already cached.
        // The first call inside that window only stores the marker for 600 and returns false.
        boolean result = false;
        PreferencesHelper helper = new PreferencesHelper(context);

        String accessToken = helper.getValueOrDefault("access_token", "");
        if (StringUtils.isEmptyOrNull(accessToken)) {
            return result;
        }

        String expires_time = helper.getValue("token_expire");
        String currentTime = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");

        int diff = DateUtil.compareDates(expires_time, currentTime, "yyyy-MM-dd HH:mm:ss");
        if (diff > 0) {// 未过期
            ACache cache = ACache.get(context);
            long dateDiffSeconds = DateUtil.dateDifferenceMillis(expires_time, currentTime, "yyyy-MM-dd HH:mm:ss");
            cache.getAsString(lastRequestTokenTime);
            // The marker is read a second time here; the bare call on the line above discards its
            // result.
            if ((dateDiffSeconds < 1200000) && StringUtils.isEmptyOrNull(cache.getAsString(lastRequestTokenTime))) {
                // 剩余时间不多且没有上次请求的记录时，只记录本次请求时间
                cache.put(lastRequestTokenTime, DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"), 600);
            } else {
                QDApplicationContext.baseUrl = helper.getValue("f_id");
                result = true;
            }
        }

        return result;
    }

    /**
     * 检查用户登录状态，未登录或已过期时将用户跳转到登录页面
     *
     * @param jumpToLoginPage true时用startActivity打开登录页面，false时用startActivityForResult
     * @return true-已登录，false-未登录
     */
    private static boolean checkLoginAndRedirect(Context context, boolean jumpToLoginPage) {
        // Returns false and opens the login page when the token is missing or expired. Otherwise
        // it returns true, and the call inside the near-expiry window also starts an asynchronous
        // server check through requestUserInfo.
        boolean result = false;
        PreferencesHelper helper = new PreferencesHelper(context);

        String accessToken = helper.getValueOrDefault("access_token", "");

        // 用户未登陆
        if (StringUtils.isEmptyOrNull(accessToken)) {
            // 引导用户去登录页面
            startLoginActivity(context, jumpToLoginPage);
        } else {
            // 用户已登录
            String expires_time = helper.getValue("token_expire");
            String currentTime = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");

            int diff = DateUtil.compareDates(expires_time, currentTime, "yyyy-MM-dd HH:mm:ss");
            if (diff > 0) { // 未过期
                ACache cache = ACache.get(context);
                long dateDiffSeconds = DateUtil.dateDifferenceMillis(expires_time, currentTime, "yyyy-MM-dd HH:mm:ss");
                cache.getAsString(lastRequestTokenTime);
                if ((dateDiffSeconds < 1200000) && StringUtils.isEmptyOrNull(cache.getAsString(lastRequestTokenTime))) {
                    // 剩余时间不多且没有上次请求的记录时，记录本次请求时间并检查token
                    cache.put(lastRequestTokenTime, DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"), 600);
                    // This check runs in the background, so the true returned below does not wait
                    // for it; a later failure can still open the login page.
                    requestUserInfo(context, jumpToLoginPage);
                }

                QDApplicationContext.baseUrl = helper.getValue("f_id");
                result = true;
            } else { // 已过期，不刷新token，快速跳转到登录页面
                startLoginActivity(context, jumpToLoginPage);
            }
        }

        return result;
    }

    public static String resolveDocName(String key, Context context) {
        CommentTypePreferencesHelper preferencesHelper = new CommentTypePreferencesHelper(context);
        String docName = "";
        if (key != null && !key.equals("")) {
            docName = preferencesHelper.getString(key);

            if (docName == null || docName.equals("")) {
                // Falls back to Until.getServiceName, which needs a key that Integer.valueOf can
                // parse; a non-numeric key with no stored name throws NumberFormatException.
                docName = Until.getServiceName(Integer.valueOf(key));
            }
        }

        if (docName == null) {
            docName = "";
        }

        return docName;
    }

    // 0:未婚 1：已婚
    public static String maritalStatusText(String status) {
        // status must be non-null, because equals is called on it; codes other than "0" and "1"
        // are returned as given.
        String result;

        if (status.equals("0")) {
            result = "未婚";
        } else if (status.equals("1")) {
            result = "已婚";
        } else {
            result = status;
        }

        return result;
    }

    /**
     * 跳转到登录页面
     */
    private static void startLoginActivity(Context context, boolean jumpToLoginPage) {
        Intent loginIntent = new Intent(context, LogInActivityNew.class);

        // The false branch casts context to Activity, so callers passing false need an Activity
        // context, and that Activity's onActivityResult sees request code 101.
        if (jumpToLoginPage) {
            context.startActivity(loginIntent);
        } else {
            ((Activity) context).startActivityForResult(loginIntent, 101);
        }
    }

    /**
     * 检查用户的登录状态，未登录时用startActivityForResult打开登录页面
     *
     * @return true-用户已登录，false-用户未登录
     */
    public static boolean isLoggedInSilently(Context context) {
        // Uses the startActivityForResult path, so context must be an Activity.
        return checkLoginAndRedirect(context, false);
    }

    public static String getAccessToken(Context context) {
        PreferencesHelper helper = new PreferencesHelper(context);
        return helper.getValue("access_token");
    }

    /**
     * 检查token
     */
    private static void requestUserInfo(final Context context, final boolean jumpToLoginPage) {
        final String access_token = getAccessToken(context);

        UserinfoRequest request = new UserinfoRequest();

        LogicCallback.Callback callback = new LogicCallback.Callback() {

            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity baseEntity = response.result;

                // Only a successful reply that carries data is examined; a JSON parse error is
                // printed and nothing else happens.
                if (baseEntity.isSuccess() && baseEntity.hasData()) {
                    try {
                        JSONObject data = new JSONObject(baseEntity.getData());
                        // Opens the login page when is_expires is present and holds any value
                        // other than 1; a missing field leaves the user where they are.
                        if (data.has("is_expires") && data.getInt("is_expires") != 1) {
                            startLoginActivity(context, jumpToLoginPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        request.checkAccessToken(context, access_token, false, callback);
    }
}
