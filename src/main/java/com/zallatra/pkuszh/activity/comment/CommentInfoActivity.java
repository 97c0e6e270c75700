/*
 * Shows the details of one user comment on a doctor, passed in as a serialized "CommentItem"
 * extra. onCreate binds the views, sets up the title bar and asks MyCommentReq for the comment's
 * detail, with requestHandler receiving the reply. A non-empty reply is parsed into
 * userCommentItem and showData fills the screen, while an empty one offers to retry or close.
 * Without the extra, no request is made and the screen stays as laid out.
 */
package com.zallatra.pkuszh.activity.comment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.CommentItem;
import com.zallatra.pkuszh.entity.UserCommentItem;
import com.zallatra.pkuszh.request.MyCommentReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DateUtil;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

public class CommentInfoActivity extends BaseActivity {
	ImageView img;

	LinearLayout llCommentInfo;

	TextView comInfoReason;

	RelativeLayout reState; // 状态

	TextView state;

	CommentInfoActivity activity;

	UserCommentItem userCommentItem;

	CommentItem commentItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_info);
		// Injection must follow setContentView, since the injector looks up the bound views in the
		// inflated layout.
		ButterKnife.inject(this);
		this.activity = this;
		commentItem = (CommentItem) getIntent().getSerializableExtra(
				"CommentItem");
		if (commentItem != null) {
			initViews();
			MyCommentReq.requestCommentThanksList(activity, commentItem, 0,
					"1", true, false, requestHandler);
		}
	}

	public void initViews() {
		// 返回
		findViewById(R.id.btn_title_left).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CommentInfoActivity.this.finish();
					}
				});
		TextView title = ((TextView) findViewById(R.id.tv_title));
		title.setText("点评详情");

	}

	/**
	 * Must run only after userCommentItem is set, since both it and commentItem are read
	 * throughout; the handler calls it right after parsing.
	 */
	public void showData() {

		llCommentInfo.setVisibility(View.VISIBLE);
		// 设置状态
		if (!StringUtils.isEmptyOrNull(userCommentItem.getState())) {

			// State 1 hides the state row, -1 shows red rejection text, and any other value leaves
			// the row as the layout defines it.
			switch (StringUtils.toInt(userCommentItem.getState())) {
				case 1 :
					reState.setVisibility(View.GONE);
					break;

				case -1 :
					state.setText("审核未通过");
					state.setTextColor(Color.RED);
					break;
			}

		}

		if (!StringUtils.isEmptyOrNull(commentItem.getImage())) {
			QDApplicationContext.imageLoader.displayImage(commentItem.getImage(), img);
		}

		((TextView) findViewById(R.id.doctor_name)).setText(commentItem
			.getDoctor_name());
		((TextView) findViewById(R.id.doctor_hospital)).setText(commentItem
			.getZc_name());
		((TextView) findViewById(R.id.doctor_department))
			.setText(commentItem.getUnit_name());
		((TextView) findViewById(R.id.doctor_job)).setText(commentItem
			.getDep_name());
		((TextView) findViewById(R.id.create_time)).setText(DateUtil
			.formatRelativeTime(userCommentItem.getAdd_time()));
		TextView com_type = (TextView) findViewById(R.id.com_item_type);
		TextView com_info_time = (TextView) findViewById(R.id.com_info_time);
		LinearLayout ll_info_time = (LinearLayout) findViewById(R.id.ll_info_time);
		// The type picks the badge text and color. Only type 0 shows the visit time row and the
		// reason, with "无" shown for an empty illness name. Unlisted types keep the layout's
		// badge.
		switch (StringUtils.toInt(commentItem.getType())) {
			case 3 :// 免费
				com_type.setText("免费咨询");
				com_type.setBackgroundColor(Color.parseColor("#FF65c0ff"));
				break;
			case 4 :// 付费
				com_type.setText("付费咨询");
				com_type.setBackgroundColor(Color.parseColor("#FF7bd7f9"));
				break;
			case 0 :// 门诊
				com_type.setText("就诊");
				com_type.setBackgroundColor(getResources().getColor(
					R.color.title_color));
				com_info_time.setVisibility(View.VISIBLE);
				ll_info_time.setVisibility(View.VISIBLE);
				if (StringUtils.isEmptyOrNull(userCommentItem.getIllname())) {
					comInfoReason.setText("无");
				} else {
					comInfoReason.setText(userCommentItem.getIllname());
				}
				if (!StringUtils.isEmptyOrNull(userCommentItem.getNumDate())) {
					com_info_time.setText(userCommentItem.getNumDate());
				} else {
					com_info_time.setText("");
				}
				break;
			case 5 :// 签约
				com_type.setText("私人医生");
				com_type.setBackgroundColor(Color.parseColor("#FFffc86a"));
				break;

			default :

				break;
		}

		RatingBar mb_info_item = (RatingBar) findViewById(R.id.mb_info_item);
		RatingBar rb_info_item = (RatingBar) findViewById(R.id.rb_info_item);
		RatingBar sb_info_item = (RatingBar) findViewById(R.id.sb_info_item);
		// Ratings are shown inverted: an overall value of "1" gives 5 - 1 = 4 stars, and "0" gives
		// a full 5.
		mb_info_item.setRating(5 - Integer.valueOf(userCommentItem.getOverall())
			.intValue());
		rb_info_item.setRating(5 - Integer.valueOf(userCommentItem.getEffect())
			.intValue());
		sb_info_item.setRating(5 - Integer.valueOf(userCommentItem.getAssess())
			.intValue());

		if (!StringUtils.isEmptyOrNull(userCommentItem.getContent())) {
			((TextView) findViewById(R.id.tv_info_cotent))
				.setText(userCommentItem.getContent());
		}
		LinearLayout items = (LinearLayout) findViewById(R.id.info_list);
		// Each reply gets its own inflated row, numbered from "1#", and rows are appended to
		// info_list without clearing it first.
		for (int i = 0; i < userCommentItem.getRelist().size(); i++) {
			View view = LayoutInflater.from(activity).inflate(
				R.layout.item_comment_info, null);

			TextView name = ((TextView) view.findViewById(R.id.tv_name));
			name.setText((i + 1) + "#");
			TextView user = ((TextView) view.findViewById(R.id.tv_user));
			user.setText(userCommentItem.getRelist().get(i).getUsername());

			TextView content = (TextView) view.findViewById(2131624929);
			content.setText(userCommentItem.getRelist().get(i).getContent());

			TextView content_time = (TextView) view
				.findViewById(R.id.tv_info_time);
			content_time.setText(DateUtil.formatRelativeTime(userCommentItem
				.getRelist().get(i).getAdd_time()));

			items.addView(view);
		}
	}

	/**
	 * Created with the no-argument constructor when the activity is instantiated, so it handles
	 * messages on the main thread, where showData can touch views.
	 */
	Handler requestHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0 :
					// An empty or null reply is treated as a failed load. Cancel closes the
					// screen, and OK repeats the request made in onCreate with the same arguments
					// and this same handler.
					if (StringUtils.isEmptyOrNull((String) msg.obj)) {
						DialogManager.showConfirmDialog(activity,
							getString(R.string.app_name), "获取待点评详情失败，是否重新获取?",
							getString(R.string.cancel),
							getString(R.string.ok),
							new OnCustomClickListener() {

								@Override
								public void onClick(CustomAlertDialog dialog) {
									finish();
									dialog.dismiss();

								}
							}, new OnCustomClickListener() {

								@Override
								public void onClick(CustomAlertDialog dialog) {
									MyCommentReq.requestCommentThanksList(
										activity, commentItem, 0, "1", true,
										false, requestHandler);
									dialog.dismiss();
								}
							});
					} else {
						userCommentItem = MyCommentReq
							.parseUserComment(activity, (String) msg.obj);
						showData();
					}
					break;

				// Other message codes are ignored.
				default :
					break;
			}
		}
	};
}
