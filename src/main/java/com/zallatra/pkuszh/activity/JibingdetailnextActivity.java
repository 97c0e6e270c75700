/*
 * Loads one section of a disease's information from the server and shows it in up to three
 * labelled blocks. onCreate reads the title, ill_id and type extras and binds the views. It then
 * passes the handler to ConnectionUntil.requestWithMap along with city_id, ill_id and type. The
 * handler's case 0 parses msg.obj as JSON; when status is above zero and data is present, it fills
 * labels and bodies according to type and hides the blocks that type does not use. The handler
 * reaches every view through the activity field, so the views must be bound before a reply
 * arrives.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class JibingdetailnextActivity extends BaseActivity {

	JibingdetailnextActivity activity;

	TextView titleTV;
	TextView backBtn;
	/**
	 * These defaults are replaced in onCreate by the "name", "ill_id" and "type" extras;
	 * getStringExtra gives null for any extra that is missing.
	 */
	String titleName = "";
	String ill_id = "";
	String type = "";
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (msg.obj != null) {
					try {
						// msg.obj must be a String holding a JSON object; bad JSON is caught
						// below.
						JSONObject content = new JSONObject((String) msg.obj);
						// Status must be positive and data non-null; otherwise every view keeps
						// its layout text.
						if (content.getInt("status") > 0
								&& !content.isNull("data")) {
							JSONObject data = content.getJSONObject("data");
							// Type is compared as a string: "0" intro, "1" guidance, "2"
							// diagnosis, "3" treatment, "4" prevention; any other value leaves all
							// views untouched.
							if (activity.type.equals("0")) { // 疾病简介
								activity.first_txt.setText("简介");
								// The intro body comes from the "content" extra sent by
								// JibingdetailActivity, not from the reply data.
								activity.first.setText(activity.getIntent()
										.getStringExtra("content"));
								activity.second_txt.setText("原因");
								// Each body is set only when its key is present and not JSON null;
								// Html.fromHtml turns the server's markup into styled text.
								if (!data.isNull("cause")) {
									activity.second.setText(Html.fromHtml(data
											.getString("cause")));
								}
								activity.third_txt.setText("症状");
								if (!data.isNull("symptom")) {
									activity.third.setText(Html.fromHtml(data
											.getString("symptom")));
								}
							} else if (activity.type.equals("1")) { // 就诊导诊
								activity.first_txt.setText("挂号科室");
								if (!data.isNull("guahao_dep")) {
									activity.first.setText(Html.fromHtml(data
											.getString("guahao_dep")));
								}
								activity.second_txt.setText("注意事项");
								if (!data.isNull("notice")) {
									activity.second.setText(Html.fromHtml(data
											.getString("notice")));
								}
								activity.third_txt.setText("特色专科");
								if (!data.isNull("type_dep")) {
									activity.third.setText(Html.fromHtml(data
											.getString("type_dep")));
								}
							} else if (activity.type.equals("2")) { // 诊断鉴别
								activity.first_txt.setText("诊断，鉴别");
								if (!data.isNull("diagnosis")) {
									activity.first.setText(Html.fromHtml(data
											.getString("diagnosis")));
								}
								// Diagnosis uses one block, so the second and third label and body
								// are hidden.
								activity.second.setVisibility(View.GONE);
								activity.second_txt.setVisibility(View.GONE);
								activity.third.setVisibility(View.GONE);
								activity.third_txt.setVisibility(View.GONE);
							} else if (activity.type.equals("3")) { // 治疗
								activity.first_txt.setText("中医治疗");
								if (!data.isNull("chinese_treat")) {
									activity.first.setText(Html.fromHtml(data
											.getString("chinese_treat")));
								}
								activity.second_txt.setText("西医治疗");
								if (!data.isNull("modern_trad")) {
									activity.second
											.setText(Html.fromHtml(data
													.getString("modern_trad")));
								}
								// Treatment shows two blocks, so the third pair is hidden.
								activity.third_txt.setVisibility(View.GONE);
								activity.third.setVisibility(View.GONE);
							} else if (activity.type.equals("4")) { // 预防保健
								activity.first_txt.setText("预防方案");
								if (!data.isNull("prevent")) {
									activity.first.setText(Html.fromHtml(data
											.getString("prevent")));
								}
								activity.second_txt.setText("护理");
								if (!data.isNull("nurse")) {
									activity.second.setText(Html.fromHtml(data
											.getString("nurse")));
								}
								activity.third_txt.setVisibility(View.GONE);
								activity.third.setVisibility(View.GONE);
							}
						}
					} catch (JSONException e) {
						// A malformed reply is only logged; the screen keeps whatever was already
						// set.
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
		}
	};
	TextView first_txt;
	TextView first;
	TextView second_txt;
	TextView second;
	TextView third_txt;
	TextView third;

	private void initTitleBar() {
		// Must run before anything dereferences activity: the preferences helper, the request and
		// the handler all use it.
		activity = this;
		titleTV = (TextView) findViewById(R.id.tv_title);
		titleTV.setText(titleName);

		backBtn = (TextView) findViewById(R.id.tv_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});

	}

	/** initialize item data */
	private void initContentViews() {
		first_txt = (TextView) findViewById(R.id.first_txt);
		second_txt = (TextView) findViewById(R.id.second_txt);
		third_txt = (TextView) findViewById(R.id.third_txt);
		first = (TextView) findViewById(R.id.first);
		second = (TextView) findViewById(R.id.second);
		third = (TextView) findViewById(R.id.third);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_jibingdetailnext);

		titleName = getIntent().getStringExtra("name");
		ill_id = getIntent().getStringExtra("ill_id");
		type = getIntent().getStringExtra("type");
		initTitleBar();
		initContentViews();

		// city_id is read from stored preferences and sent with the disease id and type.
		PreferencesHelper prefHelper = new PreferencesHelper(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_id", prefHelper.getValue("city_id"));
		params.put("ill_id", ill_id);
		params.put("type", type); // type（0=简介 1=就诊导诊 2=诊断鉴别 3=治疗 4=预防保健）
		// Sent only after initContentViews has bound the six views the handler writes to.
		ConnectionUntil.requestWithMap(activity, params, "getIllInfo", "ill", 0,
				true, handler);
	}

}
