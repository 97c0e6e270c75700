/*
 * Sends a doctor reply either as an uploaded image or as text content through the shared request
 * base. Both methods set the static module and action fields that every BaseRequest subclass
 * shares, and post the same fixed f_id, city and type values, differing only in class "2" for
 * images and "1" for text.
 */
package com.zallatra.pkuszh.request.base;

import android.content.Context;

import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.network.UploadFile;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppointmentModel extends BaseRequest {
	
	static String fId = "2246824";
	static String doctorId = "100242072";
	
	public static void uploadReplyImage(Context context, File file, String doctorId, final UploadFile.OkCallListener listener, final LogicCallback.CommonCallback callback){
		module = "mine";
		action = "reply";
		Map<String, String> params = new HashMap<>();
		params.put("f_id", fId);
		params.put("doctor_id", doctorId);
		params.put("city_id", "5");
		params.put("type", "1");
		params.put("class", "2");
		
		// buildEncryptedParams adds token, time and device fields and replaces the f_id put above
		// with the stored one; the encrypted result goes to uploadFile under the field name
		// content.
		String signpush = buildEncryptedParams(context, params);
		final String imageUrl = String.format(Config.pkuszIndexUrl, module, action);
		try {
			UploadFile.uploadFile(imageUrl,signpush,"content",file,listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void sendReply(Context context, String content, final LogicCallback.CallbackHasFailure callback){
		
		module = "mine";
		action = "reply";
		// Empty or null content fails with code 0 and sends nothing; otherwise submitRequest runs
		// with the dialog shown and no retry.
		if(StringUtils.isEmptyOrNull(content)){
			callback.onFailure(0,"发送内容不能为空");
		}else{
			Map<String, String> params = new HashMap<String, String>();
			params.put("f_id", fId);
			params.put("doctor_id", doctorId);
			params.put("city_id", "5");
			params.put("type", "1");
			params.put("class", "1");
			params.put("content", content);
			AppointmentModel.getInstance().submitRequest(context, module, action, params, null, callback, true);
		}

	}
}
