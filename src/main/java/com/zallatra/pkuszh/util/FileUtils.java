package com.zallatra.pkuszh.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.request.base.BaseRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件工具: the app's cache files and the folder of pictures picked for an upload.
 */
public class FileUtils {

	public static String getAppCacheDirectory(Context context) {
		return context.getCacheDir().getAbsolutePath();
	}

	/** A reply kept under the cache dir, null when there is none. */
	public static String readCacheFile(Context context, String name) {
		File file = new File(getAppCacheDirectory(context), name);
		try (InputStream in = new FileInputStream(file)) {
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				read += in.read(data, read, data.length - read);
			}
			return new String(data, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	public static void writeCacheFile(Context context, String name, String content) {
		try (OutputStream out = new FileOutputStream(new File(getAppCacheDirectory(context), name))) {
			out.write(content.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Where the camera writes the photo it takes. */
	public static File getPhotoDir(Context context) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = context.getCacheDir();
		}
		dir.mkdirs();
		return dir;
	}

	/** The folder of pictures waiting to be uploaded, made when missing. */
	public static File ensureImageDirectory() {
		File dir = new File(getPhotoDir(QDApplicationContext.getInstance()), "upload");
		dir.mkdirs();
		return dir;
	}

	public static void clearImageDirectory() {
		File[] files = ensureImageDirectory().listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/** Saves the bitmap as name.jpg in the upload folder; returns its path. */
	public static String saveBitmapAsJpeg(Bitmap bitmap, String name) throws IOException {
		String path = ImageUtils.writeJpeg(bitmap, new File(ensureImageDirectory(), name + ".jpg"));
		if (path == null) {
			throw new IOException("cannot save " + name);
		}
		return path;
	}

	/** The picture at a size fit for upload and display. */
	public static Bitmap loadScaledBitmap(String path) {
		return ImageUtils.decodeBitmapToSize(path, 800, 480);
	}

	/**
	 * signpush for an ask/doReply upload: the reply of kind cls (2: pictures) to askId, whose files
	 * are the parts named in content ("image0|image1").
	 */
	public static String encryptAskParams(Context context, String cls, String askId, String type,
			String upload, String content) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_id", new PreferencesHelper(context).getValue("city_id"));
		params.put("class", cls);
		params.put("ask_id", askId);
		params.put("type", type);
		params.put("upload", upload);
		params.put("content", content);
		return BaseRequest.buildEncryptedParams(context, params);
	}

	/** signpush for user/upCardImg (the ID photo). */
	public static String encryptCardImgParams(Context context) {
		return BaseRequest.buildEncryptedParams(context, new HashMap<String, String>());
	}

	/** signpush for user/doIcon (the avatar). */
	public static String encryptFileParams(Context context) {
		return BaseRequest.buildEncryptedParams(context, new HashMap<String, String>());
	}

	/** signpush for an extra-slot order's attachments. */
	public static String encryptOrderParams(Context context, String infoId, String orderId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("info_id", infoId);
		params.put("order_id", orderId);
		return BaseRequest.buildEncryptedParams(context, params);
	}
}
