/*
 * Blocking HTTP helpers on Apache HttpClient: a connectivity check, a url-encoded form POST that
 * returns the raw reply body, and a multipart POST that returns the body after
 * DataEncryptUtils.decrypt. Each POST builds its own client through createHttpClient and shuts
 * that client's connection manager down in a finally block, so no client outlives its call. Both
 * POSTs block until the reply arrives or Config.timeoutMillis runs out, so they cannot run on the
 * Android main thread.
 */
package com.zallatra.pkuszh.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.encrypt.DataEncryptUtils;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 联网工具：网络状态、表单提交、文件上传
 */
public class NetWork {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        return info != null && info.isConnected();
    }

    /**
     * 提交表单，返回服务器回复原文；失败返回 null
     */
    public static String postForm(List<BasicNameValuePair> params, String url) {
        // This call sits outside the try, so a setup failure from createHttpClient reaches the
        // caller as IllegalStateException instead of becoming null.
        HttpClient client = createHttpClient();
        try {
            HttpPost post = new HttpPost(url);
            // The names and values are percent-encoded as UTF-8, so the server receives a body of
            // the form a=1&b=x.
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse response = client.execute(post);
            // Only status 200 yields a body; every other status, including other 2xx codes, falls
            // through to the final null.
            if (response.getStatusLine().getStatusCode() == 200) {
                return EntityUtils.toString(response.getEntity(), "UTF-8");
            }
        } catch (IOException e) {
            // ClientProtocolException, timeouts and encoding errors are all IOExceptions, so each
            // is logged and mapped to the same null as a non-200 reply.
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return of the body.
            client.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * 上传文件：names/values 为文本字段，fileNames/filePaths 为文件字段；返回解密后的回复，失败返回 null
     */
    public static String postMultipart(Context context, String url, String[] names, String[] values,
            String[] fileNames, String[] filePaths) throws ClientProtocolException, IOException {
        HttpClient client = createHttpClient();
        try {
            MultipartEntity entity = new MultipartEntity();
            // names and values are paired by index, so values must be at least as long as names or
            // an ArrayIndexOutOfBoundsException is thrown.
            for (int i = 0; i < names.length; i++) {
                entity.addPart(names[i], new StringBody(values[i]));
            }
            for (int i = 0; i < fileNames.length; i++) {
                // fileNames and filePaths pair the same way; FileBody opens the file only when the
                // entity is written, so a missing path fails inside execute as an IOException.
                entity.addPart(fileNames[i], new FileBody(new File(filePaths[i])));
            }
            HttpPost post = new HttpPost(url);
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            // Unlike postForm, this method lets IOException reach the caller; only a non-200
            // status turns into null.
            if (response.getStatusLine().getStatusCode() != 200) {
                return null;
            }
            // The reply is read as UTF-8 text, and what decrypt returns is the result.
            return DataEncryptUtils.decrypt(EntityUtils.toString(response.getEntity(), "UTF-8"));
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * https 证书由系统信任库校验（MySSLSocketFactory）
     */
    public static HttpClient createHttpClient() {
        try {
            // An empty key store of the default type; load(null, null) is the call that
            // initialises it before it goes to MySSLSocketFactory.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            HttpParams params = new BasicHttpParams();
            // One value bounds both the connect and every wait for data on the socket.
            HttpConnectionParams.setConnectionTimeout(params, Config.timeoutMillis);
            HttpConnectionParams.setSoTimeout(params, Config.timeoutMillis);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", new MySSLSocketFactory(trustStore), 443));
            // ThreadSafeClientConnManager lets this client serve requests from several threads at
            // once.
            return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so this method never returns null.
            throw new IllegalStateException(e);
        }
    }
}
