/*
 * Test screen for two flows: a timed reply request, and picking, cropping, showing and uploading a
 * photo. choosePhoto sets photoPath, the saved state keeps it across recreation, and each step of
 * onActivityResult reuses it. The final result is decoded at reduced size, shown, then uploaded on
 * a background task. The upload outcome reaches the UI through the Handler.
 */
package com.zallatra.pkuszh.activity.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.request.base.AppointmentModel;
import com.zallatra.pkuszh.util.ChoicePhoto;
import com.zallatra.pkuszh.util.FileUtils;

import java.io.File;

public class TestActivity extends AppCompatActivity {
	Activity activity;
	EditText inputText;
	TextView timeText;
	Button pickPhotoButton;
	ImageView imageView;
	int sourceType = 1;
	StringBuilder timeLog = new StringBuilder();

	/**
	 * Created with the activity on the main thread, so messages posted from upload callbacks are
	 * handled there.
	 */
	Handler handler = new TestActivity$4(this);

	String photoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// photoPath must survive recreation while the picker or camera is open; a fresh instance
		// would otherwise have no path when the result arrives.
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photoPath");
		}
		setContentView(R.layout.activity_test);
		activity = this;
		inputText = (EditText) findViewById(R.id.input_text);
		timeText = (TextView) findViewById(R.id.timeText);
		pickPhotoButton = (Button) findViewById(R.id.pickPhotoButton);
		imageView = (ImageView) findViewById(R.id.imageView);
		pickPhotoButton.setOnClickListener(new TestActivity$1(this));

		imageView.setOnClickListener(new TestActivity$2(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
	}

	public void choosePhoto(){
		// Every pick targets the same userprofile.jpg path in the app cache directory.
		photoPath = FileUtils.getAppCacheDirectory(QDApplicationContext.getInstance())+"/userprofile.jpg";
		ChoicePhoto.pickPhoto(this, photoPath);
	}

	public void sendRequest(int logCode) {
		long startTime = System.currentTimeMillis();
		String content = inputText.getText().toString();
		// startTime is taken before the request is built so the callback measures the whole round
		// trip.
		AppointmentModel.sendReply(this, content, new TestActivity$3(this, startTime, logCode));
	}

	public void uploadImage() {
		File imageFormarFile = new File(photoPath);
		// Nothing is uploaded when the file at photoPath does not exist.
		if(imageFormarFile.exists()){
			AppointmentModel.uploadReplyImage(this, imageFormarFile, "100242072", new TestActivity$5(this), new TestActivity$6(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored for every request code.
		if (resultCode != Activity.RESULT_OK)
			return;
		switch (requestCode) {
			// Code 2 reads the captured file at photoPath, code 1 takes the Uri returned by the
			// gallery, and both are cropped with photoPath as the output.
			case 2: {// 拍照结果处理

				File cemeraFile = new File(photoPath);
				if (cemeraFile.exists()) {
					Uri uri = Uri.fromFile(cemeraFile);
					ChoicePhoto.cropPhoto(uri, this, photoPath);
				}
				break;
			}
			case 1: {// 图片相册结果处理
				if (data != null && data.getData() != null) {
					// 如果是直接从相册获取
					Uri uri = data.getData();
					ChoicePhoto.cropPhoto(uri, this, photoPath);
				}
				break;
			}
			case 12: {// 最终照片结果处理
					BitmapFactory.Options option = new BitmapFactory.Options();
					// inSampleSize 2 halves each dimension, so a 2000x1500 image decodes as
					// 1000x750, a quarter of the pixels.
					option.inSampleSize = 2;
					Bitmap mBitmap = BitmapFactory.decodeFile(photoPath, option);

				imageView.setImageBitmap(mBitmap);
				// Starts the upload only after the final image is shown; it reads the same
				// photoPath that was just decoded.
				new TestActivity$SendImage(this).execute();
				break;
			}
		}
	}
}
