/*
 * Encrypts request parameters and decrypts server replies with DES in CBC mode and PKCS5 padding.
 * Both directions go through des, which builds a fresh Cipher on each call, so the class keeps no
 * mutable state besides the constant key bytes. Parameters are first collected into one JSON
 * object, so the server receives a single encrypted string.
 */
package com.zallatra.pkuszh.util.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口数据加解密：参数组成 JSON 对象，DES/CBC 加密后 Base64 编码，作为 signpush 提交；
 * 服务器的加密回复用 decrypt 还原为 JSON。
 */
public class DataEncryptUtils {
    /**
     * DESKeySpec reads exactly eight key bytes, and IvParameterSpec takes the same array.
     */
    private static final byte[] KEY = "Pk9sZh16".getBytes(StandardCharsets.US_ASCII);

    private static byte[] des(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)),
                    new IvParameterSpec(KEY));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Checked crypto errors, including a padding failure from a wrong or damaged input,
            // are rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
    }

    public static String encrypt(String data) {
        // Text is encoded as UTF-8 before encryption, and the result is standard Base64 without
        // line breaks.
        return Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8)));
    }

    /** 非本方案加密的内容抛出 IllegalArgumentException */
    public static String decrypt(String data) {
        // The MIME decoder skips line breaks and other characters outside the Base64 alphabet, and
        // trim removes surrounding whitespace, so wrapped replies still decode.
        return new String(des(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(data.trim())), StandardCharsets.UTF_8);
    }

    public static String encryptParams(List<BasicNameValuePair> params) {
        JSONObject json = new JSONObject();
        // A repeated name overwrites the earlier value, so only the last one is sent.
        for (BasicNameValuePair pair : params) {
            put(json, pair.getName(), pair.getValue());
        }
        return encrypt(json.toString());
    }

    /** 空值按空串提交 */
    public static String encryptMap(Map<String, String> params) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            put(json, entry.getKey(), entry.getValue());
        }
        return encrypt(json.toString());
    }

    private static void put(JSONObject json, String key, String value) {
        try {
            // Passing null to put would remove the key, so null is replaced by "" to keep the
            // field in the JSON.
            json.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
