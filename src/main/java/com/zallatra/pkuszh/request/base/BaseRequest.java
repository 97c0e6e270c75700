/*
 * Builds, sends and decodes the app's server requests. Each call shows an optional loading dialog
 * and merges fixed device, version, time and token fields into the caller's map. It then encrypts
 * the whole map into one signpush form field and posts it to Config.pkuszIndexUrl, filled with
 * module and action, before queuing it on HttpLoader. recordRequestTime stores the send time in
 * ACache, and parseTimedResponse reads it back after decryption to record the round-trip time. The
 * static module, action and singleton are shared by every subclass, and a default listener
 * dismisses the dialog, passes successes to the callback and shows failures as a toast.
 */
package com.zallatra.pkuszh.request.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.http.HttpPost;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.network.HttpLoader;
import com.zallatra.pkuszh.network.NetworkTask;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.DateUtil;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.MJSONObject;
import com.zallatra.pkuszh.util.NetWorkUtil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.encrypt.DataEncryptUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest {
    /**
     * Static, so one pair is shared by every subclass; callers set them just before building a
     * request, and a later call overwrites them.
     */
    public static String module = "unit";
    public static String action = "";
    /**
     * Created lazily by getInstance without locking; subclasses calling getInstance get this
     * BaseRequest, not an instance of their own class.
     */
    static BaseRequest instance;

    /**
     * isCanceled controls only touch-outside cancellation; the back key can always cancel the
     * dialog because setCancelable is true.
     */
    private static Dialog createLoadingDialog(Context context, boolean isCanceled) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_view, null);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog_full_no_bg_style);
        loadingDialog.setCanceledOnTouchOutside(isCanceled);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(v);
        return loadingDialog;
    }

    /**
     * A non-null httpListener is returned unchanged, so that caller must dismiss the dialog and
     * call the callback itself; only a null listener gets the default handling below.
     */
    @NonNull
    private NetworkTask.HttpListener<BaseEntity> wrapListener(final Context context, NetworkTask.HttpListener<BaseEntity> httpListener, final LogicCallback.Callback callback, final Dialog dialog) {
        
        if ( httpListener == null ){
            return new NetworkTask.HttpListener<BaseEntity>() {
                @Override
                public void onSuccess(Response<BaseEntity> response) {
                    // Dismissal comes before the callback, so an exception thrown by the
                    // callback cannot skip it.
                    dismissDialog(context,dialog);
                    BaseEntity baseEntity = response.result;
                    try {

                        // A failed status is only logged; the callback receives the response for
                        // both success and failure statuses and must check isSuccess itself.
                        if(!baseEntity.isSuccess()){
                            Logger.logErrorWithTag("message",baseEntity.getMsg());
                        }
                        callback.onSuccess(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // Network errors never reach the callback; the user sees only a toast chosen
                    // by error type.
                    dismissDialog(context,dialog);
                    String msg = getErrorMessage(context,error);
                    Logger.showShortToast(context, msg);
                    error.printStackTrace();
                }
            };
        }
        return httpListener;
    }

    public static BaseRequest getInstance() {
        if (instance == null) {
            instance = new BaseRequest();
        }

        return instance;
    }

    /**
     * Mutates and encrypts the caller's map. For a map holding only content it adds seven keys,
     * giving eight entries, and replaces any token or f_id the caller put. Calling it also
     * overwrites the cached request time through recordRequestTime.
     */
    public static String buildEncryptedParams(Context context, Map<String, String> params) {
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);
        params.put("token", "MjBfb25lZm91c0AxMjBfQU5EUk9JRA==");
        // The stored f_id, or an empty string if none, replaces whatever f_id the caller set.
        params.put("f_id", preferencesHelper.getValueOrDefault("f_id", ""));
        params.put("pushtime", String.valueOf(recordRequestTime()));
        params.put("version", Until.getVersionName(context));
        params.put("UMENG_CHANNEL", Until.getChannel(context));
        params.put("device_id", Until.getDeviceId(context));
        params.put("network_type", String.valueOf(NetWorkUtil.getNetworkType(context)));
        // The connection token replaces the default token set above
        params.put("token", ConnectionUntil.getToken(context));
            // Only the keys are logged, not their values.
            StringBuilder signpush = new StringBuilder();
            signpush.append("params  =  ");
            Iterator<Map.Entry<String, String>> sign = params.entrySet().iterator();
            while(sign.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry)sign.next();
                signpush.append(entry.getKey() + "; ");
            }

            Logger.logInfoWithTag("NYKJ_LOG", signpush.toString());

            // If encryption throws, an empty string is returned and the request is still built
            // with it.
            String sign1 = "";
            try {
                sign1 = DataEncryptUtils.encryptMap(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sign1;
    }

    /**
     * Returns true for a null context or a finishing Activity, false otherwise; for example a live
     * Activity or an Application context gives false.
     */
    private static boolean isContextInvalid(Context context) {
        boolean isInvalid = true;

            if(context != null) {
                try {
                    if(context instanceof Activity && ((Activity)context).isFinishing()) {
                        return isInvalid;
                    }
                } catch (ClassCastException e) {
                    return false;
                }

                isInvalid = false;
            }
        return isInvalid;
    }

    /**
     * One cache key holds only the latest send time, so overlapping requests overwrite each
     * other's value.
     */
    public static long recordRequestTime() {
        long currentTime = DateUtil.nowMillis();
        ACache aCache = ACache.get(QDApplicationContext.getInstance().getApplicationContext());
        aCache.put("requesttime_before_temp", "" + currentTime);
        return currentTime;
    }

    /**
     * The dialog is always created, but it is shown only when isCanceled is true. A finishing
     * Activity skips showing it. The unshown dialog is still returned, and dismissDialog checks
     * isShowing.
     */
    private static Dialog showLoadingDialog(Context context, boolean isCanceled) {
        Dialog loadingDialog = createLoadingDialog(context, false);
        if(isCanceled && loadingDialog != null && !loadingDialog.isShowing() && !(context instanceof Activity && ((Activity)context).isFinishing())) {
            // Any exception from show is ignored, leaving the caller a dialog that dismissDialog
            // will skip.
            try {
                loadingDialog.show();
            } catch (Exception e) {
                ;
            }
        }

        return loadingDialog;
    }

    /**
     * Compares exact classes, not instanceof: NoConnectionError, a NetworkError subclass in
     * Volley, gets err_no_connection, not err_network, while any class not listed, such as
     * AuthFailureError, gets err_system.
     */
    private static String getErrorMessage(Context context, VolleyError error) {
        String msg = context.getResources().getString(R.string.err_system);
        if(error.getClass().equals(NoConnectionError.class)) {
            msg = context.getResources().getString(R.string.err_no_connection);
        } else if(error.getClass().equals(NetworkError.class)) {
            msg = context.getResources().getString(R.string.err_network);
        } else if(error.getClass().equals(TimeoutError.class)) {
            msg = context.getResources().getString(R.string.err_time_out);
        } else if(error.getClass().equals(ServerError.class)) {
            msg = context.getResources().getString(R.string.err_server);
        }

        return msg;
    }

    private static void dismissDialog(Context context, Dialog dialog) {
        try {
            if(dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            ;
        }

        if(isContextInvalid(context)) {
            ;
        }

    }

    /**
     * Never returns null: empty input, a decryption or parse exception, or a missing cached
     * request time all yield a fresh default BaseEntity, dropping any data already parsed.
     */
    public static BaseEntity parseResponse(String jsonStr) {
        BaseEntity baseEntity = null;
            if(!StringUtils.isEmptyOrNull(jsonStr)) {
                try {
                    jsonStr = DataEncryptUtils.decrypt(jsonStr);
                    baseEntity = parseTimedResponse(jsonStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(baseEntity == null) {
                baseEntity = new BaseEntity();
            }

            return baseEntity;
    }

    public static BaseEntity parseTimedResponse(String jsonStr) {
        BaseEntity baseEntity = parseJson(jsonStr);
        ACache aCache = ACache.get(QDApplicationContext.getInstance().getApplicationContext());
        // Throws NumberFormatException if no request time was cached; when called from
        // parseResponse that is caught and the parsed entity is discarded.
        long requestTime = Long.valueOf(aCache.getAsString("requesttime_before_temp")).longValue();
        long currentTime = DateUtil.nowMillis();
        long responseTime = currentTime - requestTime;
        // Timing is saved only when the server echoes the exact pushtime sent; for example,
        // pushtime 1000 and a reply parsed at 1350 store request_time 1000 and response_time 350.
        if(!StringUtils.isEmptyOrNull(baseEntity.getRequest_timestamp()) && baseEntity.getRequest_timestamp().equals(String.valueOf(requestTime))) {
            aCache.put("response_time", String.valueOf(responseTime));
            aCache.put("request_time", String.valueOf(requestTime));
        }

        return baseEntity;
    }

    /**
     * Malformed JSON leaves the returned entity at its defaults instead of throwing.
     */
    public static BaseEntity parseJson(String jsonStr) {
        BaseEntity baseEntity = new BaseEntity();
        if(!StringUtils.isEmptyOrNull(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                MJSONObject jsonObject = new MJSONObject(json);
                baseEntity.setData(jsonObject.getStringValue("data"));
                baseEntity.setMsg(jsonObject.getStringValue("msg"));
                baseEntity.setStatus(jsonObject.getIntValue("status"));
                baseEntity.setRequest_timestamp(jsonObject.getStringValue("request_timestamp"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return baseEntity;
    }

    /**
     * The URL is Config.pkuszIndexUrl formatted with module then action, and the body holds a
     * single UTF-8 form field, signpush.
     */
    @NonNull
    public NetworkTask<BaseEntity> createTask(String module, String action, NetworkTask.HttpListener<BaseEntity> listener, String signpush) {
        String requestUrl = String.format(Config.pkuszIndexUrl, module, action);
        HttpPost httpost = new HttpPost(requestUrl);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("signpush", signpush));

        try {
            httpost.a(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new NetworkTask<BaseEntity>(httpost, listener){};
    }

    /**
     * Defaults to no custom listener and a shown dialog.
     */
    public void request(Context context, String module, String action, Map<String, String> params, LogicCallback.Callback callback) {
        this.request(context, module, action, params, null, callback, true);
    }

    /**
     * Same as the full overload with no custom listener.
     */
    public void request(Context context, String module, String action, Map<String, String> params, LogicCallback.Callback callback, boolean showDialog) {
        this.request(context, module, action, params, null, callback, showDialog);
    }

    public void request(Context context, String module, String action, Map<String, String> params, NetworkTask.HttpListener<BaseEntity> httpListener, LogicCallback.Callback callback, boolean showDialog) {
        // A dialog is created even when showDialog is false, so the default listener always has
        // one to dismiss.
        Dialog progressDialog = showLoadingDialog(context, showDialog);
        String signpush = buildEncryptedParams(context, params);
        NetworkTask<BaseEntity> task = this.createTask(module, action, wrapListener(context, httpListener, callback, progressDialog), signpush);
        // 15000 ms timeout with one retry and backoff 2.0: in Volley the retry waits up to 15000 +
        // 15000 × 2 = 45000 ms and resends the same signpush, so pushtime stays unchanged.
        task.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 2.0F));
        HttpLoader.getInstance().addTask(task);
    }

    public void executeTask(NetworkTask task) {
        // Zero retries: one attempt with a 15000 ms timeout, so a failed send is not repeated.
        task.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 2.0F));
        HttpLoader.getInstance().addTask(task);
    }

    /**
     * Same steps as the full request overload, except the task goes through executeTask and is
     * never retried.
     */
    public void submitRequest(Context context, String module, String action, Map<String, String> params, NetworkTask.HttpListener<BaseEntity> httpListener, LogicCallback.Callback callback, boolean showDialog) {
        Dialog progressDialog = showLoadingDialog(context, showDialog);
        String signpush = buildEncryptedParams(context, params);
        NetworkTask<BaseEntity> task = this.createTask(module, action, wrapListener(context, httpListener, callback, progressDialog), signpush);
        this.executeTask(task);
    }
}
