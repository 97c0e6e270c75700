/*
 * Second form of the add-on request: it receives the booking ids, patient type, purpose, illness
 * name and last unit from the launching intent. It asks for a medical history description of at
 * least 20 characters and an optional photo, then forwards everything to JiahaopayActivity.
 * onCreate reads all extras before initTopBar and initViews wire up the views. The add button
 * opens a dialog that starts either the camera or the gallery; onActivityResult shows the photo
 * area, decodes and saves the picture, and stores its path in imagePath, while the close icon
 * clears it.
 */
package com.zallatra.pkuszh.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.FileUtils;
import com.zallatra.pkuszh.util.ImageUtils;
import com.zallatra.pkuszh.view.ContainsEmojiEditText;

import java.io.File;

public class JiahaoRequestNext extends BaseActivity implements OnClickListener {

	JiahaoRequestNext activity;
	RelativeLayout rlPhotoArea;
	ContainsEmojiEditText etDescription;
	ImageView imgPhoto;
	ImageView imgClose;
	Button btnSubmit;
	private ImageButton btnAddImage;
	TextView tvTitle;
	TextView btnBack;

	/**
	 * All copied from the launching intent's extras in onCreate and sent back out under the same
	 * keys at submit; a missing extra stays null.
	 */
	String unitId, depId, doctorId, toDate, cityId, zcId, again, intentText,
			illName, lastUnit, schId, detlId;
	File captureFile;// 相机返回照片

	/**
	 * The empty string means no photo is attached when "path" is sent.
	 */
	String imagePath = "";

	/**
	 * 处理Topbar
	 */
	private void initTopBar() {
		activity = this;
		tvTitle = (TextView) findViewById(R.id.tv_topbar);
		tvTitle.setText("申请加号");
		btnBack = (TextView) findViewById(R.id.tv_back);
		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void initViews() {
		activity = this;
		rlPhotoArea = (RelativeLayout) findViewById(R.id.rl_photo_area);
		rlPhotoArea.setOnClickListener(activity);
		imgPhoto = (ImageView) findViewById(R.id.img_photo);
		imgClose = (ImageView) findViewById(R.id.img_close);
		imgClose.setOnClickListener(this);
		btnAddImage = (ImageButton) findViewById(R.id.btn_add_image);
		btnAddImage.setOnClickListener(this);
		etDescription = (ContainsEmojiEditText) findViewById(R.id.et_description);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);
	}

	/**
	 * 显示选择照片对话框
	 */
	private void showPickDialog() {
		// Item index 0 is the camera and index 1 the gallery, matching the which check below.
		CharSequence[] items = { "拍照上传", "从相册选择" };
		new AlertDialog.Builder(this).setTitle("选择图片来源")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 1) {// 选择本地照片

							openGallery();
						} else {// 拍照
							takePhoto();
						}
					}
				}).create().show();
	}

	/**
	 * 启动图库
	 */
	public void openGallery() {
		Intent intent = new Intent();
		/* 开启Pictures画面Type设定为image */
		intent.setType("image/*");
		/* 使用Intent.ACTION_PICK这个Action */
		intent.setAction(Intent.ACTION_PICK);
		/* 取得相片后返回本画面 */
		JiahaoRequestNext.this.startActivityForResult(intent, 1);
	}

	public void takePhoto() {
		// 启动相机，拍起照片
		Intent intentCamera = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// Every capture targets the same file name, a.jpg; onSaveInstanceState stores the path so
		// that it survives a recreation while the camera is open.
		captureFile = new File(FileUtils.getPhotoDir(activity), "a.jpg");
		intentCamera.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(captureFile));
		startActivityForResult(intentCamera, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture changes nothing on screen.
		if (resultCode == RESULT_OK) {
			// 拍照上传后显示按钮至布局
			rlPhotoArea.setVisibility(View.VISIBLE);
			btnAddImage.setVisibility(View.GONE);

			switch (requestCode) {
			case 1:
				Uri uri = data.getData();
				Cursor cursor = this.managedQuery(uri,
						new String[] { MediaStore.Images.Media.DATA }, null,
						null, null);
				String filePath = "";
				// A null cursor gives index -1, so a missing cursor, column or row ends in the
				// failure toast instead of a decode.
				int column_index = cursor == null ? -1 : cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				if (column_index >= 0 && cursor.moveToFirst()) {
					filePath = cursor.getString(column_index);
					Bitmap bmp = ImageUtils.decodeBitmapToSize(filePath, 800, 480);
					imgPhoto.setImageBitmap(bmp);
					// The path returned by saveBitmapAsJpeg is what gets submitted as "path".
					imagePath = ImageUtils.saveBitmapAsJpeg(activity, bmp, "usermodify");
				} else {
					Toast.makeText(activity, "图片读取失败！", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case 2:

				// Reads the image the camera wrote to captureFile, the same file that takePhoto
				// named in EXTRA_OUTPUT.
				Bitmap bmp2 = ImageUtils.decodeBitmapToSize(captureFile.getAbsolutePath(), 800, 480);
				imgPhoto.setImageBitmap(bmp2);
				imagePath = ImageUtils.saveBitmapAsJpeg(activity, bmp2, "usermodify");
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_add_image:
			showPickDialog();
			break;
		case R.id.btn_submit:// 提交跳转
			// An empty description is checked first and the trimmed length second, so a
			// 19-character description gets the second toast.
			if (etDescription.getText().toString().trim().equals("")) {
				Toast.makeText(activity, "请描述您的病史", 2000).show();
			} else if(etDescription.getText().toString().trim().length() < 20){
				Toast.makeText(activity, "您的病史描述不能少于20个字。", 2000).show();
			} else {

				intent = new Intent(JiahaoRequestNext.this, JiahaopayActivity.class);
				intent.putExtra("unit_id", unitId);
				intent.putExtra("dep_id", depId);
				intent.putExtra("doctor_id", doctorId);
				intent.putExtra("city_id", cityId);
				intent.putExtra("to_date", toDate);
				intent.putExtra("zcid", zcId);
				// The description is sent untrimmed, and imagePath is "" when no photo was chosen
				// or the photo was closed.
				intent.putExtra("more", etDescription.getText().toString());
				intent.putExtra("again", again);
				intent.putExtra("intent", intentText);
				intent.putExtra("last_unit", lastUnit);
				intent.putExtra("ill_name", illName);
				intent.putExtra("sch_id", schId);
				intent.putExtra("detl_id", detlId);
				intent.putExtra("path", imagePath);
				startActivity(intent);
			}
			break;
		case R.id.img_close:
			// Clearing imagePath drops the photo from the next submit, and the add button comes
			// back for a new pick.
			imagePath = "";
			rlPhotoArea.setVisibility(View.GONE);
			btnAddImage.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (captureFile != null) {
			outState.putString("capture_file", captureFile.getAbsolutePath());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the capture path saved in onSaveInstanceState so that a camera result delivered
		// to a recreated activity can find the file.
		if (savedInstanceState != null && savedInstanceState.getString("capture_file") != null) {
			captureFile = new File(savedInstanceState.getString("capture_file"));
		}
		setContentView(R.layout.activity_request_detail2);
		// 界面不被压缩，禁用输入法弹出界面
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// The extras are read before initTopBar and initViews and are used only when submit is
		// pressed.
		unitId = getIntent().getStringExtra("unit_id");
		doctorId = getIntent().getStringExtra("doctor_id");
		depId = getIntent().getStringExtra("dep_id");
		toDate = getIntent().getStringExtra("to_date");
		cityId = getIntent().getStringExtra("city_id");
		zcId = getIntent().getStringExtra("zcid");

		intentText = getIntent().getStringExtra("intent");
		again = getIntent().getStringExtra("again");
		lastUnit = getIntent().getStringExtra("last_unit");
		illName = getIntent().getStringExtra("ill_name");
		schId = getIntent().getStringExtra("sch_id");
		detlId = getIntent().getStringExtra("detl_id");
		initTopBar();
		initViews();
	}
}
