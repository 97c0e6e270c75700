/*
 * Final step of a consultation form: the user attaches up to three photos from the camera or the
 * gallery, then submits. Submitting sends the consultation fields through ConnectionUntil, and the
 * handler's case 0 parses the reply. On success with photos attached, a background thread posts
 * them as multipart data to ask/doReply and reports back through handler case 1, which clears the
 * image directory. The bitmaps and imagePaths lists are kept parallel, are redrawn by
 * refreshImages after every change, and survive recreation through onSaveInstanceState and
 * onCreate.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorZixunModel;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.network.NetWork;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.FileUtils;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 咨询填写：添加图片并提交
 */
public class ZixunFlowFiveActivity extends BaseActivity {

	/**
	 * Set to this in onCreate before initView, because the listeners, PopupWindows and
	 * refreshImages all use it as their Context.
	 */
	ZixunFlowFiveActivity activity;
	DoctorZixunModel doctorModel;				// 咨询数据实体
	LinearLayout imageContainer;
	/**
	 * Parallel to imagePaths: entry i of each list is the same photo, so both are always added to
	 * and removed from together.
	 */
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	List<String> imagePaths = new ArrayList<String>();
	int currentIndex;
	/**
	 * Path where the camera is told to write, or the path read from the gallery; it is saved in
	 * the instance state so it survives recreation while the camera app is in front.
	 */
	private String photoPath = "";
	
	private void initView() {
		((TextView) findViewById(R.id.top_text_title)).setText("咨询填写");
		((TextView) findViewById(R.id.top_button_back)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		imageContainer = (LinearLayout) this.findViewById(R.id.sendimg_add);
		TextView txtSubmit = (TextView) findViewById(R.id.top_text_right);
		txtSubmit.setVisibility(View.VISIBLE);
		txtSubmit.setText("提交");
		txtSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> params = new HashMap<String, String>();
				
				// f_id comes from stored preferences, not from the model.
				params.put("f_id", new PreferencesHelper(activity).getValue("f_id"));
				params.put("ask_id", doctorModel.getAsk_id());
				params.put("doctor_id", doctorModel.getDoctor_id());
				params.put("ill", doctorModel.getIll());
				params.put("content", doctorModel.getContent());
				params.put("class", "1");
				params.put("type", "1");
				params.put("already", doctorModel.isAlready()? "1" :"0");
				params.put("illness", doctorModel.getIllness());
				// The unit, department and diagnosis fields are sent only when already is true,
				// matching the "1" sent for already.
				if (doctorModel.isAlready()) {
					params.put("unit_name", doctorModel.getUnit_name());
					params.put("dep_name", doctorModel.getDep_name());
					params.put("diagnosis", doctorModel.getDiagnosis());
				}
				// The reply to this request is handled by case 0 of handler.
				ConnectionUntil.requestWithMap(activity, params, "updDocAsk", "ask", 0,
						true,handler);
			}
		});
		// Draws the initial state: the add button alone, or thumbnails restored in onCreate.
		refreshImages();
	}
	
	// 构建图片名称数组
	final String[] buildImageNames(int count){
		String[] names = new String[count];
		for(int index = 0; index < count; index++)
			names[index] = "image" + index;
		return names;
	}
	// 拼接图片名称集合
	final String joinImageNames(int count){
		StringBuilder builder = new StringBuilder();
		for(int index = 0; index < count; index++){
			if(index < (count -1))
				builder.append("image" + index + "|");
			else
				builder.append("image" + index);
		}
		return builder.toString();
	}
	// 刷新画面
	final void refreshImages(){
		// Rebuilds every view from bitmaps on each call, so the views always match the lists.
		int count = bitmaps.size();
		
		imageContainer.removeAllViews();
		// Each tile is 250 by 250 pixels with a 10 pixel right margin.
		LayoutParams params = new LayoutParams(250, 250);		// 布局参数
		params.setMargins(0, 0, 10, 0);
		
		// 追加"加号"按钮
		if(count == 0){
			ImageView imageview = new ImageView(activity);
			imageview.setLayoutParams(params);
			imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageview.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),R.drawable.add_h));
			imageview.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					new PopupWindows(activity, activity, imageContainer);
				}
			});
			imageContainer.addView(imageview);
		}
		// 循环添加图片到界面
		for(int i = 0; i < count; i++){
			currentIndex = i;
			// 取得图片
			Bitmap bitmap = bitmaps.get(i);
			final ImageView imageview = new ImageView(activity);
			// The tag holds the list index; delete removes that index from both lists and then
			// redraws, which renumbers the tags. For example, deleting tag 0 of three leaves two
			// tiles tagged 0 and 1.
			imageview.setTag(i);
			imageview.setLayoutParams(params);
			imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageview.setImageBitmap(bitmap);
			imageview.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogManager.showConfirmDialog(activity, getString(R.string.hint_title),
							"确定删除该照片?", getString(R.string.common_submit),
							getString(R.string.common_cancel),new OnCustomClickListener() {
						@Override
						public void onClick(CustomAlertDialog dialog) {
							dialog.dismiss();
						}
					}, new OnCustomClickListener() {
						@Override
						public void onClick(CustomAlertDialog dialog) {
							// 索引位置
							int no = Integer.parseInt(imageview.getTag().toString());
							imagePaths.remove(no);
							bitmaps.remove(no);
							
							refreshImages();
							dialog.dismiss();
						}
					});
				}
			});
			// 添加到容器
			imageContainer.addView(imageview);
			// The add button follows the last thumbnail; when i is 2 there are three images, so it
			// is added but set to GONE, e.g. one image gives a thumbnail plus a visible add
			// button.
			if(i == count-1){
				ImageView lastImgView = new ImageView(activity);
				lastImgView.setLayoutParams(params);
				lastImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				lastImgView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),R.drawable.add_h));
				lastImgView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						new PopupWindows(activity, activity, imageContainer);
					}
				});
				// 已满三张时，隐藏"加号"按钮。
				if(i == 2)
					lastImgView.setVisibility(View.GONE);
				imageContainer.addView(lastImgView);
			}
		}
	}
	/**
	 * The popup shows itself from its constructor; each of its three buttons dismisses it, and
	 * camera and gallery first start the matching picker.
	 */
	class PopupWindows extends PopupWindow {

		final ZixunFlowFiveActivity activity;
		
		public PopupWindows(ZixunFlowFiveActivity activity, Context mContext, View parent) {
			this.activity = activity;
			View view = View
					.inflate(mContext, R.layout.item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_2));

			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			// A background drawable is set so that the outside-touch setting can dismiss the
			// popup.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			bt1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					activity.takePhoto();
					dismiss();
				}
			});
			bt2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					activity.pickPhoto();
					dismiss();
				}
			});
			bt3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}
	// 拍照
	final void takePhoto() {
		// 判断SD卡是否存在，且是否可写
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			Toast.makeText(activity, "请检查您的SD卡",Toast.LENGTH_SHORT).show();
			return;
		}
		
		// 构造一个拍照的Intent对象
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定调用相机拍照后照片的储存路径
		File file = new File(FileUtils.ensureImageDirectory(), String.valueOf(System.currentTimeMillis()) + ".jpg");
		photoPath = file.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		// Request codes 0 (camera) and 1 (gallery, in pickPhoto) select the branch in
		// onActivityResult.
		startActivityForResult(intent, 0);
	}
	// 相册
	final void pickPhoto(){		
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		startActivityForResult(intent, 1);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:// 拍照
			// The size check keeps the total at three even if a picker was opened some other way.
			if (resultCode == RESULT_OK && imagePaths.size() < 3) {
				String imagePath = null;
				try {
					// 生成压缩后的图片
					Bitmap bitmap = FileUtils.loadScaledBitmap(photoPath);
 					
					imagePath = FileUtils.saveBitmapAsJpeg(bitmap, String.valueOf(System.currentTimeMillis()));
					bitmaps.add(bitmap);
					// 记录图片路径
					imagePaths.add(imagePath);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// 刷新画面
				refreshImages();
			}
			break;

		case 1: // 选择图片
			if (resultCode == RESULT_OK && imagePaths.size() < 3) {
				// The gallery returns a content Uri, so its DATA column is queried for a file
				// path; a null cursor, a missing column or an empty result shows a toast and adds
				// nothing.
				Uri uri = data.getData();
				Cursor cursor = managedQuery(uri,
						new String[] { MediaStore.Images.Media.DATA }, null,
						null, null);
				int column_index = cursor == null ? -1 : cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				if (column_index >= 0 && cursor.moveToFirst()) {
					photoPath = cursor.getString(column_index);
				} else {
					Toast.makeText(activity, "图片读取失败！", Toast.LENGTH_SHORT).show();
					break;
				}
				
				String imagePath = null;
				try {
					// 生成压缩后的图片
					Bitmap bitmap = FileUtils.loadScaledBitmap(photoPath);
 					
					imagePath = FileUtils.saveBitmapAsJpeg(bitmap, String.valueOf(System.currentTimeMillis()));
					bitmaps.add(bitmap);
					// 记录图片路径
					imagePaths.add(imagePath);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// 刷新画面
				refreshImages();
			}
			break;

		default:
			break;
		}
	}
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 提交
				// msg.obj carries the server reply string; an empty or null reply counts as a
				// failed submit.
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						JSONObject jo = new JSONObject((String) msg.obj);
						// A status above 0 means the consultation was saved, so its ask_id can be
						// used for the photo upload.
						if (jo.getInt("status") > 0) {
							// 提交 成功，再提交图片
							if(imagePaths.size() > 0){
								new PreferencesHelper(activity);
								// One text part, "signpush", carries the encrypted parameters,
								// including the "|"-joined names; the file parts use the same
								// image0… names, in imagePaths order.
								final String[] types = new String[]{"signpush"};
								final String json = FileUtils.encryptAskParams(activity, "2", doctorModel.getAsk_id(), "1", "1", joinImageNames(imagePaths.size()));
								final String[] datas = new String[] {json};
								// The upload runs off the main thread; its result, or null on any
								// exception, goes back through handler case 1 so that the toast
								// and cleanup run on the main thread.
								new Thread()
								{
									@Override
									public void run() {
										try {
											String result = NetWork.postMultipart(activity,String.format(Config.pkuszIndexUrl, new Object[] {
											"ask", "doReply"}), types, datas, buildImageNames(imagePaths.size()),
											imagePaths.toArray(new String[imagePaths.size()]));
											handler.sendMessage(Message.obtain(handler, 1, result));
										} catch (ClientProtocolException e) {
											e.printStackTrace();
											handler.sendMessage(Message.obtain(handler, 1, null));
										} catch (IOException e) {
											e.printStackTrace();
											handler.sendMessage(Message.obtain(handler, 1, null));
										}
									}
								}.start();	
							}
							// The success dialog is shown at once, without waiting for the photo
							// upload; its confirm button opens MyZixun_Activity.
							DialogManager.showConfirmDialog(activity, "提交成功",		
									getString(R.string.askAnswerReminder), getString(R.string.common_submit),
									"我知道了", null, new OnCustomClickListener() {
										
										@Override
										public void onClick(CustomAlertDialog dialog) {
											Intent intent = new Intent(
													activity,
													MyZixun_Activity.class);
											startActivity(intent);
											dialog.dismiss();
										}
									});
						}else{
							// A status of 0 or below shows the server's msg text.
							Toast.makeText(activity, jo.getString("msg"),Toast.LENGTH_SHORT).show();
						}
					}catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					Toast.makeText(activity, "提交失败，请重试", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1: // 回复图片
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					// 提交成功，删除目录
					FileUtils.clearImageDirectory();
				} else {
					Toast.makeText(activity, getString(R.string.com_network_req_failed_tips), Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		
		// Each saved path is decoded again; paths that no longer decode are dropped from both
		// lists together, keeping them aligned.
		if(savedInstance != null){
			doctorModel = (DoctorZixunModel) savedInstance
					.getSerializable("doctorZixunModel");
			if (savedInstance.getString("photoPath") != null)
				photoPath = savedInstance.getString("photoPath");
			ArrayList<String> savedPaths = savedInstance.getStringArrayList("imagePaths");
			if (savedPaths != null) {
				for (String path : savedPaths) {
					Bitmap bitmap = BitmapFactory.decodeFile(path);
					if (bitmap != null) {
						bitmaps.add(bitmap);
						imagePaths.add(path);
					}
				}
			}
		} else {
			doctorModel = (DoctorZixunModel) getIntent().getSerializableExtra(
					"doctorZixunModel");
		}

		// The layout must be set before initView looks up views, and activity must be set before
		// refreshImages creates its ImageViews.
		setContentView(R.layout.activity_zixun_flow_five);
		activity = this;
		initView();
	}

	@Override
	protected void onDestroy() {		
		super.onDestroy();	
		
		// The image directory is cleared here only when no photos are listed, so files still in
		// imagePaths are kept.
		if(imagePaths.isEmpty())
			FileUtils.clearImageDirectory();
	}	
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("doctorZixunModel", doctorModel);
		outState.putString("photoPath", photoPath);
		// Copied into an ArrayList because the Bundle stores string lists as ArrayList.
		outState.putStringArrayList("imagePaths", new ArrayList<String>(imagePaths));
		super.onSaveInstanceState(outState);
	}
}
