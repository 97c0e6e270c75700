/*
 * Uploads one file with OkHttp as a multipart form of a signpush text field and a file part, using
 * enqueue so the call returns before the upload finishes. Transport failures, non-2xx replies and
 * bodies that decrypt rejects with IllegalArgumentException go to onError; only a decrypted body
 * reaches onSuccess.
 */
package com.zallatra.pkuszh.network;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.zallatra.pkuszh.util.encrypt.DataEncryptUtils;

import java.io.File;
import java.io.IOException;

/**
 * OkHttp 文件上传：加密参数 signpush 与文件一起以 multipart 提交，解密后的回复交给 OkCallListener（在 OkHttp 线程回调）。
 */
public class UploadFile {

    public interface OkCallListener {
        void onSuccess(String response);

        void onError(String err);
    }

    public static void uploadFile(String url, String signpush, String fileKey, File file, final OkCallListener listener) {
        // The file part carries the file's own name and the generic application/octet-stream type,
        // whatever the file holds.
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("signpush", signpush)
                .addFormDataPart(fileKey, file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        // Each upload gets a new client from HttpLoader.createOkHttpClient.
        HttpLoader.createOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                listener.onError(String.valueOf(e));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read before the status check so that error text can include it;
                // string() consumes the body, so it can be read only once.
                String result = response.body().string();
                // isSuccessful covers 200 to 299, so for example a 404 reply gives onError("404 "
                // + body).
                if (!response.isSuccessful()) {
                    listener.onError(response.code() + " " + result);
                    return;
                }
                try {
                    result = DataEncryptUtils.decrypt(result);
                } catch (IllegalArgumentException e) {
                    listener.onError(String.valueOf(e));
                    return;
                }
                listener.onSuccess(result);
            }
        });
    }
}
