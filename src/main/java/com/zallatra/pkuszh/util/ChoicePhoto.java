package com.zallatra.pkuszh.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 选取头像: picks a picture and crops it square into the given file.
 */
public class ChoicePhoto {
	/** Request codes the caller's onActivityResult tells apart. */
	public static final int PICK = 1, CROP = 12;

	public static void pickPhoto(Activity activity, String outputPath) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, PICK);
	}

	public static void cropPhoto(Uri uri, Activity activity, String outputPath) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
		activity.startActivityForResult(intent, CROP);
	}
}
