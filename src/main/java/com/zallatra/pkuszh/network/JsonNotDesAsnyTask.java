/*
 * Plain counterpart of JsonAsnyTask. requestUrl stores the request state and prepares the loading
 * dialog, then either starts the task when online or reports null at once with a toast. The
 * background step posts the parameter list exactly as given to the URL, with no added fields, no
 * encryption and no cache write. The raw reply string then goes to the handler under the callback
 * code.
 */
package com.zallatra.pkuszh.network;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.Until;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 用于设置异步请求。 显示提示框和设置返回。
 * 
 */
public class JsonNotDesAsnyTask extends AsyncTask {
    private Context context;
    /**
     * 请求参数
     */
    private List<BasicNameValuePair> params;
    /** 回调指示字段 **/
    private int callbackCode;
    /** 提示层 **/
    private Dialog progressDialog;
    /** 是否显示提示为 **/
    private boolean showDialog = false;
    /** 回调HANDLER */
    private Handler handler;
    
    private void initDialog(Context context,boolean isOutSideCanceled){
    	// The dialog is rebuilt only when none exists or the existing one belongs to a different
    	// context.
    	if(progressDialog==null||(progressDialog!=null&&progressDialog.getContext()!=context)){
    		View view = LayoutInflater.from(context).inflate(R.layout.view_loading, null);
    		progressDialog = new Dialog(context, R.style.MyThemeDialog1);
    		progressDialog.setCanceledOnTouchOutside(isOutSideCanceled);
    		progressDialog.setCancelable(true);
    		progressDialog.setContentView(view);
    	}
    }

    
    /**
     * Call once per instance on the main thread; it returns null rather than the task.
     */
    public JsonNotDesAsnyTask requestUrl(final Context context, int pCallBackCode, List<BasicNameValuePair> pParameter,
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

    protected String doRequest(String[] pAarry) {
        // Blocks on the worker thread; whatever postForm returns, null included, becomes the
        // result.
        String result  = NetWork.postForm(params, pAarry[0]);
        Until.logObject(result);
        return result;
    }

    @Override
    protected void onPostExecute(Object pResult) {
        deliverResult((String)pResult);
    }

    protected void deliverResult(String pResult) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
        }
        // The message is sent even if the Activity has finished, so the handler must accept late
        // callbacks.
        handler.sendMessage(Message
                .obtain(handler, callbackCode, pResult));
    }

    @Override
    protected void onPreExecute() {
        if (showDialog && progressDialog!=null && !progressDialog.isShowing()){
        	progressDialog.show();
        }
    }
}
