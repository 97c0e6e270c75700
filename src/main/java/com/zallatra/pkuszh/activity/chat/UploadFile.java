/*
 * Uploads one file with encrypted form parameters as a multipart POST on its own thread and
 * reports back through two Handlers. run calls postDataFile, whose progress listener posts percent
 * messages to the progress handler while the body is being written. A positive "status" in the
 * decrypted JSON reply posts what=0 with the reply to the status handler, and a false result makes
 * run post an empty what=2 there. Progress and success messages carry uploadingId in arg1 so the
 * receiver can tell concurrent uploads apart. The constructor chosen decides which of the URL,
 * context and params fields are set before start().
 */
package com.zallatra.pkuszh.activity.chat;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zallatra.pkuszh.network.NetWork;
import com.zallatra.pkuszh.util.ProgressMultipartEntity;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.encrypt.DataEncryptUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/***
 * 聊天时发送消息的线程类
 */

public class UploadFile extends Thread {
    int temp_precent_ = 0;
    public static String uploadUrl = ChatConfig.requestUrl;
    public String sendMessageUrl = "";
    public static final String TAG = "upload";
    String filpath;// 要上传的文件路径
    String fileMd5 = "";
    boolean isquestion = true;
    Handler updatePro;
    Handler statusHandler;
    int rev_id;
    /**
     * Only the last constructor replaces this map; the others upload with it empty.
     */
    Map<String, String> params = new HashMap<String, String>();
    ContentResolver cr;
    Context mContext = null;

    int uploadingId;
    /**
     * Last percent posted to the progress handler; the listener posts a new percent only when it
     * is at least one point above this.
     */
    int tempPrecent = 0;

    // message.arg1 is the file id . msg.what is the percent
    public UploadFile(String filpath, Handler updatePro, Handler statusHandler) {
        super();
        this.filpath = filpath;
        this.updatePro = updatePro;
        this.statusHandler = statusHandler;
    }


    public UploadFile(String filpath, Handler updatePro,
                      Handler statusHandler, int uploadingId) {
        super();
        this.filpath = filpath;
        this.updatePro = updatePro;
        this.statusHandler = statusHandler;
        this.uploadingId = uploadingId;
    }

    public UploadFile(String filpath, Handler updatePro,
                      Handler statusHandler, String sendMessageUrl,
                      Context mContext, int uploadingId, int rev_id, boolean isquestion) {
        super();
        this.filpath = filpath;
        this.updatePro = updatePro;
        this.statusHandler = statusHandler;
        this.sendMessageUrl = sendMessageUrl;
        this.cr = mContext.getContentResolver();
        this.isquestion = isquestion;
        this.uploadingId = uploadingId;
        this.rev_id = rev_id;
        this.mContext = mContext;
    }

    public UploadFile(String filpath, Handler updatePro,
                      Handler statusHandler, String sendMessageUrl,
                      Context mContext, int uploadingId, int rev_id, boolean isquestion, Map<String, String> params) {
        super();
        this.filpath = filpath;
        this.updatePro = updatePro;
        this.statusHandler = statusHandler;
        this.sendMessageUrl = sendMessageUrl;
        this.cr = mContext.getContentResolver();
        this.isquestion = isquestion;
        this.uploadingId = uploadingId;
        this.rev_id = rev_id;
        this.params = params;
        this.mContext = mContext;
    }


    /***
     * filePath : 选中的要上传的文件路径 handler : 用来更新上传进度 params : 加密后随文件提交的参数
     */
    public boolean postDataFile(String filePath, final Handler handler, Map<String, String> params) {

        // Returns true only when the server answers HTTP 200, whatever the reply body holds; a
        // non-200 answer falls past the if and ends with false, and any exception while building
        // or sending the request returns false from the catch.
        boolean isSuccess = false;
        MultipartEntity multipartEntity = new MultipartEntity();
        HttpClient client = NetWork.createHttpClient();

        HttpPost post = null;
        String url = sendMessageUrl + "&version=" + Until.getVersionName(mContext);
        post = new HttpPost(url);

        try {
            File file = null;

            try {
                file = new File(filePath);

                // A length above Integer.MAX_VALUE makes parseInt throw NumberFormatException,
                // which the inner catch turns into a false result.
                final int fileLength = Integer.parseInt(String.valueOf(file
                        .length()));
                multipartEntity = new ProgressMultipartEntity(
                        HttpMultipartMode.STRICT,
                        new ProgressMultipartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // Example: for a 2000-byte file, after 500 bytes
                                // num*100/fileLength is 50000/2000 = 25, so 25 is posted if
                                // tempPrecent was 24 or lower.
                                int precent = (int) Math
                                        .ceil((num * 100) / fileLength);
                                if ((precent - tempPrecent) >= 1) {
                                    tempPrecent = precent;
                                    // The listener runs on the uploading thread; sending through
                                    // the handler moves the update to the handler's own thread.
                                    Message msg = handler.obtainMessage();
                                    msg.what = precent;
                                    msg.arg1 = uploadingId; // act as file id
                                    handler.sendMessage(msg);
                                }

                            }
                        });

                // Parameters go in first as a single encrypted "signpush" part, then the file
                // follows as the "content" part.
                setParamsEncrypt(params, multipartEntity);

                FileBody fileBody = new FileBody(file);
                multipartEntity.addPart("content", fileBody);


                post.setEntity(multipartEntity);

                // 提交请求
                HttpResponse response1 = client.execute(post);
                // 获取响应内容
                if (response1.getStatusLine().getStatusCode() == 200) {
                    String result = EntityUtils.toString(
                            response1.getEntity(), "utf-8");// 获取响应数据
                    // Decryption is skipped for an empty or null body, leaving result as it was
                    // read.
                    if (!StringUtils.isEmptyOrNull(result)) {
                        result = DataEncryptUtils.decrypt(result);
                    }


                    Log.e(TAG, "result ======= " + result);
                    if (result != null
                            && result != "") {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = jsonObject.getInt("status");
                            // Only a positive status posts what=0. A zero or negative status, or a
                            // reply that is not JSON with an integer "status", posts nothing, yet
                            // the method still returns true, so run posts no what=2 either.
                            if (status > 0) {
                                // 发送成功了
                                Message msg = statusHandler.obtainMessage();
                                msg.what = 0;
                                msg.obj = result;
                                msg.arg1 = uploadingId; // act as file id
                                statusHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    isSuccess = true;
                    // Returning here still runs the finally block below before the caller sees
                    // true.
                    return true;
                }
                Log.e(TAG, "Upload is Ok");
            } catch (Exception e) {
                Log.e(TAG, "出错了：" + e);
                return false;
            }

        } finally {
            // Runs on every exit path, including both early returns. It releases the entity's
            // content and shuts down this call's client connection manager.
            if (multipartEntity != null) {
                try {
                    multipartEntity.consumeContent();
                } catch (UnsupportedOperationException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            client.getConnectionManager().shutdown();
        }
        return isSuccess;
    }

    @Override
    public void run() {
        super.run();
        Log.e("Upload", "upload thread start");
        // Blocks this thread until the request finishes; progress and success messages are posted
        // from inside postDataFile.
        boolean isSuccess = postDataFile(filpath, updatePro, params);
        if (!isSuccess) {
            // Failure is signalled as an empty message with what=2 that carries no uploadingId, so
            // the receiver cannot tell from it which upload failed.
            statusHandler.sendEmptyMessage(2);
        }
    }


    public void setParamsEncrypt(Map<String, String> params, MultipartEntity multipartEntity) throws UnsupportedEncodingException {
        // The whole map is encrypted into one string, so none of its keys reach the server as
        // separate form fields.
        String jsonStr = DataEncryptUtils.encryptMap(params);
        multipartEntity.addPart("signpush", new StringBody(jsonStr));
    }

    /**
     * Adds a fixed token part, then one plain text part per map entry in the map's iteration
     * order, instead of one encrypted part.
     */
    public void setParamsNoEncrypt(Map<String, String> params, MultipartEntity multipartEntity) throws UnsupportedEncodingException {
        String token = "MjBfb25lZm91c0AxMjBfQU5EUk9JRA==";
        multipartEntity.addPart("token", new StringBody(token));
        Iterator iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            multipartEntity.addPart(key, new StringBody(params.get(key)));
        }
    }


}
