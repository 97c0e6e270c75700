/*
 * Shows a free-consultation form (age, sex, description, department and up to three photos) and
 * submits it. commit checks the inputs in a fixed order and, when the user is logged in, sends the
 * ask request with handler as the reply target. handler parses the JSON reply and, if photos are
 * attached, uploads them on a background thread that reports back to the same handler. bitmaps and
 * imagePaths are parallel lists shared by the grid, the delete dialog, onActivityResult and the
 * upload, so they change together at the same index.
 */
package com.zallatra.pkuszh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.network.NetWork;
import com.zallatra.pkuszh.request.ZixunDocReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.FileUtils;
import com.zallatra.pkuszh.util.Pictureutil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFreeConsultation extends BaseActivity {
	TextView btnTopBack;
	TextView tvTopTitle;
	TextView btnTopRight;

	TextView tvFreeConsultationAge;
	EditText etFreeConsultationAge;
	View viewLine;
	TextView tvFreeConsultationSex;
	RadioButton rbMan;
	RadioButton rbWoman;
	RadioGroup radioGroup;
	EditText etFreeConsultationDisease;
	View viewLine1;
	TextView tvFreeConsultationKeshi;
	RelativeLayout rlFreeConsultationSelectKeshi;
	View viewLine2;
	GridView gvImage;

	/**
	 * Set to this in onCreate and used as the Context by listeners and the handler. It is null
	 * before onCreate runs.
	 */
	ActivityFreeConsultation activity;

	private PreferencesHelper preferencesHelper;
	GridAdapter imageAdapter;

	/**
	 * Entry i of bitmaps and entry i of imagePaths are the same photo. The grid, deletion and
	 * upload all rely on that pairing.
	 */
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	List<String> imagePaths = new ArrayList<String>();
	String currentImagePath = "";// 保存照相时照片的路径
	private String categoryNo = "";// 保存科室的ID

	private static final int ACTION_CAMERA = 0;
	private static final int ACTION_PHOTO = 1;
	private static final int ACTION_KESHI = 2;

	public ActivityFreeConsultation() {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The path must be saved because the activity can be destroyed while the camera app is in
		// front. onCreate restores it so the ACTION_CAMERA result still finds the file.
		outState.putString("current_image_path", currentImagePath);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.getString("current_image_path") != null) {
			currentImagePath = savedInstanceState.getString("current_image_path");
		}
		setContentView(R.layout.activity_free_consultation);
		// Must run after setContentView, which inflates the views it looks up, and before
		// initTitleBar and initGridView, which use the bound fields.
		ButterKnife.inject(this);

		activity = this;

		preferencesHelper = new PreferencesHelper(this);

		initTitleBar();
		initGridView();

	}

	private void initGridView() {
		gvImage.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去除GridView默认背景选中效果
		imageAdapter = new GridAdapter(this, this);
		gvImage.setAdapter(imageAdapter);
		gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// The grid has one more cell than there are photos, and that last cell is the add
				// button. A tap on index imagePaths.size() opens the camera/gallery popup, and any
				// lower index asks to delete that photo.
				if (position == imagePaths.size()) {
					new PopupWindows(ActivityFreeConsultation.this, gvImage);
				} else {
					/**
					 * 点击照片后确认删除
					 */
					DialogManager
							.showConfirmDialog(activity,
									getString(R.string.ask_delete_prompt),
									getString(R.string.ask_delete_confirm),
									getString(R.string.cancel),
									getString(R.string.ensure),
									new OnCustomClickListener() {

										@Override
										public void onClick(
												CustomAlertDialog dialog) {
											dialog.dismiss();
										}
									}, new OnCustomClickListener() {

										@Override
										public void onClick(
												CustomAlertDialog dialog) {
											// Removing the captured position from both lists keeps
											// them aligned. Example: deleting 1 from photos 0, 1
											// and 2 leaves the former 2 at index 1 in both lists.
											if (imagePaths != null
													&& imagePaths.size() > 0)
												imagePaths.remove(position);
											if (bitmaps != null
													&& bitmaps.size() > 0)
												bitmaps.remove(position);
											imageAdapter
													.notifyDataSetChanged();
											dialog.dismiss();
										}
									});

				}
			}

		});
	}

	private void initTitleBar() {
		tvTopTitle.setText(getString(R.string.free_consultation));
		btnTopRight.setVisibility(View.VISIBLE);
		btnTopRight.setText(getString(R.string.commit));
	}

	/**
	 * Checks run in order, and only the first failing check shows a toast: empty age, invalid age,
	 * no sex, empty description, fewer than 10 or more than 1000 characters, then no department.
	 * Age is trimmed but the description is not, so spaces count toward its length.
	 */
	public void commit() {
		UmengMobclickAgentUntil.recordEvent(activity,
				"freecunsult_submit_click");
		String age = etFreeConsultationAge.getText().toString().trim();
		String descripiton = etFreeConsultationDisease.getText().toString();
		if (TextUtils.isEmpty(age)) {
			Toast.makeText(activity, getString(R.string.ask_age_hint),
					Toast.LENGTH_SHORT).show();
		} else if (!isValidAge(age)) {
			Toast.makeText(activity, getString(R.string.error_ask_age),
					Toast.LENGTH_SHORT).show();
		} else if (!rbMan.isChecked() && !rbWoman.isChecked()) {
			Toast.makeText(activity, getString(R.string.sex_hint),
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(descripiton)) {
			Toast.makeText(activity, getString(R.string.ask_detail_hint),
					Toast.LENGTH_SHORT).show();
		} else if (descripiton.length() < 10) {
			Toast.makeText(activity,
					getString(R.string.error_ask_detail_too_short),
					Toast.LENGTH_SHORT).show();
		} else if (descripiton.length() > 1000) {
			Toast.makeText(activity,
					getString(R.string.error_ask_detail_too_long),
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(categoryNo)) {
			Toast.makeText(activity, getString(R.string.ask_keshi_null),
					Toast.LENGTH_SHORT).show();
		} else {
			// The request sends 0 for man and 1 otherwise. The earlier check guarantees that one
			// of the two buttons is checked.
			String sex = "";
			if (rbMan.isChecked()) {
				sex = "0";
			} else {
				sex = "1";
			}
			if (ApplicationUtil.ensureLoggedIn(activity)) {
				ZixunDocReq.requestAskDoctor(activity, 0, age, sex,
						categoryNo, "1", descripiton, true, handler);

				// Disabling the button blocks repeat sends. DelayThread re-enables it after about
				// one second through message 2, and a non-empty reply in case 0 also re-enables
				// it.
				btnTopRight.setEnabled(false);
				new DelayThread(this).start();
			}
		}
	}

	public void back() {
		finish();
	}

	/**
	 * Created with the activity on the main thread, so every case can touch views even when the
	 * message comes from a worker thread. what 0 carries a JSON string, 1 the photo upload body,
	 * and 2 the DelayThread tick.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			boolean bool_net = false;
			switch (msg.what) {
			case 1:
				// Any non-empty upload body counts as success and clears the photo lists, the grid
				// and the image directory. A null from the upload thread's catch blocks shows the
				// network failure toast.
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {

					bool_net = true;
				}
				if (bool_net) {
					imagePaths.clear();
					bitmaps.clear();
					imageAdapter.notifyDataSetChanged();
					FileUtils.clearImageDirectory();
				} else {
					Toast.makeText(activity, getString(R.string.com_network_req_failed_tips),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				btnTopRight.setEnabled(true);
				break;
			case 0: {
				String result = (String) msg.obj;
				if (!StringUtils.isEmptyOrNull(result)) {
					btnTopRight.setEnabled(true);
					String ask_id = "";
					try {
						JSONObject json = new JSONObject(result);
						JSONObject jsonData = json.getJSONObject("data");
						ask_id = jsonData.getString("ask_id");
						// A status above zero means the ask was accepted. data.ask_id links the
						// photo upload that follows to that ask.
						if (json.getInt("status") > 0) {

							UmengMobclickAgentUntil.recordEvent(activity,
									"freecunsult_submit_success");
							if (imagePaths.size() > 0) {
								new PreferencesHelper(activity);

								// The signed string names the image parts. Example: with two
								// photos, buildImageNames gives image0|image1 and buildImageArray
								// gives {image0, image1}, matched by index to the file paths in
								// imagePaths.
								final String signerString = FileUtils
										.encryptAskParams(activity, "2",
												ask_id, "1", "1",
												buildImageNames(imagePaths
														.size()));
								final String[] keys = { "signpush" };
								final String[] values = { signerString };
								// The upload runs off the main thread, and both success and
								// failure come back as message 1, so the lists are only cleared on
								// the main thread.
								new Thread() {
									public void run() {
										try {
											String result = NetWork
													.postMultipart(
															activity,
															String.format(
																	Config.pkuszIndexUrl,
																	"ask",
																	"doReply"),
															keys,
															values,
															buildImageArray(imagePaths
																	.size()),
															(String[]) imagePaths
																	.toArray(new String[imagePaths
																			.size()]));
											handler.sendMessage(Message
													.obtain(handler, 1, result));
										} catch (ClientProtocolException e) {
											e.printStackTrace();
											handler.sendMessage(Message
													.obtain(handler, 1, null));
										} catch (IOException e) {
											e.printStackTrace();
											handler.sendMessage(Message
													.obtain(handler, 1, null));
										}
									};
								}.start();
							}

							// Shown whether or not photos are still uploading. Its only button
							// opens MyZixun_Activity and resets age, sex, description and
							// department; the photos are left for the upload reply to clear.
							DialogManager
									.showConfirmDialog(activity,
											getString(R.string.success_ask),
											null,
											"",
											getString(R.string.review_zixun),
											null,
											new OnCustomClickListener() {

												@Override
												public void onClick(
														CustomAlertDialog dialog) {
													Intent itZixun = new Intent(
															activity,
															MyZixun_Activity.class);
													startActivity(itZixun);
													resetForm();
													dialog.dismiss();
												}
											});

						} else {
							Toast.makeText(activity, json.getString("msg"),
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				} else {
					UmengMobclickAgentUntil.recordEvent(activity,
							"freecunsult_submit_fail");
					Toast.makeText(activity,
							getString(R.string.error_juemian_ask),
							Toast.LENGTH_SHORT).show();
				}
			}
				break;
			}

		}
	};

	/**
	 * Joins image0 through image(length-1) with | and no trailing separator. Length 1 gives image0
	 * and length 0 gives an empty string.
	 */
	private String buildImageNames(int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			if (i < length - 1) {
				sb.append("image" + i + "|");
			} else {
				sb.append("image" + i);
			}
		}
		return sb.toString();
	}

	final String[] buildImageArray(int length) {
		String[] imageArray = new String[length];
		for (int i = 0; i < length; i++) {
			imageArray[i] = "image" + i;
		}
		return imageArray;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The image directory is cleared only when no photo paths remain, for example after a
		// successful upload or when no photos were added.
		if (imagePaths.isEmpty()) {
			FileUtils.clearImageDirectory();
		}
	}

	final void resetForm() {
		etFreeConsultationAge.setText("");
		rbMan.setChecked(false);
		rbWoman.setChecked(false);
		etFreeConsultationDisease.setText("");
		categoryNo = "";
		tvFreeConsultationKeshi.setText("");
	}

	/**
	 * Digit-only input must match 1 to 149 with no leading zero, so 7, 42 and 149 pass while 0, 07
	 * and 150 fail. Any other input passes only if it is made solely of letters and digits, so an
	 * underscore, a space or a sign fails.
	 */
	private boolean isValidAge(String age) {
		boolean isValid = true;
		if (TextUtils.isDigitsOnly(age)) {
			String regex = "1[0-4][0-9]|[1-9][0-9]|[1-9]";// 匹配1~149
			if (!Pattern.matches(regex, age)) {
				isValid = false;
			}
		} else {
			String regex = "^\\w+";
			if (!Pattern.matches(regex, age) || age.contains("_")) {
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * 请求科室列表
	 */
	public void selectKeshi() {
		startActivityForResult(new Intent(activity,
				HierarchicalKeshiActivity.class), ACTION_KESHI);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;
		String imagePath = null;
		switch (requestCode) {
		case ACTION_CAMERA:
			// The size check caps the photos at three, which matches the grid hiding its add cell
			// at index 3. The camera file at currentImagePath is loaded scaled and saved again
			// under a timestamp name, and that new path is the one uploaded.
			if (resultCode == RESULT_OK && imagePaths.size() < 3) {
				try {
					bitmap = FileUtils.loadScaledBitmap(currentImagePath);
					imagePath = FileUtils.saveBitmapAsJpeg(bitmap,
							String.valueOf(System.currentTimeMillis()));
					bitmaps.add(bitmap);
					imagePaths.add(imagePath);
					imageAdapter.notifyDataSetChanged();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			break;
		case ACTION_PHOTO:
			if (resultCode == RESULT_OK && imagePaths.size() < 3) {
				// A gallery result arrives as a Uri, which Pictureutil.getPath turns into a file
				// path before the same load-and-save steps as the camera case.
				Uri uri = data.getData();
				currentImagePath = Pictureutil.getPath(activity, uri);
				try {
					bitmap = FileUtils.loadScaledBitmap(currentImagePath);
					imagePath = FileUtils.saveBitmapAsJpeg(bitmap,
							String.valueOf(System.currentTimeMillis()));
					bitmaps.add(bitmap);
					imagePaths.add(imagePath);
					imageAdapter.notifyDataSetChanged();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case ACTION_KESHI:
			// Both extras must be present. catNo is what commit sends, and catName is only
			// displayed.
			if (resultCode == Activity.RESULT_OK && data.hasExtra("catNo")
					&& data.hasExtra("catName")) {
				categoryNo = data.getStringExtra("catNo");
				tvFreeConsultationKeshi.setText(data.getStringExtra("catName"));
			}
		default:
			break;
		}

	}

	/**
	 * 线程延迟
	 */
	public class DelayThread extends Thread {
		final ActivityFreeConsultation activity;

		public DelayThread(ActivityFreeConsultation activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			try {
				// After one second, message 2 re-enables the submit button on the main thread.
				Thread.sleep(1000);
				activity.handler.sendEmptyMessage(2);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Kept in each cell's tag, so a recycled cell reuses its ImageView without another lookup.
	 */
	class ViewHolder {
		final ActivityFreeConsultation activity;
		public ImageView imageView;

		ViewHolder(ActivityFreeConsultation activity) {
			this.activity = activity;
		}
	}

	class GridAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		final ActivityFreeConsultation activity;

		public GridAdapter(ActivityFreeConsultation activity, Context context) {
			this.activity = activity;
			inflater = LayoutInflater.from(context);
		}

		public Bitmap getBitmap(int position) {
			return bitmaps.get(position);
		}

		@Override
		public int getCount() {
			// Adds one cell for the add button. Example: two photos give a count of 3, with cells
			// 0 and 1 showing photos and cell 2 the camera icon.
			return bitmaps.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return getBitmap(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_image, parent,
						false);
				holder = new ViewHolder(activity);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.imageView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Visibility is reset first because a recycled cell may have been hidden earlier as
			// the add cell.
			holder.imageView.setVisibility(View.VISIBLE);
			// 这里针对最后一个Item的需要设为添加图片的图标
			if (position == bitmaps.size()) {
				holder.imageView
						.setImageBitmap(BitmapFactory.decodeResource(
								activity.getResources(),
								R.drawable.ic_xiangji_default));
				// With three photos the add cell sits at index 3 and is hidden, so no fourth photo
				// can be started from the grid.
				if (position == 3) {
					holder.imageView.setVisibility(View.GONE);
				}
			} else {
				holder.imageView.setImageBitmap(bitmaps.get(position));
			}
			return convertView;
		}
	}

	/**
	 * 相机popwindow
	 */
	class PopupWindows extends PopupWindow {

		/**
		 * Fills the screen and animates in from the bottom. The background drawable together with
		 * setOutsideTouchable lets a tap outside the content close the popup.
		 */
		public PopupWindows(final Activity context, View parent) {
			View view = View.inflate(context, R.layout.item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.push_bottom_in_2));

			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();
			Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			bt1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The new file in the image directory is named by the current time. Its path
					// goes into currentImagePath before the camera starts, so onActivityResult can
					// load it under ACTION_CAMERA.
					File newFile = new File(
							FileUtils.ensureImageDirectory(),
							String.valueOf(System.currentTimeMillis()) + ".jpg");
					currentImagePath = newFile.getPath();
					Pictureutil.takePhoto(context, ACTION_CAMERA, newFile);
					dismiss();
				}
			});

			bt2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Pictureutil.choosePhoto(context, ACTION_PHOTO);
					dismiss();
				}
			});
			bt3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}
}
