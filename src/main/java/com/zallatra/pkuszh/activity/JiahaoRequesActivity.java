/*
 * Collects an add-on appointment request: whether the patient is old or new, the illness name, a
 * description of at least 20 characters, one or more visit purposes, and an optional photo from
 * the camera or the gallery. onCreate binds views with ButterKnife before initViews and initTopBar
 * run, because both call methods on injected fields. It also copies booking ids from the launching
 * intent into public fields. Photo results come back through onActivityResult, which saves the
 * scaled image and keeps its path in imagePath. On submit, onClick validates the form and forwards
 * the ids, the form text and the image path to JiahaopayActivity.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.FileUtils;
import com.zallatra.pkuszh.util.ImageUtils;
import com.zallatra.pkuszh.view.ContainsEmojiEditText;

import java.io.File;

public class JiahaoRequesActivity extends BaseActivity implements OnClickListener,
		OnCheckedChangeListener {

	/**
	 * Holds the live activity so that popups and helpers can use it as a Context; onDestroy clears
	 * it only while it still points at this instance.
	 */
	public static JiahaoRequesActivity instance;

	TextView btnTopRight;
	LinearLayout linJihaoRequest;
	TextView tvDoctorTip;
	TextView tvTitle;
	TextView btnBack;
	ContainsEmojiEditText etIllName;
	ContainsEmojiEditText etLastUnit;
	ContainsEmojiEditText etMore;

	/**
	 * Filled from the launching intent's extras in onCreate and passed on unchanged at submit; an
	 * absent extra leaves the field null.
	 */
	public String unitId;
	public String depId;
	public String doctorId;
	public String toDate;
	public String cityId;
	public String zcId;
	/**
	 * Set by onCheckedChanged to "0" for an old patient or "1" for a new one; it stays null until
	 * the user makes a choice, and submission is blocked while it is null.
	 */
	public String again;
	public String schId;
	ImageView imgUpload;
	ImageView imgDelete;
	CheckBox cbExam;
	CheckBox cbTreatment;
	CheckBox cbRecheck;
	/**
	 * Built at submit from the three purpose texts below; an empty value means no purpose was
	 * ticked.
	 */
	public String intentText = "";
	public String recheckText = "";
	public String examText = "";
	public String treatmentText = "";
	public String detlId = "";
	/**
	 * Path of the saved JPEG, sent as "path"; the empty string means no image is attached.
	 */
	String imagePath = "";
	File captureFile;// 相机返回照片

	/**
	 * 初始化上面导航栏
	 */
	private void initTopBar() {
		instance = JiahaoRequesActivity.this;
		tvTitle = (TextView) findViewById(R.id.tv_topbar);
		tvTitle.setText("加号");
		btnBack = (TextView) findViewById(R.id.tv_back);
		btnBack.setOnClickListener(this);
		btnTopRight.setText("提交");
		btnTopRight.setVisibility(View.VISIBLE);
		btnTopRight.setOnClickListener(this);
	}

	public void initViews() {
		instance = JiahaoRequesActivity.this;
		tvDoctorTip = (TextView) findViewById(R.id.text_dotorTip2);
		etIllName = (ContainsEmojiEditText) findViewById(R.id.edittxt_ilname);
		etLastUnit = (ContainsEmojiEditText) findViewById(R.id.edittxt_last_unit);
		etMore = (ContainsEmojiEditText) findViewById(R.id.et_more);
		// If the doctor_name extra is missing, the concatenation shows the text null.
		tvDoctorTip.setText("您是" + getIntent().getStringExtra("doctor_name")
				+ "医生的老患者/新患者");
		RadioGroup group = (RadioGroup) this
				.findViewById(R.id.radio_gp_isnagin);
		group.setOnCheckedChangeListener(this);
		// 删除按钮
		imgDelete.setOnClickListener(this);
		// Tapping imgUpload opens the source popup, and tapping imgDelete drops the chosen image.
		imgUpload.setOnClickListener(this);
	}

	/**
	 * 打开相册
	 */
	public void openGallery() {
		Intent intent = new Intent();
		/* 开启Pictures画面Type设定为image */
		intent.setType("image/*");
		/* 使用Intent.ACTION_PICK这个Action */
		intent.setAction(Intent.ACTION_PICK);
		/* 取得相片后返回本画面 */
		JiahaoRequesActivity.this.startActivityForResult(intent, 1);
	}

	public void takePhoto() {
		// 启动相机，拍起照片
		Intent intentCamera = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// Every capture targets the same file name, a.jpg, in the photo directory; the field is
		// kept so that onActivityResult can read the file after the camera returns.
		captureFile = new File(FileUtils.getPhotoDir(instance), "a.jpg");
		intentCamera.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(captureFile));
		startActivityForResult(intentCamera, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture leaves the current image and imagePath untouched.
		if (resultCode != RESULT_OK)
			return;

		// Request code 1 comes from openGallery and request code 2 from takePhoto.
		switch (requestCode) {
		case 1:
			Bitmap bmp = null;
			// With no result data, the gallery case does nothing at all, not even the failure
			// toast.
			if (data != null) {

				Uri uri = data.getData();
				Cursor cursor = this.managedQuery(uri,
						new String[] { MediaStore.Images.Media.DATA }, null,
						null, null);
				String filePath = "";
				// The chosen image's file path is looked up in the DATA column; a null cursor
				// gives index -1, so a missing cursor, a missing column or an empty result all
				// lead to the failure toast.
				int column_index = cursor == null ? -1 : cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				if (column_index >= 0 && cursor.moveToFirst()) {
					filePath = cursor.getString(column_index);
					// The decoded bitmap is shown and saved as a JPEG; the saved copy's path, not
					// the gallery path, becomes imagePath, and then the delete icon appears.
					bmp = ImageUtils.decodeBitmapToSize(filePath, 800, 480);
					imgUpload.setImageBitmap(bmp);
					imagePath = ImageUtils.saveBitmapAsJpeg(instance, bmp, "usermodify");
					imgDelete.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(instance, "图片读取失败！", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 2:
			// captureFile is set by takePhoto and restored in onCreate after a recreation. If it
			// was never set, the result is ignored.
			if (captureFile != null) {

				Bitmap bmp2 = ImageUtils.decodeBitmapToSize(captureFile.getAbsolutePath(), 800, 480);
				imgUpload.setImageBitmap(bmp2);
				imagePath = ImageUtils.saveBitmapAsJpeg(instance, bmp2, "usermodify");
				imgDelete.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	// 单选
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id leaves again unchanged.
		switch (checkedId) {
		case R.id.radgp_oldPatient:
			again = "0";
			break;
		case R.id.radbt_newPatient:
			again = "1";
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.btn_top_right:
			// 判断本次加号目的
			intent = new Intent(JiahaoRequesActivity.this, JiahaopayActivity.class);
			// The checks run in this order and stop at the first failure with a single toast:
			// patient type, illness name, description present, description length.
			if (again == null) {
				Toast.makeText(instance, "请选择是否得到该医生诊治", Toast.LENGTH_SHORT)
						.show();
			} else if (etIllName.getText().toString().trim().equals("")
					|| etIllName.getText().toString().trim() == "") {
				Toast.makeText(instance, "请填写您所患的疾病名称",
						Toast.LENGTH_SHORT).show();
			} else if(etMore.getText().toString().trim().equals("")){
				Toast.makeText(instance, "请描述您的病情",
						Toast.LENGTH_SHORT).show();
			} else if(etMore.getText().toString().trim().length() < 20){
				Toast.makeText(instance, "您的病情描述不能少于20个字。",
						Toast.LENGTH_SHORT).show();
			}else {

				// Purposes are joined in a fixed order (recheck, then exam, then treatment), each
				// with two trailing spaces; ticking exam and recheck gives "复查  检查/诊断  ", which is
				// sent trimmed as "复查  检查/诊断".
				examText = cbExam.isChecked() ? "检查/诊断  " : "";
				recheckText = cbRecheck.isChecked() ? "复查  " : "";
				treatmentText = cbTreatment.isChecked() ? "治疗/手术  " : "";
				intentText = recheckText + examText + treatmentText;

				if (intentText.equals("")) {
					Toast.makeText(instance, "请选择本次加号目的",
							Toast.LENGTH_SHORT).show();
				} else {
					// The text fields are sent untrimmed while the purpose text is trimmed; a
					// blank last unit is allowed and sent as it is.
					intent.putExtra("unit_id", unitId);
					intent.putExtra("dep_id", depId);
					intent.putExtra("doctor_id", doctorId);
					intent.putExtra("city_id", cityId);
					intent.putExtra("to_date", toDate);
					intent.putExtra("zcid", zcId);
					intent.putExtra("more", etMore.getText().toString());
					intent.putExtra("again", again);
					intent.putExtra("intent", intentText.trim());
					intent.putExtra("last_unit", etLastUnit.getText().toString());
					intent.putExtra("ill_name", etIllName.getText().toString());
					intent.putExtra("sch_id", schId);
					intent.putExtra("detl_id", detlId);
					intent.putExtra("path", imagePath);
					startActivity(intent);
				}
			}
			break;
		case R.id.lin_jihaorequest:
			//隐藏键盘
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        if (inputManager != null) {
	            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	        }
			break;
		case R.id.img_upload:
			// The constructor itself shows the popup, so creating the object is enough.
			new PopupWindows(instance, imgUpload);
			break;
		case R.id.img_delet:
			// Restoring the add icon and clearing imagePath means the next submit sends no image.
			imgUpload.setImageDrawable(getResources().getDrawable(R.drawable.add));
			imagePath = "";
			imgDelete.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * A bottom sheet offering camera, gallery or cancel; it covers the whole screen and appears as
	 * soon as it is constructed.
	 */
	class PopupWindows extends PopupWindow {

		public PopupWindows(Context context, View parent) {
			View view = View.inflate(context, R.layout.item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.push_bottom_in));

			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
			// Setting a background drawable together with outside touch lets a tap outside the
			// content dismiss the popup.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button btnPaizhao = (Button) view.findViewById(R.id.btn_paizhao);
			Button btnXangce = (Button) view.findViewById(R.id.btn_xiangce);
			Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
			// Each button dismisses the popup right after starting its action; onActivityResult
			// handles the result later.
			btnPaizhao.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					takePhoto();
					dismiss();
				}
			});
			btnXangce.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					openGallery();
					dismiss();
				}
			});
			btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the capture path lets onCreate rebuild captureFile if the activity is recreated
		// while the camera is open, so the camera result can still be read.
		if (captureFile != null) {
			outState.putString("capture_file", captureFile.getAbsolutePath());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The path is restored in onCreate, before any result is delivered to the recreated
		// activity.
		if (savedInstanceState != null && savedInstanceState.getString("capture_file") != null) {
			captureFile = new File(savedInstanceState.getString("capture_file"));
		}
		setContentView(R.layout.activity_jiahao_request);
		// 界面不被压缩，禁用输入法弹出界面
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Injection must come before initViews and initTopBar, which use imgUpload, imgDelete and
		// btnTopRight.
		ButterKnife.inject(this);
		initViews();
		initTopBar();
		unitId = getIntent().getStringExtra("unit_id");
		doctorId = getIntent().getStringExtra("doctor_id");
		depId = getIntent().getStringExtra("dep_id");
		toDate = getIntent().getStringExtra("to_date");
		cityId = getIntent().getStringExtra("city_id");
		zcId = getIntent().getStringExtra("zcid");
		schId = getIntent().getStringExtra("sch_id");
		detlId = getIntent().getStringExtra("detl_id");

		// All three purpose texts still hold their initial empty strings here, so intentText
		// starts as "".
		intentText = recheckText + examText + treatmentText;
		linJihaoRequest.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// This check keeps a newer instance from being cleared when an older one is destroyed
		// later.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
