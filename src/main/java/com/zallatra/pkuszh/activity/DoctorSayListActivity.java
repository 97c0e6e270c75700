/*
 * Activity that shows a doctor's notice feed in a pull-to-refresh list with per-notice likes and
 * replies. onCreate and onNewIntent read doctor_id from the intent, build the views, choose a
 * paging listener by the docmain extra and start loading. Results come back through two handlers:
 * replyHandler for list pages and replies, and likeHandler for likes. The helper classes all work
 * on this activity's package-visible fields, chiefly notices, page, selectedPosition and
 * replyContent, which are the state shared between the list, the reply bar and the request
 * callbacks.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.common.ViewHolder;
import com.zallatra.pkuszh.entity.DocNoticeItem;
import com.zallatra.pkuszh.entity.DocNoticeItem.DoctorSayCommentReply;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.view.SoftKeyboardEditText;
import com.zallatra.pkuszh.view.listview.NyListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 *
 *******************************************************************************
 * @title 	医生说列表
 * @package com.zallatra.pkuszh.activity
 *******************************************************************************
 */
public class DoctorSayListActivity  extends BaseActivity implements View.OnClickListener{

	/**
	 * Self reference that the helper classes use as their Context. It is set in initTitleBar, so
	 * it stays null until onCreate has run that method.
	 */
	DoctorSayListActivity activity;
	private Intent intent;
	
	TextView titleView;
	TextView backView;
	
	String defaultValue = "1";
	/**
	 * 1-based number of the last requested page; the listeners step it up and the handler steps it
	 * back on failure.
	 */
	int page = 1;
	
	NyListView listView;
	TextView emptyView;
	
	/**
	 * Backing list of the adapter; it is replaced on refresh and appended to on load-more.
	 */
	List<DocNoticeItem> notices;
	DoctorSayListActivity$MyAdapter adapter;
	
	RelativeLayout listLayout;
	LinearLayout noDataLayout;
	
	PreferencesHelper preferencesHelper;
	
	LinearLayout replyLayout;
	SoftKeyboardEditText replyEditText;
	
	/**
	 * Index into notices of the notice that the next reply targets, set by the comment button and
	 * by row clicks.
	 */
	int selectedPosition = 0;
	/**
	 * Taken from the intent's doctor_id extra and sent with every list request.
	 */
	String doctorId = "";
	ColorDrawable transparentDrawable = new ColorDrawable(0);
	
	private void initTitleBar(){
		// Must run before any helper uses activity as a Context.
		activity = this;
		
		titleView = (TextView) findViewById(R.id.title_txt);
		titleView.setText("医生说");
		
		backView = (TextView) findViewById(R.id.back_txt);
		backView.setOnClickListener(this);
	}
	
	private void initViews() {
		preferencesHelper = new PreferencesHelper(this);
		
		listLayout = (RelativeLayout) findViewById(R.id.list_layout);
		noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
		
		listView = (NyListView) findViewById(R.id.comment_list);
		// A new list and adapter are built on each call, so onNewIntent also discards the previous
		// feed.
		notices = new ArrayList<DocNoticeItem>();
		adapter = new DoctorSayListActivity$MyAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setEnabled(true);
		emptyView = (TextView) findViewById(R.id.empty_txt);
		
		replyLayout = (LinearLayout) findViewById(R.id.reply_layout);
		replyEditText = (SoftKeyboardEditText) findViewById(R.id.reply_edtxt);
		Button replyBtn = (Button) findViewById(R.id.send_reply_btn);
		
		// The focus listener shows or hides the reply bar, and the send button posts the typed
		// reply.
		replyEditText.setOnFocusChangeListener(new DoctorSayListActivity$1(this));
		
		replyBtn.setOnClickListener(new DoctorSayListActivity$2(this));

	}
	
	final void showSoftKeyboard(){
        // Uses the activity field as the Context, so initTitleBar must already have run.
        InputMethodManager inputMgr = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMgr.showSoftInput(replyEditText, 0);
	}
	
	private void setupListView() {
		// Load-more stays off until a response shows a full page.
		listView.setPullLoadEnable(false);
		// Only the presence of the docmain extra matters; its value is never read.
		if (intent.hasExtra("docmain")) {
			listView.setListViewListener(new DoctorSayListActivity$3(this));
		} else {
			listView.setListViewListener(new DoctorSayListActivity$4(this));
		}
		listView.startRefresh();
	}
	
	final void stopListLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	/**
	 * 设置软键盘始终隐藏
	 */
	public void setSoftInputModeResize(){
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	public void bindItemView(View convertView, DocNoticeItem item,
			int position) {
		// The row listener only records selectedPosition for the reply path.
		convertView.setOnClickListener(new DoctorSayListActivity$onItemClick(this, position));

		TextView tvZan = (TextView) ViewHolder
				.findView(convertView, R.id.tv_doctor_say_zan);
		TextView tvComment = (TextView) ViewHolder.findView(convertView,
				R.id.tv_doctor_say_comment);
		LinearLayout commentList = (LinearLayout) ViewHolder.findView(convertView,
				R.id.doctor_say_commnet_list);
		
		// The like count is shown as the notice's raw up string.
		tvZan.setText("赞(" + item.getUp() + ")");
		tvComment.setOnClickListener(new DoctorSayListActivity$7(this, position));
		
		tvZan.setOnClickListener(new DoctorSayListActivity$8(this, position));
		
		List<DocNoticeItem.DoctorSayCommentReply> commentReplies = item
				.getRep();

		// Cleared before filling so the container holds only this notice's replies.
		commentList.removeAllViews();
		commentList.setVisibility(View.VISIBLE);

		// With no replies the container is hidden; otherwise every reply from index 0 to the list
		// size is added.
		if (commentReplies.size() == 0) {
			commentList.setVisibility(View.GONE);
		} else {
			int end = commentReplies.size();
			addReplies(commentReplies, commentList, 0, end);
		}
	}
	
	public void addReplies(
			List<DocNoticeItem.DoctorSayCommentReply> commentReplies,
			LinearLayout commentList, int start, int end) {
		// Adds one inflated comment row per reply in the half-open range start to end, so start 0
		// and end 3 adds replies 0, 1 and 2.
		for (int i = start; i < end; i++) {
			DocNoticeItem.DoctorSayCommentReply reply = commentReplies.get(i);
			View cmtView = LayoutInflater.from(activity).inflate(R.layout.item_doctor_say_comment, null);
			TextView cmtContent = (TextView) cmtView
					.findViewById(R.id.tv_item_comment_content);
			
			// The "name:" prefix is coloured. For user "ab" the text is "ab:  text" with its first
			// 3 characters highlighted, and an empty user name falls back to the anonymous label.
			if (!reply.getUsername().equals("")) {
				String testStr = reply.getUsername() + ":  " + reply.getContent();
				CharSequence ss = ViewCommonUtils.getHighlightedText(testStr, "#40B0E3", 0, (reply.getUsername()+":").length());
				cmtContent.setText(ss);
			}else {
				String testStr = "匿名:  " + reply.getContent();
				CharSequence ss = ViewCommonUtils.getHighlightedText(testStr, "#40B0E3", 0, "匿名:".length());
				cmtContent.setText(ss);
			}
			commentList.addView(cmtView);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_txt:
			finish();
			break;

		default:
			break;
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a field because setupListView reads the docmain extra from it.
		intent = getIntent();
		doctorId = intent.getStringExtra("doctor_id");
		
		setContentView(R.layout.activity_doctor_say_list);
		
		initTitleBar();
		initViews();
		setupListView();
		
		// The keyboard starts hidden.
		setSoftInputModeResize();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Resets paging, then rebuilds the views and the paging listener from the new intent; the
		// title bar is left as it was.
		page = 1;
		this.intent = intent;
		
		doctorId = intent.getStringExtra("doctor_id");
		
		initViews();
		setupListView();
		
		setSoftInputModeResize();
	}
	
	//点赞
	public void likeNotice(Context mContext, String nid, int mAction,boolean isLoading, Handler mHandler){
		// Parameters are the client id and token from ConnectionUntil, f_id from preferences
		// (empty if unset), the notice id and up=1. The row position arrives as mAction, which the
		// like handler reads back as msg.what to find the row.
		List<BasicNameValuePair> mlist = new ArrayList<BasicNameValuePair>();
		mlist.add(new BasicNameValuePair("cid", ConnectionUntil.getCid(mContext)));
		mlist.add(new BasicNameValuePair("token", ConnectionUntil.getToken(mContext)));
		
		PreferencesHelper helper = new PreferencesHelper(mContext);
		mlist.add(new BasicNameValuePair("f_id", helper.getValueOrDefault("f_id", "")));
		
		mlist.add(new BasicNameValuePair("nid", nid));
		mlist.add(new BasicNameValuePair("up", "1"));
		ConnectionUntil.requestWithParams(mContext, "doc", "auditNotice", mAction, mlist, isLoading, "auditNotice_doc", false, mHandler);
	}
	
	/**
	 * Built at field initialisation, so it exists before any like click.
	 */
	Handler likeHandler = new DoctorSayListActivity$5(this);
	
	//回复医生说
	public void replyNotice(Context mContext, String replyStr, String nid, boolean isLoading, Handler mHandler){
		// Same identity parameters as likeNotice plus the reply text; action code 3 selects the
		// reply branch of replyHandler.
		List<BasicNameValuePair> mlist = new ArrayList<BasicNameValuePair>();
		mlist.add(new BasicNameValuePair("cid", ConnectionUntil.getCid(mContext)));
		mlist.add(new BasicNameValuePair("token", ConnectionUntil.getToken(mContext)));
		
		PreferencesHelper helper = new PreferencesHelper(mContext);
		mlist.add(new BasicNameValuePair("f_id", helper.getValueOrDefault("f_id", "")));
		
		mlist.add(new BasicNameValuePair("content", replyStr));
		mlist.add(new BasicNameValuePair("nid", nid));
		ConnectionUntil.requestWithParams(mContext, "doc", "replyNotice", 3, mlist, isLoading, "replyNotice_doc", false, mHandler);
	}
	
	/**
	 * Text of the reply in flight, set by the send button and read back when the server confirms
	 * it.
	 */
	String replyContent = "";
	Handler replyHandler = new DoctorSayListActivity$6(this);
	
	final void refreshLikeCount(int position){
		// Turns a data index into a child index of the list by adding one and subtracting the
		// first visible position. For example, position 3 with first visible position 2 gives
		// child 2; rows off screen are skipped.
		int visiblePositon = position + 1;
		int visiblePosition = visiblePositon
				- listView.getFirstVisiblePosition();
		if (visiblePosition >= 0 && visiblePosition < listView.getChildCount()) {
			View view = listView.getChildAt(visiblePosition);

			DocNoticeItem item = notices.get(position);
			TextView tvZhanTxt = (TextView) ViewHolder.findView(view,
					R.id.tv_doctor_say_zan_txt);
			// The floating like label plays the scale animation and is then made invisible.
			Animation anim = AnimationUtils.loadAnimation(activity, R.anim.animation_scale_like);
			tvZhanTxt.startAnimation(anim);
			tvZhanTxt.setVisibility(View.INVISIBLE);
			TextView tvZan = (TextView) ViewHolder.findView(view,
					R.id.tv_doctor_say_zan);
			// Shows up plus one, so an up value of "7" is displayed as 赞(8).
			tvZan.setText("赞(" + (Integer.parseInt(item.getUp()) + 1) + ")");
		}
	}
}
