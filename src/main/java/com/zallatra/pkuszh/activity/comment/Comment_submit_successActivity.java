/*
 * Shows the doctor carried in the launching Intent's "docinfoitem" extra and routes the user
 * onward. onCreate injects the views, sets context and cache, then calls showDocInfo. showDocInfo
 * picks the header and button text from the doctor's type plus the "vip" or "ask" extra, and wires
 * the button to startJump. collect sends a follow request whose reply reaches handler, which flips
 * the follow label and stores it in ACache under "hasAttention". onResume reads that key back.
 * goBack either opens MyZixun_Activity or posts a UserYuYueItem event, then finishes.
 */
package com.zallatra.pkuszh.activity.comment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.MyZixun_Activity;
import com.zallatra.pkuszh.entity.DocInfoItem;
import com.zallatra.pkuszh.entity.UserYuYueItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Comment_submit_successActivity extends BaseActivity {
	TextView topTitle;// 标题

	ImageView doctorImage;
	TextView doctorName;
	TextView doctorTitle;
	TextView doctorHospital;
	TextView doctorDepartment;
	Button takeTicketButton;// 按钮
	TextView attentionText;
	ACache cache;
	/**
	 * Always this activity, assigned in onCreate before showDocInfo runs. It is used wherever a
	 * Context is passed.
	 */
	Comment_submit_successActivity context;
	DocInfoItem docInfo;// 存储跳转时传递过来的医生信息

	/**
	 * Needs the injected views, context and cache to be set. If the extra is missing, docInfo is
	 * null and the first getter call throws a NullPointerException.
	 */
	public void showDocInfo() {
		// 获取传递过来的医生信息
		docInfo = (DocInfoItem) getIntent().getSerializableExtra(
				"docinfoitem");
		doctorName.setText(docInfo.getDoctor_name());
		// A zcid of "0" takes its title from ApplicationUtil.getDocName. Any other zcid shows zc_name
		// directly.
		if (docInfo.getZcid().equals("0")) {
			doctorTitle.setText(ApplicationUtil.getDocName(docInfo.getZcid(), context));
		} else {

			doctorTitle.setText(docInfo.getZc_name());
		}

		doctorHospital.setText(docInfo.getUnit_name());
		doctorDepartment.setText(docInfo.getDep_name());
		if (StringUtils.isEmptyOrNull(docInfo.getImg())) {
			Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.im_default_senior);
			doctorImage.setImageBitmap(bm);
		} else {
			QDApplicationContext.imageLoader.displayImage(docInfo.getImg(),doctorImage);

		}
		// 根据医生的type判断显示
		attentionText.setText(getResources().getString(R.string.haved_attention));
		// The label starts as the "followed" text and is cached immediately, so onResume shows
		// that text until a successful toggle overwrites the cache.
		cache.put("hasAttention",
				attentionText.getText().toString());
		// Each type matches either a localized resource string or a numeric code, so type "4"
		// takes this telephone branch the same as the telephone string does.
		if (docInfo.getType().equals(
				getResources().getString(R.string.telephone))
				|| docInfo.getType().equals("4")) {
			// 电话咨询
			topTitle.setText(getResources().getString(
					R.string.telephone_consultation));
			// The button text is only set when the extra is present; otherwise it keeps the
			// layout's text. A vip value of "0" formats take_ticket_state with the doctor's name,
			// and any other value formats cp_tel_text.
			if (getIntent().hasExtra("vip")) {
				if (getIntent().getStringExtra("vip").equals("0")) {
					takeTicketButton.setText(String.format(
							context.getResources().getString(
									R.string.take_ticket_state), docInfo
									.getDoctor_name()));

				} else {
					takeTicketButton.setText(String.format(
							getResources().getString(
									R.string.cp_tel_text),
							docInfo.getDoctor_name()));
				}
			}

		} else if (docInfo.getType().equals(
				getResources().getString(R.string.gettimeout))
				|| docInfo.getType().equals("3")) {
			topTitle.setText(getResources().getString(R.string.telephone_consultation));
			if (getIntent().hasExtra("ask")) {
				switch (getIntent().getStringExtra("ask")) {
					case "0":
						takeTicketButton.setText(String.format(
								context.getResources().getString(
										R.string.take_ticket_state), docInfo
										.getDoctor_name()));
						break;

					default:
						takeTicketButton.setText(String.format(
								getResources().getString(2131165383),
								docInfo.getDoctor_name()));
						break;
				}
			}

		} else if (docInfo.getType().equals(
				getResources().getString(R.string.video))
				|| docInfo.getType().equals("5")) {
			// 视频咨询
			topTitle.setText(getResources().getString(R.string.video_text));
			if (getIntent().hasExtra("vip")) {
				switch (getIntent().getStringExtra("vip")) {
					case "0":
						takeTicketButton.setText(String.format(
								context.getResources().getString(
										R.string.take_ticket_state), docInfo
										.getDoctor_name()));
						break;

					default:
						takeTicketButton.setText(getResources().getString(
								R.string.cp_vip_get_video));
						break;
				}
			}

		} else if (docInfo.getType().equals(
				getResources().getString(R.string.doctor_clinic))
				|| docInfo.getType().equals("0")) {
			topTitle.setText(getResources().getString(R.string.doctor_clinic));
			if (getIntent().hasExtra("ask")) {
				switch (getIntent().getStringExtra("ask")) {
					case "0":
						takeTicketButton.setText(String.format(
								context.getResources().getString(
										R.string.take_ticket_state), docInfo
										.getDoctor_name()));
						break;

					default:
						takeTicketButton.setText(String.format(
								getResources().getString(2131165385),
								docInfo.getDoctor_name()));
						break;
				}
			}
		}
		// The click repeats the type test. For telephone and video, a vip value of "0" jumps with
		// the same page type that openDoctorDetail uses, and any other value uses a second page
		// type. A missing extra, or a type that matches no branch, makes the click do nothing.
		takeTicketButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (docInfo.getType().equals(
						getResources().getString(R.string.telephone))
						|| docInfo.getType().equals("4")) {
					// 判断用户是否为vip
					if (getIntent().hasExtra("vip")) {
						switch (getIntent().getStringExtra("vip")) {
							case "0":
								startJump(2131624997);
								break;

							default:
								startJump(2131625000);
								break;
						}
					}

				} else if (docInfo.getType().equals(
						getResources().getString(R.string.video))
						|| docInfo.getType().equals("5")) {
					// 判断用户是否为vip
					if (getIntent().hasExtra("vip")) {
						switch (getIntent().getStringExtra("vip")) {
							case "0":
								startJump(2131624997);
								break;

							default:
								startJump(2131625000);
								break;
						}
					}

				} else if (docInfo.getType().equals(
						getResources().getString(R.string.gettimeout))
						|| docInfo.getType().equals("3")
						|| docInfo.getType().equals(
						getResources().getString(R.string.doctor_clinic))
						|| docInfo.getType().equals("0")) {
					// Types gettimeout/"3" and doctor_clinic/"0" share this branch, although they
					// got different labels above. An ask value of "0" gives the detail page type,
					// and other values give a third type.
					if (getIntent().hasExtra("ask")) {
						switch (getIntent().getStringExtra("ask")) {
							case "0":
								startJump(2131624997);
								break;

							default:
								startJump(2131624999);
								break;
						}
					}

				}
			}
		});
	}

	// 根据传递过来的标志,跳转到不同的窗口界面
	public void startJump(int pageType) {
		// Passes the doctor's unit, department and doctor ids plus the name; pageType selects
		// which page opens.
		ComprehensiveJumpUntil.openDocHomepageWithIds(context, docInfo.getUnit_id(), docInfo.getDep_id(),
				docInfo.getDoctor_id(), docInfo.getDoctor_name(), pageType);

	}

	// 点击按钮返回上一级
	public void goBack() {
		// 判断返回的界面
		String type = docInfo.getType();
		// Only the two resource strings are compared here. A type given as the numeric code "4" or
		// "3" takes the event branch instead.
		if (type.equals(getResources()
				.getString(R.string.telephone))
				|| type.equals(getResources().getString(
				R.string.gettimeout))) {
			Intent intent = new Intent(context, MyZixun_Activity.class);
			startActivity(intent);
		} else {
			EventBus.getDefault().post(new UserYuYueItem());
		}
		// Runs on both branches, so the screen always closes after routing.
		finish();
	}

	// 点击进入详细医生信息界面
	public void openDoctorDetail() {
		startJump(2131624997);
	}

	// 点击关注医生
	public void collect(View v) {
		// Builds the doMark request: city_id and f_id from preferences, type "1", and the doctor's
		// id as type_id. The reply is handled by handler in its case 1.
		PreferencesHelper mPreferencesHelper = new PreferencesHelper(
				context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("city_id", mPreferencesHelper.getValue("city_id"));
		map.put("f_id", mPreferencesHelper.getValue("f_id"));
		map.put("type", "1");
		map.put("type_id", docInfo.getDoctor_id());
		ConnectionUntil.requestWithMap(context, map,
				"doMark", "user", 1, true, handler);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_submit_success_activity);
		ButterKnife.inject(this);
		this.context = this;
		cache = ACache.get(context);
		showDocInfo();
	}

	/**
	 * Built without a Looper argument, so it is bound to the thread that constructs the activity.
	 * That lets handleMessage update the views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// An empty or null reply is ignored without feedback.
					if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
						try {
							// 成功返回
							if (new JSONObject((String) msg.obj)
									.getInt("status") > 0) {
								// 切换关注状态的显示
								if (attentionText.getText().equals(
										getResources().getString(R.string.haved_attention))) {
									attentionText.setText(getResources().getString(2131165370));
								} else if (attentionText.getText().equals(
										getResources().getString(2131165370))) {
									attentionText.setText(getResources().getString(R.string.haved_attention));
								}
								// Caching the new label lets onResume restore it when the user
								// returns to this screen.
								cache.put("hasAttention",
										attentionText.getText().toString());
							} else {
								Toast.makeText(
										context,
										getResources().getString(
												R.string.no_network),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
			}
		}
	};

	// 恢复数据
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Brings back the docInfo written by onSaveInstanceState under the same key as the Intent
		// extra.
		docInfo = (DocInfoItem) savedInstanceState
				.getSerializable("docinfoitem");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate, so a non-empty cached label replaces the one set in
		// showDocInfo. An empty value leaves the label as it is.
		if (!StringUtils.isEmptyOrNull(cache.getAsString("hasAttention"))) {
			attentionText.setText(cache.getAsString("hasAttention"));
		}
	}

	// 保存界面的数据
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps docInfo across recreation so that goBack, startJump and collect still have a
		// doctor to work with.
		outState.putSerializable("docinfoitem", docInfo);
	}

}
