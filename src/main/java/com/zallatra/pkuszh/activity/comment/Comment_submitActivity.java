/*
 * Collects three star ratings, free text, an anonymity flag and, for some entry types, a disease
 * name picked from a local database, and submits them as a review of the doctor passed in the
 * intent. loadIntentData reads one of four intent shapes, chosen by the type extra, into a
 * DocInfoItem and fills the header views. onCommitClicked checks the ratings and then
 * checkContentLength checks the text length; sendComment packs the form into a SubmitComment, and
 * the reply returns through resultHandler. docInfo and the type string survive recreation through
 * saved state, and the disease database is closed in onDestroy.
 */
package com.zallatra.pkuszh.activity.comment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.CommentItem;
import com.zallatra.pkuszh.entity.DocInfoItem;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.entity.MyZixun;
import com.zallatra.pkuszh.entity.SubmitComment;
import com.zallatra.pkuszh.entity.UserYuYueItem;
import com.zallatra.pkuszh.request.MyCommentReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.DBManager;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.MyAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交点评
 */
public class Comment_submitActivity extends BaseActivity implements
		TextWatcher {
	/**
	 * These view fields are package-visible because the view injector writes them directly;
	 * renaming one needs the same change there.
	 */
	TextView topTitleView;

	ImageView doctorImage;
	TextView doctorNameView;
	TextView doctorTitleView;
	TextView hospitalView;
	TextView departmentView;

	RatingBar overallRating;
	RatingBar effectRating;
	RatingBar assessRating;
	EditText contentEdit;
	LinearLayout illNameLayout;
	CheckBox anonymousBox;
	/**
	 * Not bound by the injector; set only in the loadIntentData branches that show the disease
	 * row, otherwise null.
	 */
	MyAutoCompleteTextView illNameInput;

	/** 病名数据库 */
	SQLiteDatabase illDatabase;

	/**
	 * Self reference set in onCreate, used as the Context for dialogs, requests and title lookups,
	 * including from the reply handler.
	 */
	Comment_submitActivity activity;
	/**
	 * Doctor details plus the order number and type code of the review; saved under the key
	 * docinfoitem.
	 */
	DocInfoItem docInfo;
	/**
	 * Raw type extra from the launching screen; it picks the loadIntentData branch and is the last
	 * test in sendComment.
	 */
	private String commentType;

	SubmitComment submitComment;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * 监听病种输入框自动联查
	 */
	@Override
	public void afterTextChanged(Editable s) {
		String inputName = illNameInput.getText().toString();
		// Each edit installs a fresh adapter built from a new query, so suggestions never carry
		// over; empty input gets an empty adapter without querying.
		if (inputName.length() > 0) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.drop_down_list_item, R.id.text1,
					queryIllNames(inputName));
			illNameInput.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.drop_down_list_item, R.id.text1, new String[] {});
			illNameInput.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	public void goBack() {
		finish();
	}

	public void onCommitClicked() {
		// Stage one: a zero on any bar blocks submission. Example: ratings 4, 3, 0 show the
		// all-rated prompt.
		if (overallRating.getRating() > 0 && effectRating.getRating() > 0
				&& assessRating.getRating() > 0) {
			// Example: ratings 5, 5, 2 fail this test because 2 is not above 2, so the text must
			// then be non-blank.
			if (overallRating.getRating() > 2 && effectRating.getRating() > 2
					&& assessRating.getRating() > 2) {
				checkContentLength();
				// 各项评分均高于两星时评论可无内容
			} else {
				if (contentEdit.getText().toString().trim().equals("")
						|| contentEdit.getText().length() <= 0) {
					DialogManager
							.showConfirmDialog(activity, getString(R.string.qingtishi),
									getString(R.string.suggestStart), getString(R.string.quxiao), getString(R.string.queding), null,
									new Comment_submitActivity$1(this));
				} else {
					checkContentLength();
				}

			}
		} else {
			DialogManager.showConfirmDialog(activity, getString(R.string.qingtishi), getString(R.string.suggestAllRated),
							getString(R.string.quxiao), getString(R.string.queding), null,
							new Comment_submitActivity$2(this));
		}
	}

	/**
	 * 检查评论内容长度
	 */
	private void checkContentLength() {
		// Created before the length tests, so it is replaced even when a prompt stops the send.
		submitComment = new SubmitComment();
		if (!contentEdit.getText().toString().trim().equals("")) {
			// Lengths count the untrimmed text: two spaces around eight letters make 10 and pass.
			if (contentEdit.getText().length() < 10
					|| contentEdit.getText().length() > 200) {// 判断输入框内容长度
				if (contentEdit.getText().length() < 10) {
					DialogManager.showConfirmDialog(activity, getString(R.string.qingtishi),
							getString(R.string.suggestShort),
							getString(R.string.quxiao), getString(R.string.queding), null,
							new Comment_submitActivity$3(this));
				}
				// Reached only for lengths above 200, so this and the short test never both fire;
				// exactly 200 characters is sent.
				if (contentEdit.getText().length() >= 200) {
					DialogManager.showConfirmDialog(activity, getString(R.string.qingtishi),
							getString(R.string.suggestOutOfRange),
							getString(R.string.quxiao), getString(R.string.queding), null,
							new Comment_submitActivity$4(this));
				}
			} else {
				sendComment();
			}
		} else {
			// Blank text is sent as typed, which onCommitClicked allows only when all ratings are
			// above two.
			sendComment();
		}
	}

	/**
	 * 提交评论
	 */
	private void sendComment() {
		// Maps the stored type to a numeric code: the four type strings compared here give 3, 4, 5
		// and 0; on the pingjia path the stored code passes through, and any other case leaves the
		// type unset.
		if (docInfo.getType().equals(getResources().getString(R.string.mydoc_zixun))) {// 由对象的type来进行判断
			submitComment.setType("3");
		} else if (docInfo.getType().equals(
				getResources().getString(R.string.recycler_zhuanjia_xs))) {
			submitComment.setType("4");
		} else if (docInfo.getType().equals(
				getResources().getString(R.string.recycler_zhuanjia_yz))) {
			submitComment.setType("5");
		} else if (docInfo.getType().equals(
				getResources().getString(R.string.my_discuss_id))) {
			submitComment.setType("0");
		} else if (commentType.equals(getResources().getString(R.string.pingjia))) {// 由上个界面跳转带过来的具体type来进行判断
			submitComment.setType(docInfo.getType());
		}
		// On the pingjia path the order number comes from the switch in loadIntentData and stays
		// unset for codes other than 0, 3, 4 and 5.
		submitComment.setOrder_no(docInfo.getOrder_no());
		// Ratings go out as float text, so four stars becomes "4.0".
		submitComment.setOverall("" + overallRating.getRating());
		submitComment.setAssess("" + assessRating.getRating());
		submitComment.setEffect("" + effectRating.getRating());
		submitComment.setContent("" + contentEdit.getText());
		submitComment.setDoctor_id(docInfo.getDoctor_id());
		String isHide = anonymousBox.isChecked() ? "1" : "0";
		submitComment.setHide(isHide);
		// The disease name is added only when its row was shown, which loadIntentData does for the
		// my_discuss_id type and for comment code 0.
		if (illNameLayout.getVisibility() == View.VISIBLE
				&& !illNameInput.getText().equals("")) {
			submitComment.setIllname(illNameInput.getText().toString());
		}
		// The reply is delivered to resultHandler, whose only handled case is message code 1.
		MyCommentReq.submitThanks(activity, 1, submitComment, true, false,
				resultHandler);
	}

	/**
	 * Created with the activity on the main thread, so replies are handled there; public so the
	 * retry dialog can resend through it.
	 */
	public Handler resultHandler = new Comment_submitActivity$5(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_submit);
		// Must come after setContentView and before loadIntentData, which writes to the bound
		// views.
		ButterKnife.inject(this);
		activity = this;
		// 加载其他界面传递过来的数据
		loadIntentData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The database is opened only on the disease-name paths, so it may be null here.
		if (illDatabase != null) {
			illDatabase.close();
		}
	}

	/**
	 * 恢复界面被回收前保存的数据
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate, so it replaces the docInfo built from the intent with the saved
		// one; the header views keep the text already set.
		docInfo = (DocInfoItem) savedInstanceState.getSerializable("docinfoitem");
		commentType = savedInstanceState.getString("type");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("docinfoitem", docInfo);
		outState.putString("type", commentType);
	}

	public void loadIntentData() {
		docInfo = new DocInfoItem();

		// 获取此界面的类型，从不同界面跳转而至
		commentType = getIntent().getStringExtra("type");

		// The type extra is required: a missing one makes this equals call throw.
		if (commentType.equals(getResources().getString(R.string.mydoc_zixun))
				|| commentType.equals(getResources().getString(
						R.string.recycler_zhuanjia_xs))) {
			topTitleView.setText(getResources().getString(2131165371));
			MyZixun myzixun = (MyZixun) getIntent().getSerializableExtra(
					"myZixunItem");
			fillDoctorInfoWithOrder(myzixun.getDoctor_name(),
					myzixun.getAvatar(), myzixun.getCollect(),
					myzixun.getDep_name(), myzixun.getUnit_name(),
					myzixun.getZcid(), myzixun.getDoctor_id(),
					myzixun.getUnit_id(), myzixun.getDep_id(),
					myzixun.getQue_id());
			docInfo.setType(commentType);
		} else if (commentType.equals(getResources().getString(
				R.string.recycler_zhuanjia_yz))) {
			topTitleView.setText(getResources().getString(2131165914));
			DoctorItem doctorItem = (DoctorItem) getIntent().getSerializableExtra("pri_doc_item");
			fillDoctorInfoWithOrder(doctorItem.getDoctor_name(), doctorItem.getImage(),
					doctorItem.getCollect(), doctorItem.getDep_name(),
					doctorItem.getUnit_name(), doctorItem.getZcid(),
					doctorItem.getDoctor_id(), doctorItem.getUnit_id(),
					doctorItem.getDep_id(),doctorItem.getVorder_id());
			// zc_name is copied only for zcid "0", the one case in which the header shows it
			// instead of a looked-up title.
			if(doctorItem.getZcid().equals("0")){
			docInfo.setZc_name(doctorItem.getZc_name());}
			docInfo.setType(commentType);
		} else if (commentType.equals(getResources().getString(
				R.string.my_discuss_id))) {
			topTitleView.setText(commentType);
			UserYuYueItem appointment = (UserYuYueItem) getIntent().getSerializableExtra("UserYuYueItem");
			docInfo.setYuyue_id(appointment.getYuyue_id());
			// zcid is forced to "0" so the header shows the appointment's zc_name; the yuyue id
			// doubles as the order number.
			fillDoctorInfoWithOrder(appointment.getDoctor_name(),
					appointment.getImage(), appointment.getCollect(),
					appointment.getDep_name(), appointment.getUnit_name(), "0",
					appointment.getDoctor_id(), appointment.getUnit_id(),
					appointment.getDep_id(), appointment.getYuyue_id());
			docInfo.setZc_name(appointment.getZc_name());
			docInfo.setType(commentType);
			illNameLayout.setVisibility(View.VISIBLE);
			// Opened before the listener is attached, since afterTextChanged queries it on every
			// edit.
			openIllDatabase();
			illNameInput = (MyAutoCompleteTextView) findViewById(R.id.et_ill_name);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.drop_down_list_item, R.id.text1, new String[] {});
			illNameInput.setAdapter(adapter);
			illNameInput.addTextChangedListener(this);
		} else if (commentType.equals(getResources().getString(
				R.string.pingjia))) {
			CommentItem commentItem = (CommentItem) getIntent()
					.getSerializableExtra("CommentItem");
			// No order number yet, because the right id depends on the item's type code, chosen in
			// the switch below.
			fillDoctorInfo(commentItem.getDoctor_name(),
					commentItem.getImage(), commentItem.getCollect(),
					commentItem.getDep_name(), commentItem.getUnit_name(), "0",
					commentItem.getDoctor_id(), commentItem.getUnit_id(),
					commentItem.getDep_id());
			docInfo.setZc_name(commentItem.getZc_name());

			// Integer.valueOf throws on a non-numeric type; codes other than 0, 3, 4 and 5 leave
			// the order number and title unset.
			switch (Integer.valueOf(commentItem.getType())) {
			case 0:
				docInfo.setOrder_no(commentItem.getYuyue_id());
				topTitleView.setText(getResources().getString(
						R.string.my_discuss_id));
				illNameLayout.setVisibility(View.VISIBLE);
				openIllDatabase();
				illNameInput = (MyAutoCompleteTextView) findViewById(R.id.et_ill_name);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.drop_down_list_item, R.id.text1,
						new String[] {});
				illNameInput.setAdapter(adapter);
				illNameInput.addTextChangedListener(this);
				break;
			// Codes 3 and 4 share the ask id and the title of the MyZixun branch; code 5 matches
			// the DoctorItem branch.
			case 3:
				docInfo.setOrder_no(commentItem.getAsk_id());
				topTitleView.setText(getResources().getString(2131165371));
				break;
			case 4:
				docInfo.setOrder_no(commentItem.getAsk_id());
				topTitleView.setText(getResources().getString(2131165371));
				break;
			case 5:
				docInfo.setOrder_no(commentItem.getVorder_id());
				topTitleView.setText(getResources().getString(2131165914));
				break;
			}

			// The numeric code string itself becomes the type, which sendComment passes through in
			// its last branch.
			docInfo.setType(commentItem.getType());
		}
		// 加载头像
		QDApplicationContext.imageLoader.displayImage(docInfo.getImg(), doctorImage);
		doctorNameView.setText(docInfo.getDoctor_name());
		// Example: zcid "0" shows the stored zc_name; any other id is turned into a title by
		// ApplicationUtil.getDocName.
		if (docInfo.getZcid().equals("0")) {
			doctorTitleView.setText(docInfo.getZc_name());
		} else {
			doctorTitleView.setText(ApplicationUtil.getDocName(
					docInfo.getZcid(), activity));
		}
		hospitalView.setText(docInfo.getUnit_name());
		departmentView.setText(docInfo.getDep_name());
	}

	public void fillDoctorInfo(String doctor_name, String doctor_img,
			String doctor_collect, String doctor_dep_name,
			String doctor_unit_name, String doctor_zcid, String doctor_id,
			String doctor_unit_id, String doctor_dep_id) {
		docInfo.setDoctor_name(doctor_name);
		docInfo.setImg(doctor_img);
		docInfo.setCollect(doctor_collect);
		docInfo.setDep_name(doctor_dep_name);
		docInfo.setUnit_name(doctor_unit_name);
		docInfo.setZcid(doctor_zcid);
		docInfo.setDoctor_id(doctor_id);
		docInfo.setUnit_id(doctor_unit_id);
		docInfo.setDep_id(doctor_dep_id);
	}

	/**
	 * Same as fillDoctorInfo plus the order number, for sources that carry a single order id.
	 */
	public void fillDoctorInfoWithOrder(String doctor_name, String doctor_img,
			String doctor_collect, String doctor_dep_name,
			String doctor_unit_name, String doctor_zcid, String doctor_id,
			String doctor_unit_id, String doctor_dep_id, String doctor_order_id) {
		docInfo.setDoctor_name(doctor_name);
		docInfo.setImg(doctor_img);
		docInfo.setCollect(doctor_collect);
		docInfo.setDep_name(doctor_dep_name);
		docInfo.setUnit_name(doctor_unit_name);
		docInfo.setZcid(doctor_zcid);
		docInfo.setDoctor_id(doctor_id);
		docInfo.setUnit_id(doctor_unit_id);
		docInfo.setDep_id(doctor_dep_id);
		docInfo.setOrder_no(doctor_order_id);
	}

	/**
	 * 打开病名数据库
	 */
	private void openIllDatabase() {
		DBManager dbMgr = new DBManager(this);
		// DBManager receives the target path under appDataDirectory and the bundled raw resource;
		// the result is kept until onDestroy.
		illDatabase = dbMgr.openOrCopyDatabase(DBManager.appDataDirectory
				+ "/ill.db", R.raw.ill);
	}

	/**
	 * 查询病名数据库获取病名
	 * */
	public String[] queryIllNames(String keywords) {
		// Keywords are escaped and wrapped in % signs, so the match can fall anywhere in the name:
		// "flu" matches "influenza".
		String sql = "SELECT * from ill where  ill_name like " + "'%"
				+ StringUtils.escapeSql(keywords) + "%' ";
		Cursor cursor = illDatabase.rawQuery(sql, null);
		List<String> list = new ArrayList<String>();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int nameIndex = cursor.getColumnIndex("ill_name");
				String illName = cursor.getString(nameIndex);
				list.add(illName);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		// Names come back in cursor order, one per matching row, and no rows gives an empty array.
		String[] illNames = new String[list.size()];
		list.toArray(illNames);
		return illNames;
	}
}
