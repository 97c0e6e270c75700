/*
 * Runs one encrypted form request per instance. A request method stores the context, parameters,
 * callback code and handler, builds the loading dialog, and then either starts the AsyncTask when
 * online or reports null at once. In the background, doRequest appends device and session fields,
 * encrypts the whole list into one signpush field, posts it, decrypts the reply, caches it in a
 * file and records timing. onPostExecute closes the dialog and sends the decrypted string, or
 * null, to the handler.
 */
package com.zallatra.pkuszh.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.DateUtil;
import com.zallatra.pkuszh.util.FileUtils;
import com.zallatra.pkuszh.util.NetWorkUtil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.encrypt.DataEncryptUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class JsonAsnyTask extends AsyncTask {
    /**
     * initDialog rebuilds this dialog when it is absent or was built for another context.
     * onPreExecute shows it if requested, and deliverResult dismisses it.
     */
    Dialog progressDialog;
    private Context context;
    private List<BasicNameValuePair> params;
    private int callbackCode;
    private boolean showDialog = false;
    private Handler handler;

    private void initDialog(Context context,boolean isOutSideCanceled){
    	if(progressDialog==null||(progressDialog!=null&&progressDialog.getContext()!=context)){
    		View view = LayoutInflater.from(context).inflate(R.layout.view_loading, null);
    		progressDialog = new Dialog(context, R.style.MyThemeDialog1);
    		progressDialog.setCanceledOnTouchOutside(isOutSideCanceled);
    		progressDialog.setCancelable(true);
    		progressDialog.setContentView(view);
    	}
    }
    
    private boolean isContextGone(){
    	boolean gone = false;
    	try {
	    	// The context counts as gone when it is null or is an Activity that is finishing. Any
	    	// other context type counts as alive.
	    	gone = context==null ?true:context instanceof Activity && ((Activity)context).isFinishing();
		} catch (ClassCastException e) {
		}
    	return gone ;
    }
    
    /**
     * Call once per instance on the main thread, since AsyncTask.execute throws on a second run.
     * It always returns null, so the caller gets no handle to the task.
     */
    public JsonAsnyTask requestWithController(final Context context, int pCallBackCode, String pController, String pMethod,
                                              List<BasicNameValuePair> pParameter, boolean showDialog, boolean pIsReadLocation, String pLocationName,
                                              Handler handler) {
        // The URL comes from String.format with the controller and then the method, so the
        // template must take two string arguments in that order.
        String url = String.format(Config.pkuszIndexUrl, pController,pMethod);
        this.showDialog = showDialog;
        this.handler = handler;

        this.context = context;
        this.params = pParameter;
        this.callbackCode = pCallBackCode;
        initDialog(context, false);
        boolean isNetworkConnected = NetWork.isNetworkConnected(context);
        if (isNetworkConnected) {
            // The controller and method are written to ACache only on the connected path, before
            // the task starts.
            ACache aCache = ACache.get(this.context);
            aCache.put("controller",pController);
            aCache.put("method",pMethod);
            // The task receives [url, location name]. doRequest posts to index 0 and caches the
            // reply under index 1.
            execute(new String[]{
                    url,pLocationName
            });
        } else {
            // When offline, the handler gets null at once and the user sees a toast; the dialog is
            // never shown.
            handler.sendMessage(Message
                    .obtain(handler, pCallBackCode, null));
            Toast.makeText(context, R.string.prompt_common_network_unavailable,
                    Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * Same flow as requestWithController, but with a caller-supplied URL and nothing written to
     * ACache.
     */
    public JsonAsnyTask requestWithUrl(final Context context, int pCallBackCode, List<BasicNameValuePair> pParameter,
                                       boolean showDialog, boolean pIsReadLocation, String pLocationName, Handler handler, String url) {
        this.showDialog = showDialog;
        this.handler = handler;
        this.context = context;
        this.params = pParameter;
        this.callbackCode = pCallBackCode;
        initDialog(context, false);
        boolean isNetworkConnected = NetWork.isNetworkConnected(context);
        if (isNetworkConnected) {
            execute(new String[]{
                    url,pLocationName
            });
        } else {
            handler.sendMessage(Message
                    .obtain(handler, pCallBackCode, null));
            Toast.makeText(context, R.string.prompt_common_network_unavailable,
                    Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] pArg0) {

        String[] pAarry = (String[])pArg0;
       return doRequest(pAarry);
    }

    /**
     * Runs on the worker thread. It appends eight pairs to the caller's own list, so reusing that
     * list for another request would send these fields twice.
     */
    protected String doRequest(String[] pAarry) {
        long currentTimeMillis = DateUtil.nowMillis();
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);
        params.add(new BasicNameValuePair("f_id", preferencesHelper.getValueOrDefault("f_id", "")));
        params.add(new BasicNameValuePair("pushtime",String.valueOf(currentTimeMillis)));
        params.add(new BasicNameValuePair("version", Until.getVersionName(context)));
        params.add(new BasicNameValuePair("UMENG_CHANNEL", Until.getChannel(context)));
        params.add(new BasicNameValuePair("system_version", ApplicationUtil.getOsVersion()));
        params.add(new BasicNameValuePair("device_id", Until.getDeviceId(context)));
        params.add(new BasicNameValuePair("network_type", String.valueOf(NetWorkUtil.getNetworkType(context))));
        // A token pair is appended even when requestWithMap already added one, so those requests
        // carry it twice.
        params.add(new BasicNameValuePair("token", ConnectionUntil.getToken(context)));
        String s = "";

        try {
            // If encryption throws, s stays empty and an empty signpush is still posted.
            s = DataEncryptUtils.encryptParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<BasicNameValuePair> reParams = new ArrayList<>();
        reParams.add(new BasicNameValuePair("signpush",s));
        String result  = NetWork.postForm(reParams, pAarry[0]);
        Until.logObject(result);
        //解析
        BaseEntity entity = new BaseEntity();
        // An empty or null reply skips decryption, parsing and caching, which leaves entity as a
        // fresh BaseEntity.
        if(!StringUtils.isEmptyOrNull(result)){
            try
            {
                result= DataEncryptUtils.decrypt(result.trim());
            } catch (Exception e) {
                e.printStackTrace();
                // If decryption fails, result becomes null, so nothing is parsed or cached and the
                // handler receives null.
                result = null;
            }
            try
            {
                if(!StringUtils.isEmptyOrNull(result)){
                    entity = new Gson().fromJson(result,BaseEntity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The decrypted text overwrites the cache file named by the location; ConnectionUntil
            // reads that file on later cached requests.
            if (result != null)
                FileUtils.writeCacheFile(context, pAarry[1], result);
        }
        long requestTime = currentTimeMillis;
        long responseTime = DateUtil.nowMillis()-currentTimeMillis;
        // Timing is stored only when the server echoes the exact pushtime that was sent. For
        // example, a start at 5000 ms and an end at 5320 ms give a response_time of 320.
        if(!StringUtils.isEmptyOrNull(entity.getRequest_timestamp())&&entity.getRequest_timestamp().equals(String.valueOf(currentTimeMillis))){

            ACache aCache = ACache.get(context);
            aCache.put("response_time",String.valueOf(responseTime));
            aCache.put("request_time",String.valueOf(requestTime));
        }
        Until.logObject(result);
        return result;
    }

    @Override
    protected void onPostExecute(Object pResult) {
        deliverResult((String)pResult);
    }

    /**
     * Runs on the main thread. An IllegalArgumentException from dismiss is swallowed, and the
     * message is dropped once the context is gone, so a closed screen gets no callback.
     */
    protected void deliverResult(String pResult) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
        }
        if(!isContextGone())
        	handler.sendMessage(Message
                    .obtain(handler, callbackCode, pResult));
    }

    @Override
    protected void onPreExecute() {
        // The dialog shows only when requested and the Activity is not finishing. A failure to
        // show is ignored, so the request still runs.
        if (showDialog && progressDialog!=null && !progressDialog.isShowing()&&!(context instanceof Activity && ((Activity)context).isFinishing())){
        	try {
                progressDialog.show();
			} catch (Exception e) {
			}
        	
        }
    }
}
