/*
 * Shows one doctor's header details and a list of HaoyuanItem rows, and opens JiahaoRequesActivity
 * for a tapped row. onCreate reads the launch intent: either the "item" DoctorItem or, when the
 * "type" extra is "2", separate id, image and name extras. initViews then resolves unitId, depId
 * and doctorId and fires two requests, whose replies arrive on docDetailHandler and
 * haoyuanHandler. Those handlers fill the header views and the list. The adapter reads
 * haoyuanItems through the activity, so replacing that list and calling notifyDataSetChanged
 * refreshes the rows, while onItemClick relies on docDetail, which only docDetailHandler sets.
 */
package com.zallatra.pkuszh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DocDetal;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.entity.HaoyuanItem;
import com.zallatra.pkuszh.request.DocDetalReq;
import com.zallatra.pkuszh.request.JiahaoHaoyuanReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.AsynImageLoader;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.dialog.MyDialog2;

import java.util.ArrayList;
import java.util.List;

public class JiahaoMainActivity extends BaseActivity implements
		OnItemClickListener {

	/**
	 * These ids and the image URL are resolved in initViews from either the init* fields or
	 * doctorItem, then read later by the row-click intent, the right title-bar button and the
	 * retry callbacks.
	 */
	String imageUrl;
	String unitId;
	String depId;
	String doctorId;

	JiahaoMainActivity activity;
	ListView listView;
	MyAdapter adapter;
	/**
	 * haoyuanHandler replaces this whole list after parsing; MyAdapter reads the field through the
	 * activity on each call, so it sees the new list without being recreated.
	 */
	List<HaoyuanItem> haoyuanItems;
	DoctorItem doctorItem;
	DocDetal docDetail;
	String emptyText = "";

	TextView expertView;
	TextView scoreView;
	TextView phoneView;
	TextView specialtyView;
	TextView levelView;
	TextView feeView;
	TextView patientView;
	TextView doctorNameView;
	TextView welcomeView;
	TextView commentCountView;
	TextView titleView; // title bar view
	TextView emptyView; // empty view

	TextView backView;
	TextView deptView;
	RelativeLayout emptyLayout;
	ImageView doctorImage;

	/**
	 * Set in onCreate only when the "type" extra is "2"; initViews then copies them into unitId,
	 * depId, doctorId and imageUrl instead of reading doctorItem.
	 */
	String initUnitId;
	String initDepId;
	String initDoctorId;
	String initImageUrl;
	String initDoctorName;
	/**
	 * Stays "0" unless the intent carries a "type" extra; the value "2" selects the init* fields
	 * and hides the right title-bar button.
	 */
	String type = "0";

	/**
	 * Runs after initViews and reads the "type" extra again, so for "2" the right button is hidden
	 * even though its click listener is still attached.
	 */
	private void initTitleBar() {
		activity = JiahaoMainActivity.this;

		titleView = (TextView) findViewById(R.id.textInfo);
		titleView.setText("加号");

		backView = (TextView) findViewById(R.id.textLeft);
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				JiahaoMainActivity.this.finish();
			}
		});

		deptView = (TextView) findViewById(R.id.rightBtn);
		deptView.setVisibility(View.VISIBLE);
		deptView.setText("诊室");

		if (getIntent().hasExtra("type")) {
			type = getIntent().getStringExtra("type");
			if (type.equals("2")) {
				deptView.setVisibility(View.GONE);
			}
		}

		// The ids are read at click time, so they are the values initViews resolved; here the
		// doctor id goes under the key "doc_id", while onItemClick uses "doctor_id".
		deptView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, DocHomepageActivity.class);
				intent.putExtra("unit_id", unitId);
				intent.putExtra("doc_id", doctorId);
				intent.putExtra("dep_id", depId);
				startActivity(intent);
			}
		});
	}

	/**
	 * Binds the views, picks the ids, shows the photo and starts both requests; it has to run
	 * after onCreate has set type and the init* fields, because it branches on them.
	 */
	private void initViews() {
		activity = JiahaoMainActivity.this;
		haoyuanItems = new ArrayList<HaoyuanItem>();

		listView = (ListView) findViewById(R.id.listView);
		adapter = new MyAdapter(JiahaoMainActivity.this, activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		expertView = (TextView) findViewById(R.id.textExpert);
		scoreView = (TextView) findViewById(R.id.textScore);
		phoneView = (TextView) findViewById(R.id.textPhone);
		commentCountView = (TextView) findViewById(R.id.textCommentCount);
		specialtyView = (TextView) findViewById(R.id.textSpecialty);
		levelView = (TextView) findViewById(R.id.textLevel);
		feeView = (TextView) findViewById(R.id.textFee);
		patientView = (TextView) findViewById(R.id.textPatients);
		doctorNameView = (TextView) findViewById(R.id.textDoctorName);
		welcomeView = (TextView) findViewById(R.id.textWelcome);
		doctorImage = (ImageView) findViewById(R.id.doctorImage);
		emptyView = (TextView) findViewById(R.id.emptyView);
		emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);

		doctorItem = (DoctorItem) getIntent().getSerializableExtra("item");

		// With type "2" the ids, name and image come from the separate extras; any other type
		// reads them from the serialized DoctorItem under "item".
		if (type.equals("2")) {
			unitId = initUnitId;
			depId = initDepId;
			doctorId = initDoctorId;
			doctorNameView.setText(initDoctorName);
			imageUrl = initImageUrl;
		} else {
			unitId = doctorItem.getUnit_id();
			depId = doctorItem.getDep_id();
			doctorId = doctorItem.getDoctor_id();
			doctorNameView.setText(doctorItem.getDoctor_name());
			imageUrl = doctorItem.getImage();
		}

		// A null or empty imageUrl falls back to the bundled default drawable instead of the
		// asynchronous loader.
		if (!StringUtils.isEmptyOrNull(imageUrl)) {
			AsynImageLoader.displayImage(activity, imageUrl, doctorImage);
		} else {
			Bitmap bitmap = BitmapFactory.decodeResource(activity
					.getResources(), R.drawable.doctor_default);
			doctorImage.setImageBitmap(bitmap);
		}
		// request info of doctor
		DocDetalReq
				.requestDocInfo(activity, unitId, depId, doctorId, true,
						docDetailHandler);
		// request haoyuan list of doctor
		JiahaoHaoyuanReq.requestOrderSchByDoctor(activity, doctorId, false,
				haoyuanHandler);
	}

	/**
	 * The content view is set first so the findViewById calls in both init methods find the
	 * layout, and the extras are read before initViews because it depends on type and the init*
	 * fields.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiahao_main_layout);

		Dialog dialog = new MyDialog2(JiahaoMainActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();

		doctorItem = (DoctorItem) getIntent().getSerializableExtra("item");

		if (getIntent().hasExtra("type")) {
			type = getIntent().getStringExtra("type");
			if (type.equals("2")) {
				initUnitId = getIntent().getStringExtra("unit_id");
				initDoctorId = getIntent().getStringExtra("doctor_id");
				initDepId = getIntent().getStringExtra("dep_id");
				initImageUrl = getIntent().getStringExtra("img");
				initDoctorName = getIntent().getStringExtra("doctor_name");
			}
		}

		initViews();
		initTitleBar();
	}

	/**
	 * Static, so it reaches the activity only through its explicit field; the count and the rows
	 * come from activity.haoyuanItems. getItem returns null, so callers index the list by
	 * position, as onItemClick does.
	 */
	public static class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		final JiahaoMainActivity activity;

		public MyAdapter(JiahaoMainActivity activity, Context context) {
			this.activity = activity;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return activity.haoyuanItems.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row and does not reuse convertView.
			View view = inflater.inflate(R.layout.jiahao_main_listview_item,
					null);
			TextView timeView = (TextView) view.findViewById(R.id.textTime);
			TextView moreView = (TextView) view.findViewById(R.id.textMore);

			timeView.setText(activity.haoyuanItems.get(position).getTo_date());
			moreView.setText(activity.haoyuanItems.get(position).getMore());
			return view;
		}

	}

	/**
	 * Only msg.what 1 is handled, with the reply string in msg.obj. A non-empty reply is parsed: a
	 * non-empty list shows the ListView, and an empty or null result shows emptyLayout with a
	 * fixed message. An empty or null reply opens a dialog whose first button finishes the
	 * activity and whose second repeats the same request with this handler, so retries can
	 * continue until one succeeds or the user leaves.
	 */
	Handler haoyuanHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					haoyuanItems = JiahaoHaoyuanReq.parseHaoyuanItems(activity,
							(String) msg.obj);
					if (haoyuanItems != null && haoyuanItems.size() > 0) {
						listView.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					} else {
						listView.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
						emptyView.setText("亲，该医生暂时没有号源哦!");
						listView.setEmptyView(emptyView);
					}
				} else {
					DialogManager
							.showConfirmDialog(
									activity,
									getString(R.string.tip),
									"获取号源信息失败，是否重新获取?",
									getString(R.string.cancel_btn),
									getString(R.string.reload_btn),
									new OnCustomClickListener() {
										@Override
										public void onClick(
												CustomAlertDialog sender) {
											JiahaoMainActivity.this.finish();
											sender.dismiss();
										}
									}, new OnCustomClickListener() {
										@Override
										public void onClick(
												CustomAlertDialog sender) {
											JiahaoHaoyuanReq
													.requestOrderSchByDoctor(
															activity,
															doctorId, false,
															haoyuanHandler);
											sender.dismiss();
										}
									});
				}

				break;

			default:
				break;
			}
		}
	};

	/**
	 * position indexes haoyuanItems directly because the list has no headers. The schedule ids
	 * come from the row's item, while zcid and doctor_name come from docDetail, so
	 * docDetailHandler must already have parsed a reply.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, JiahaoRequesActivity.class);
		HaoyuanItem item = haoyuanItems.get(position);
		intent.putExtra("unit_id", unitId);
		intent.putExtra("dep_id", depId);
		intent.putExtra("doctor_id", doctorId);
		intent.putExtra("zcid", docDetail.getZcid());
		intent.putExtra("doctor_name", docDetail.getDoctor_name());
		intent.putExtra("to_date", item.getTo_date());
		intent.putExtra("sch_id", item.getSch_id());
		intent.putExtra("detl_id", item.getDetl_id());
		Log.i("999999999444", item.getDetl_id());
		intent.putExtra("more", item.getMore());
		startActivity(intent);
	}

	/**
	 * Same shape as haoyuanHandler: on msg.what 1 with a non-empty string it parses docDetail and
	 * fills the header, overwriting the name initViews took from the intent; otherwise a dialog
	 * offers to finish or to re-request with this handler.
	 */
	Handler docDetailHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					docDetail = DocDetalReq.parseDocDetal(activity,
							(String) msg.obj);

					patientView.setText(docDetail.getPatient());
					doctorNameView.setText(docDetail.getDoctor_name());
					specialtyView.setText(docDetail.getExpert());
					// The level text is looked up from zcid rather than shown raw.
					levelView.setText(ApplicationUtil.getDocName(
							docDetail.getZcid(), activity));
					scoreView.setText(docDetail.getScore());
					// The count is wrapped in parentheses with a fixed suffix, e.g. a comm of "12"
					// becomes "(12" followed by that suffix and ")".
					commentCountView.setText("(" + docDetail.getComm()
							+ "份评价)");
					welcomeView.setText(docDetail.getWelcome());
				} else {
					DialogManager
							.showConfirmDialog(
									activity,
									getString(R.string.tip),
									"获取医生信息失败，是否重新获取?",
									getString(R.string.cancel_btn),
									getString(R.string.reload_btn),
									new OnCustomClickListener() {
										@Override
										public void onClick(
												CustomAlertDialog sender) {
											JiahaoMainActivity.this.finish();
											sender.dismiss();
										}
									}, new OnCustomClickListener() {
										@Override
										public void onClick(
												CustomAlertDialog sender) {
											DocDetalReq.requestDocInfo(
													activity, unitId, depId,
													doctorId, true,
													docDetailHandler);
											sender.dismiss();
										}
									});
				}

				break;

			default:
				break;
			}
		}
	};

}
