package com.zallatra.pkuszh.view.photoview.sample;

import android.app.Activity;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zallatra.pkuszh.view.photoview.PhotoView;

/**
 * Shows the image at extra imgUrl over the whole screen; it zooms with two fingers.
 */
public class ImageZoomActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PhotoView photoView = new PhotoView(this);
		setContentView(photoView);
		String imgUrl = getIntent().getStringExtra("imgUrl");
		ImageLoader.getInstance().displayImage(imgUrl, photoView);
	}
}
