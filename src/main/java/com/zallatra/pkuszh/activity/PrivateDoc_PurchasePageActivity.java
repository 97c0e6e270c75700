/*
 * Shows a doctor's private-service purchase page. On create it asks for the doctor's VIP info, and
 * dataHandler uses the reply to fill the header, the prices and the follow state, then asks for
 * the first page of user comments. Comment pages, follow toggles and consult replies all come back
 * through dataHandler, keyed by msg.what: 0 is info, 1 is follow, 2 is comments and 3 is consult.
 * Buying goes through payHandler: the balance reply (what 1) leads to showPayDialog, and the
 * purchase reply is what 0. Follow state and fan count are shared through the ACache keys "fans",
 * "collection" and "fans_docid", and the title bar fades in as the page scrolls past the header.
 */
package com.zallatra.pkuszh.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DocDetal;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.entity.DoctorZixunModel;
import com.zallatra.pkuszh.entity.PrivateDocInfoItem;
import com.zallatra.pkuszh.entity.Relist;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.entity.UserComment;
import com.zallatra.pkuszh.entity.UserCommentItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.DocDetalReq;
import com.zallatra.pkuszh.request.UserCommentReq;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.AsynImageLoader;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DateUtil;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.view.CircleImageView;
import com.zallatra.pkuszh.view.MyScrollview;
import com.zallatra.pkuszh.view.PullToRefreshView;
import com.zallatra.pkuszh.view.PullToRefreshView.OnFooterRefreshListener;
import com.zallatra.pkuszh.view.ScrollViewIncludeListView2;
import com.zallatra.pkuszh.view.dialog.MyDialog;
import com.zallatra.pkuszh.view.dialog.MyDialog7;
import com.zallatra.pkuszh.view.dialog.MyDialog7$setClick;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener for its own buttons and OnFooterRefreshListener so that pulling up
 * the footer loads the next comment page.
 */
public class PrivateDoc_PurchasePageActivity extends BaseActivity implements OnClickListener, OnFooterRefreshListener{
	
	PrivateDoc_PurchasePageActivity context;	//上下文
	PrivateDoc_PurchasePageActivity activity;
	PreferencesHelper preferences; 
	
	TextView depView;
	TextView expertView; 
	TextView expandView; 
	TextView detailView;
	
	String introText = "1.什么是私人医生服务？\n私人医生服务是安康100与资深医疗专家合作推出的VIP医疗服务。\n\n2.私人医生提供的服务是什么？\n购买期间，您可与医生进行不限次数的交流，您与家人共享此服务。\n\n3.私人医生服务的价值？\n经过长期沟通，医生会全面了解您的健康状况，为您提供更具针对性的诊疗建议。  ";
	/**
	 * User score parsed from the balance reply and compared with price in showPayDialog; like
	 * price, it is shown divided by 100.
	 */
	int balance = 0;
	int price = 0;
	/**
	 * Either "week" or "month". It is set by the service chooser and sent as the "type" parameter
	 * of the purchase request.
	 */
	String priceType = "month";
	/**
	 * True while detailView shows all of introText rather than its first 45 characters.
	 */
	private boolean expanded = false;
	boolean followed = false;
	
	DoctorItem doctorItem;
	
	TextView titleView;
	TextView nameView;
	TextView unitNameView;
	TextView priceView; 
	User user;
	
	String depId;
	String doctorId;
	String unitId;
	
	String payPassword;
	String doctorName;
	
	PullToRefreshView refreshView;
	CommentAdapter commentAdapter;
	PrivateDocInfoItem docInfo;
	String monthPrice;
	String weekPrice;
	
	MyScrollview scrollView;
	
	/**
	 * Last alpha applied to the title bar background by the scroll listener; onRestart applies it
	 * again.
	 */
	int titleAlpha;
	/**
	 * Comment page number. Page 1 replaces the list in dataHandler, and later pages are appended;
	 * the footer refresh increments it and the type spinner resets it.
	 */
	int page = 1;
	boolean firstLoad = true;
	/**
	 * Type id sent as the filter with every comment request; an empty string means all types.
	 */
	String choseType = "";
	
	RelativeLayout headerLayout;
	RelativeLayout titleBarLayout;
	TextView backButton;
	
	TextView unitView;
	TextView noCommentView;
	TextView favorView;
	TextView totalView;
	TextView commentCountView;
	UserComment userComment;
	List<UserCommentItem> comments;
	List<UserCommentItem> pageComments;
	ScrollViewIncludeListView2 commentList;
	
	TextView fansView;
	TextView followView;
	
	Dialog rechargeDialog;
	Dialog confirmDialog;
	
	private Spinner typeSpinner;
	
	/**
	 * Created on the main thread, so each network reply handled here can touch views directly.
	 */
	Handler dataHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				String str = (String) msg.obj;
				// An empty reply is treated as a failed request and leads to the retry dialog in
				// the else branch.
				if(!StringUtils.isEmptyOrNull(str)){
					try {
						JSONObject json = new JSONObject(str);
						int status = json.getInt("status");
						// A status above 0 means success; any other status shows the server's msg
						// and closes the screen.
						if(status > 0){
							if(!json.isNull("data")){
								JSONObject data = json.getJSONObject("data");
								Gson gson = new GsonBuilder().create();
								// Most later actions read docInfo (the follow button, the consult
								// reply, the expert detail link), so they assume this reply has
								// arrived.
								docInfo = gson.fromJson(data.toString(), PrivateDocInfoItem.class);
								
								AsynImageLoader.displayImage(context, docInfo.getImage(), doctorHeadView);
								depView.setText(docInfo.getDep_name());
								nameView.setText(docInfo.getDoctor_name());
								unitNameView.setText(docInfo.getUnit_name());
								patientView.setText(docInfo.getPatient());
								expertView.setText(docInfo.getExpert());//擅长特长
								expertView.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										Intent detail = new Intent(context, DoctorjieshaoActivity.class);										
										DocDetal item = new DocDetal();
										item.setDoctor_name(docInfo.getDoctor_name());
										item.setExpert(docInfo.getExpert());
										item.setDetail(docInfo.getDetail());
										detail.putExtra("item", item);
										detail.putExtra("hideCollection", true);
										// The title bar is made fully opaque before every
										// navigation away from this page; onRestart restores the
										// scroll-based alpha.
										Until.setViewAlpha(titleBarLayout, 255);
										startActivityForResult(detail, 20);
									}
								});
								titleView.setText(docInfo.getZc_name());
								// The price is parsed as an integer and divided as an integer, so
								// "12950" is shown as "129" and the remainder is dropped.
								priceView.setText(Integer.valueOf(docInfo.getVip_pri()) / 100 + "");
								
								monthPrice = docInfo.getVip_pri();
								weekPrice = docInfo.getVip_week_pri();
								
								ACache aCache = ACache.get(context);
								String fansInCache = aCache.getAsString("fans");
								String followedStr = aCache.getAsString("collection");
								String doctorIdInCache = aCache.getAsString("fans_docid");
								
								// The cached follow state is used only when it belongs to this
								// doctor, so a toggle made within the cache lifetime wins over the
								// server's collect flag.
								if(fansInCache!=null && followedStr!=null && doctorIdInCache.equals(docInfo.getDoctor_id())){
									followView.setText(followedStr);
									fansView.setText(getResources().getString(R.string.fans,fansInCache));
									if(followedStr.equals("已关注"))
										followed = true;
									else followed = false;
								}else{
									// With no matching cache, a collect value of "1" means the
									// user already follows this doctor.
									if(data.getString("collect").equals("1"))
										followed = true;
									else
										followed = false;
									
									if(followed)
										followView.setText("已关注");
									else 
										followView.setText("关  注");
									fansView.setText(context.getResources().getString(R.string.fans, docInfo.getFans()));
								}
								
								findViewById(R.id.layout_want_tb).setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										new AlertDialog.Builder(context)
										.setTitle("请选择服务")
										.setItems(buildPriceItems(weekPrice, monthPrice), new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
												switch (which) {
												case 0:
													// If weekPrice is null, price keeps its previous
													// value, but the unit label and priceType still
													// switch to week.
													if(weekPrice!=null){
														price = Integer.parseInt(weekPrice);
													}
													priceView.setText(price / 100 + "");
													unitView.setText("元/周");
													priceType = "week";
													break;
												case 1:
													if(monthPrice!=null){
														price = Integer.parseInt(monthPrice);
													}
													priceView.setText(price / 100 + "");
													unitView.setText("元/月");
													priceType = "month";
													break;
												default:
													break;
												}
											}
										})
										.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										})
										.create().show();
									}
								});
								
								// Month is the default selection, which matches the initial value
								// of priceType.
								if(monthPrice!=null){
									price = Integer.parseInt(monthPrice);
								}
								priceView.setText(price / 100 + "");
								unitView.setText("元/月");
								
								// Asks for the first comment page with no type filter; the reply
								// arrives as what 2.
								UserCommentReq.requestThkList(context, docInfo.getUnit_id(), docInfo.getDep_id(), docInfo.getDoctor_id(), "", page + "", false, dataHandler, 2);
							}
						}else{
							Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
							context.finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}else{
					// One button closes the screen; the other repeats the same VIP info request
					// into this handler.
					DialogManager.showConfirmDialog(context, getString(R.string.confirm_title), "获取医生信息失败，是否重新获取?", getString(R.string.confirm), getString(R.string.cancle), new CustomAlertDialog.OnCustomClickListener() {
						@Override
						public void onClick(CustomAlertDialog dialog) {
							context.finish();
							dialog.dismiss();
						}
					}, new CustomAlertDialog.OnCustomClickListener() {
						@Override
						public void onClick(CustomAlertDialog dialog) {
							DocDetalReq.requestDocInfoByType(context, "vip", doctorId, depId, unitId, true, dataHandler);
							dialog.dismiss();
						}
					});
				}
				break;
			case 1://添加收藏
				str = (String) msg.obj;
				if(!StringUtils.isEmptyOrNull(str)){
					try {
						JSONObject json = new JSONObject(str);
						int status = json.getInt("status");
						if(status>0){
							// On success the local follow flag flips before the labels are
							// updated.
							followed = !followed;
							ACache aCache = ACache.get(context);
							String followedStr = aCache.getAsString("collection");
							String doctorId = aCache.getAsString("fans_docid");
							
							int fansNum;
							// When the cache belongs to this doctor, the new count and label are
							// based on the cached label. For example, a cached "10" with the
							// followed label becomes 9 with the unfollowed label. Otherwise they
							// are based on docInfo's fans and the new followed value.
							if(followedStr!=null && doctorId.equals(docInfo.getDoctor_id())){
								fansNum = Integer.valueOf(aCache.getAsString("fans"));
								
								if(followedStr.equals("已关注")){
									fansView.setText(getResources().getString(R.string.fans, --fansNum));
									followView.setText("关  注");
								}
								else{
									fansView.setText(getResources().getString(R.string.fans, ++fansNum));
									followView.setText("已关注");
								}
								docInfo.setFans(fansNum+"");
							}else{
								fansNum = Integer.valueOf(docInfo.getFans());
								
								if(followed){
									fansView.setText(getResources().getString(R.string.fans, ++fansNum));
									followView.setText("已关注");
								}
								else{
									fansView.setText(getResources().getString(R.string.fans, --fansNum));
									followView.setText("关  注");
								}
								docInfo.setFans(fansNum+"");
							}
							
							// Writes the new count, label and doctor id back with a lifetime
							// argument of 60, so onRestart and the next info load read this state.
							aCache.put("fans", fansNum+"",60);
							aCache.put("collection", followView.getText()+"",60);
							aCache.put("fans_docid", docInfo.getDoctor_id(),60);
							
						}else if(status==0){
							Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				break;
			case 2://点评
				try {
					str = (String) msg.obj;
					if(!StringUtils.isEmptyOrNull(str)){
						JSONObject json = new JSONObject(str);
						userComment = UserCommentReq.parseUserComment(context, str);
						
						// The type spinner is built once, from the first response's list_type.
						// firstLoad is not restored after recreation, so a restored screen
						// rebuilds it.
						if(firstLoad){
							String list_type = userComment.getList_type();
							
							if(list_type!=null){
								initTypeSpinner(list_type);
								scrollView.smoothScrollTo(0, 0);
							}
							firstLoad = false;
						}
						
						// The first page sets the favor and total counters (both default to "0"
						// when favor is empty) and replaces the comment list.
						if(page==1){
							if(userComment.getFavor()!=null && !userComment.getFavor().equals("")){
								favorView.setText(userComment.getFavor());
								totalView.setText((userComment.getTotal()));
							}else{
								favorView.setText("0");
								totalView.setText("0");
							}
							
							if(userComment.getUsercommentList()!=null && userComment.getUsercommentList().size()>0){
								// Replacing the list reference is enough, because CommentAdapter
								// reads activity.comments on every call.
								comments = userComment.getUsercommentList();
								commentAdapter.notifyDataSetChanged();
								commentList.setVisibility(View.VISIBLE);
								noCommentView.setVisibility(View.GONE);
							}else{
								noCommentView.setVisibility(View.VISIBLE);
								commentList.setVisibility(View.GONE);
							}
						}else{
							// Later pages are appended to comments; an empty page shows the
							// no-more toast, and page is not rolled back.
							pageComments = userComment.getUsercommentList();
							
							if(pageComments.size()>0){
								for(int i=0;i<  pageComments.size();i++){
									comments.add(pageComments.get(i));
								}
								commentAdapter.notifyDataSetChanged();
							}else{
								Toast.makeText(context, "不能加载更多了", Toast.LENGTH_SHORT).show();
							}
						}
					}else{
						Toast.makeText(context, "获取点评失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// A consult reply carries an ask_id, which is passed with the doctor id to the consult
			// flow screen.
			case 3://立即咨询
				str = (String) msg.obj;
				if(!StringUtils.isEmptyOrNull(str)){
					try {
						JSONObject json = new JSONObject(str);
						int status = json.getInt("status");
						if (status > 0) {
							if(!json.isNull("data")){
								JSONObject data = json.getJSONObject("data");
								DoctorZixunModel doctorZixunModel = new DoctorZixunModel();
								doctorZixunModel.setAsk_id(data.getString("ask_id"));
								doctorZixunModel.setDoctor_id(docInfo.getDoctor_id());
								Intent intent = new Intent(context, ZixunFlowOneActivity.class);
								intent.putExtra("doctorZixunModel", doctorZixunModel);
								Until.setViewAlpha(titleBarLayout, 255);
								startActivity(intent);
							}
						}else{
							Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					Toast.makeText(context, "提交失败，请重试", Toast.LENGTH_SHORT).show();
				}
			default:
				break;
			}
		};
	};
	
	/**
	 * Builds the service chooser labels in the order week (index 0), then month (index 1). Each
	 * price is parsed and divided by 100, so "3000" shows as 30 per week.
	 */
	final String[] buildPriceItems(String weekPrice, String monthPrice) {
		return new String[]{"价格：" + Integer.valueOf(weekPrice) / 100 + " 元/周",
				"价格：" + Integer.valueOf(monthPrice) / 100 + " 元/月"};
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs after onCreate, so these values replace what initViews took from the intent.
		// Comments reload from the first page, unfiltered, into the new views.
		doctorItem = (DoctorItem) savedInstanceState.getSerializable("item");
	}
	
	/**
	 * Stores the doctor item, firstLoad, page and choseType under the keys item, first, page and
	 * chose_type.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("item", doctorItem);
		outState.putBoolean("first", firstLoad);
		outState.putInt("page", page);
		outState.putString("chose_type", choseType);
	}
	TextView patientView;
	CircleImageView doctorHeadView;
	
	/**
	 * Needs setContentView and preferences first. It takes the doctor, department and unit ids
	 * from the intent's item. Without an item, a pay_type extra means the ids come from the
	 * preferences that showPayDialog stored, and pay_type is then cleared.
	 */
	private void initViews(){
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		refreshView.setOnFooterRefreshListener(PrivateDoc_PurchasePageActivity.this);
		
		noCommentView = (TextView) findViewById(R.id.tv_user_discuss_default);
		
		backButton = (TextView) findViewById(R.id.left_btn);
		backButton.setOnClickListener(this);
		
		fansView = (TextView) findViewById(R.id.doc_fans);
		
		titleView = (TextView) findViewById(R.id.doc_title);
		nameView = (TextView) findViewById(R.id.doc_name);
		unitNameView = (TextView) findViewById(R.id.doc_unit);
		depView = (TextView) findViewById(R.id.tv_dep_name);
		expertView = (TextView) findViewById(R.id.tv_expert);
		expandView = (TextView) findViewById(R.id.tv_expand);
		expandView.setOnClickListener(this);
		
		detailView = (TextView) findViewById(R.id.tv_detail);
		// The intro starts truncated to its first 45 characters; the expand button toggles the
		// full text.
		detailView.setText(introText.substring(0, 45));
		
		favorView = (TextView) findViewById(R.id.doc_favor);
		totalView = (TextView) findViewById(R.id.doc_total_comment);
		commentCountView = (TextView) findViewById(R.id.tv_user_discuss_default);
		
		priceView = (TextView) findViewById(R.id.tv_priceinfo);
		doctorHeadView = (CircleImageView) findViewById(R.id.img_doctor_head_img); 
		followView = (TextView) findViewById(R.id.doc_follow);
		patientView = (TextView) findViewById(R.id.doc_fans_and_patient);
		unitView = (TextView) findViewById(R.id.tv_unit);
		
		findViewById(R.id.tv_edit_money).setOnClickListener(this);
		
		if(getIntent().hasExtra("item")){
			doctorItem = (DoctorItem) getIntent().getSerializableExtra("item");
			doctorName = doctorItem.getDoctor_name();
			unitId = doctorItem.getUnit_id();
			depId = doctorItem.getDep_id();
			doctorId = doctorItem.getDoctor_id();
		}else
			if(getIntent().hasExtra("pay_type")){
				preferences.putValue("pay_type", "");
				unitId = preferences.getValue("unit_id");
				depId = preferences.getValue("dep_id");
				doctorId = preferences.getValue("doctor_id");
			}
		
		followView.setOnClickListener(this);
		// The adapter reads context.comments, so the list is created before the adapter is
		// attached below.
		commentAdapter = new CommentAdapter(context, context);
		comments = new ArrayList<UserCommentItem>();
		commentList = (ScrollViewIncludeListView2) findViewById(R.id.lv_user_discuss_default);
		commentList.setFocusable(false);
		commentList.setAdapter(commentAdapter);
		userComment = new UserComment();
		
		headerLayout = (RelativeLayout) findViewById(R.id.rl_doctor_header);
		titleBarLayout = (RelativeLayout) findViewById(R.id.layout_title_doc_private);
		scrollView = (MyScrollview) findViewById(R.id.scrollview);
		// The title bar starts fully transparent over the header.
		titleBarLayout.getBackground().setAlpha(0);
		
		//根据滚动距离调整标题栏背景透明度
		scrollView.setMyOnScrollListener(new MyScrollview.OnMyScrollListener() {
			@Override
			public void onScrollChanged(int scrollY) {
				
				// The alpha works out to scrollY / headerHeight * 255. With a height of 400 and a
				// scroll of 100, dealY is 0.75 and the alpha is 63. Scrolls below 0 give an alpha
				// of 0, and scrolls at or past the height give 255, which also covers a height of
				// 0.
				int headerHeight = headerLayout.getHeight();
				
				
				Double dealY =  new Double(Double.parseDouble(""+(headerHeight - scrollY )) / Double.parseDouble(""+ headerHeight)) ;
				titleAlpha = (int) ( (1.0 - dealY) * 255);
				
				
				if(scrollY >= 0 && scrollY < headerHeight)
				{
					titleBarLayout.getBackground().setAlpha(titleAlpha);
					titleBarLayout.invalidate();
				}else if(scrollY<0)
				{
					titleBarLayout.getBackground().setAlpha(0);
					titleAlpha = 0;
				}else
				{
					titleBarLayout.getBackground().setAlpha(255);
					titleAlpha = 255;
					titleBarLayout.invalidate();
				}
			}
		});
	}
	
	/**
	 * Splits the comma-separated type ids and skips empty pieces, so "3,,5" gives ids [3, 5] and
	 * labels [全    部, name of 3, name of 5]. Each label comes from ApplicationUtil.resolveDocName.
	 */
	private void initTypeSpinner(String list_type) {
		String[] splits = list_type.split(",");
		final List<String> typeList = new ArrayList<String>();
		final List<String> typeIds = new ArrayList<String>();
		typeList.add("全    部");
		for(String split : splits){
			if(!split.equals("")){
				typeIds.add(split);
				split = ApplicationUtil.resolveDocName(split, context);
				typeList.add(split);
			}
		}
		typeSpinner = (Spinner) findViewById(R.id.spinner_ill_type);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.usercomment_spinner_select_item, typeList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);
		
		typeSpinner.setSelection(0,true);
		
		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				// Page resets to 1 so the reply replaces the list instead of being appended.
				page = 1;
				// Position 0 reloads all types only once firstLoad is false, so a selection
				// reported while it is still true sends nothing.
				if(position==0 && !firstLoad){
					choseType = "";
					UserCommentReq.requestThkList(context, unitId, depId, doctorId, "", page+"", true, dataHandler, 2);
				}
				else{
					// Position 0 is the "全    部" entry added ahead of the types, so a type entry
					// maps to typeIds[position - 1]. Empty entries are dropped from both typeList
					// and typeIds, so the two stay in step. The request is sent only
					// when the label at this position is the resolved name of that split.
					String str = typeIds.get(position-1);
					if(typeList.get(position).equals(ApplicationUtil.resolveDocName(str, context))){
						choseType = str;
						UserCommentReq.requestThkList(context, unitId, depId, doctorId, str, page+"", true, dataHandler, 2);
					}
				}
			}
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
	}

	
	/**
	 * context and preferences must be set before initViews, which uses both. The info request that
	 * follows is answered in dataHandler as what 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctordetail_private);
		context = this;
		activity = this;
		preferences = new PreferencesHelper(context);
		
		initViews();

		DocDetalReq.requestDocInfoByType(context, "vip", doctorId, depId, unitId, true, dataHandler);
	}
	
	/**
	 * Handles the purchase result (what 0) and the balance reply (what 1).
	 */
	Handler payHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String str;
			switch (msg.what) {
			case 0:
				str = (String) msg.obj;
				if(!StringUtils.isEmptyOrNull(str)){
					try {
						JSONObject json = new JSONObject(str);
						String message = json.getString("msg");
						int status = json.getInt("status");
						
						Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
						// On success the confirm dialog closes and the success screen opens. It
						// gets the doctor item when the page came with one, otherwise the values
						// that showPayDialog stored in preferences.
						if(status>0){
							confirmDialog.dismiss();
							if(doctorItem!=null){
								Intent intent = new Intent(context, PayMyDocSucessActivity.class);
								intent.putExtra("doctor_name", doctorName);
								intent.putExtra("item", doctorItem);
								Until.setViewAlpha(titleBarLayout, 255);
								startActivity(intent);	
							}else{
								Intent intent = new Intent(context, PayMyDocSucessActivity.class);
								intent.putExtra("doctor_id", preferences.getValue("doctor_id"));
								intent.putExtra("doc_name", preferences.getValue("doc_name"));
								intent.putExtra("doc_head", "");
								Until.setViewAlpha(titleBarLayout, 255);
								startActivity(intent);	
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					// The retry posts to the same customize/mine endpoint with f_id, city_id,
					// paypwd and doctor_id, and the reply comes back here as what 0.
					DialogManager.showConfirmDialog(context, getString(R.string.confirm_title), "取消失败，是否重新提交?", getString(R.string.confirm), getString(R.string.cancle), new CustomAlertDialog.OnCustomClickListener() {
						@Override
						public void onClick(CustomAlertDialog dialog) {
							dialog.dismiss();
						}
					}, new CustomAlertDialog.OnCustomClickListener() {
						@Override
						public void onClick(CustomAlertDialog dialog) {
							PreferencesHelper helper = new PreferencesHelper(context);
							Map<String, String> params = new HashMap<String, String>();
							params.put("f_id", helper.getValue("f_id"));
							params.put("city_id", helper.getValue("city_id"));
							params.put("paypwd", payPassword);
							params.put("doctor_id", doctorId);
							ConnectionUntil.requestWithMap(context, params, "customize", "mine", 0, true, payHandler);
							dialog.dismiss();
						}
					});
				}
				break;
			case 1:
				str = (String) msg.obj;
				if(!StringUtils.isEmptyOrNull(str)){
					user = UserReq.parseUser(context, str);
					if(user!=null){
						if (user.getScore() != null) {
							// The score is parsed straight into balance; a null score leads to no
							// dialog at all.
							balance = Integer.parseInt(user.getScore());
							showPayDialog();
						}
					}else{
						Toast.makeText(context, "服务器出错了", Toast.LENGTH_SHORT).show();
					}
				}else{
					DialogManager.showConfirmDialog(context, getString(R.string.confirm_title), getString(R.string.network_data_error), getString(R.string.confirm), getString(R.string.cancle), new CustomAlertDialog.OnCustomClickListener() {
						@Override
						public void onClick(CustomAlertDialog dialog) {
							dialog.dismiss();
						}
					}, new CustomAlertDialog.OnCustomClickListener() {
						@Override
						public void onClick(CustomAlertDialog dialog) {
							UserReq.requestScoreDefault(context, true, payHandler);
							dialog.dismiss();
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
	 * A balance below price opens the recharge dialog with the shortfall, so a balance of 5000
	 * against a price of 9900 gives 4900. Before that, the doctor ids are stored with pay_type "2"
	 * so that initViews can rebuild the page from preferences. An equal or higher balance opens
	 * the confirm dialog, which shows both values divided by 100.
	 */
	final void showPayDialog() {
		if(context!=null){
			if(balance < price){
				preferences.putValue("pay_type", "2");
				preferences.putValue("unit_id", unitId);
				preferences.putValue("dep_id", depId);
				preferences.putValue("doc_name", doctorName);
				preferences.putValue("doctor_id", doctorId);
				rechargeDialog = new MyDialog(context, Math.abs(balance - price), user);
				rechargeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// Any exception thrown while showing the recharge dialog is caught and ignored.
				try {
					rechargeDialog.show(); 
				} catch (Exception e) {
				}
			}else{
				confirmDialog = new MyDialog7(context, new MyDialog7$setClick() {
					@Override
					public void onConfirm(String pwd) {
						PreferencesHelper helper = new PreferencesHelper(context);
						Map<String, String> params = new HashMap<String, String>();
						params.put("f_id", helper.getValue("f_id"));
						params.put("city_id", helper.getValue("city_id"));
						params.put("doctor_id", doctorId);
						params.put("type", priceType);//购买周/月私人医生时,区分价格
						
						// The purchase reply arrives in payHandler as what 0.
						ConnectionUntil.requestWithMap(context, params, "customize", "mine", 0, true, payHandler);   			
					}
				}, getResources().getString(R.string.dialog_pay3_msg_new, String.valueOf(balance/100), String.valueOf(price/100)));
				confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				confirmDialog.show();
			}
		}
	}
	
	/**
	 * After a one-second delay, page is incremented before the request and choseType keeps the
	 * current filter. Because page is then above 1, the reply is appended.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView v){

		/**加载更多事件实现*/
		refreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				page++; 
				refreshView.onFooterRefreshComplete();
				UserCommentReq.requestThkList(context, unitId, depId, doctorId, choseType, page+"", false, dataHandler, 2);
			}
		}, 1000);	
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Until.setViewAlpha(titleBarLayout, 255);
	}    

	@Override
	public void onClick(View v) {
		HashMap<String,String> params;
		switch (v.getId()) {
		case R.id.left_btn:
			// On Lollipop and later, the title bar is made opaque before the screen closes.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			titleBarLayout.getBackground().setAlpha(255);
			finish();
			break;
		case R.id.tv_edit_money:
			// Buying starts with a balance request; the flow continues in payHandler as what 1 and
			// then showPayDialog.
			UserReq.requestScoreDefault(context, true, payHandler);
			break;
		case R.id.doc_follow:
			// Runs only for a logged-in user and needs docInfo to be loaded. The reply arrives in
			// dataHandler as what 1.
			if(ApplicationUtil.ensureLoggedIn(context)){
				params = new HashMap<String, String>();
				params.put("city_id", preferences.getValue("city_id"));
				params.put("f_id", preferences.getValue("f_id"));
				params.put("type", "1");
				params.put("type_id",docInfo.getDoctor_id());
				ConnectionUntil.requestWithMap(context, params, "doMark", "user", 1, true, dataHandler);
			}
			break;
		case R.id.tv_expand://展开详情和收起详情
			Drawable drawable;
			if(!expanded){
				expandView.setText("收起");
				drawable = getResources().getDrawable(R.drawable.triangle_up);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
				expandView.setCompoundDrawables(null, null, drawable, null);
				
				detailView.setText(introText);
			}else{
				expandView.setText("展开");
				drawable = getResources().getDrawable(R.drawable.triangle_down);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
				expandView.setCompoundDrawables(null, null, drawable, null);
				//收起详情
				detailView.setText(introText.substring(0, 45));
			}
			expanded = !expanded;
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Reads the activity's comments list live on every call, so any list change only needs
	 * notifyDataSetChanged.
	 */
	class CommentAdapter extends BaseAdapter{
		
		private LayoutInflater inflater;
		PrivateDoc_PurchasePageActivity activity;
		
		public CommentAdapter(PrivateDoc_PurchasePageActivity activity, Context context){
			this.activity = activity;
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return activity.comments.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Inflates one reply view for each index in [begin, end) and labels it with its 1-based
		 * floor, so the third reply shows "3 #".
		 */
		public void addRelistViews(List<Relist> relist, LinearLayout listContainer, int begin, int end) {
			for(int i=begin;i<end;i++){
				Relist item = relist.get(i);
				View relistView = inflater.inflate(R.layout.item_lv_discuss_detail, null);
				
				TextView usernameView = (TextView) relistView.findViewById(R.id.tv_name);
				TextView relistTimeView = (TextView) relistView.findViewById(R.id.tv_time);
				TextView relistContentView = (TextView) relistView.findViewById(R.id.tv_discuss_detail_content);
				TextView relistFlootView = (TextView) relistView.findViewById(R.id.relist_floot);
				
				usernameView.setText(item.getUsername());
				
				relistTimeView.setText(DateUtil.formatRelativeTime(item.getAdd_time()));
				
				relistContentView.setText(item.getContent());
				relistFlootView.setText((i+1)+" #");
				listContainer.addView(relistView);
			}
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = inflater.inflate(R.layout.usercomment_listview_item, null);
			}
			
			UserCommentItem item = activity.comments.get(position);
			
			String str = item.getAssess();
			if(!StringUtils.isEmptyOrNull(str)){
				convertView.findViewById(R.id.ll_assess_level).setVisibility(View.VISIBLE);
				RatingBar rating = (RatingBar) convertView.findViewById(R.id.rb_assess_effect);
				// The rating is 5 minus effect, so an effect of 1 shows 4 stars; the rating row is
				// shown only when assess is non-empty.
				int effect = Integer.valueOf(item.getEffect());
				rating.setRating(5 - effect);
			}else{
				convertView.findViewById(R.id.ll_assess_level).setVisibility(View.GONE);
			}
			
			TextView usernameView = (TextView) convertView.findViewById(R.id.tv_username);
			TextView discussTimeView = (TextView) convertView.findViewById(R.id.tv_discuss_time);
			TextView discussContentView = (TextView) convertView.findViewById(R.id.tv_discuss_content);
			TextView illTypeView = (TextView) convertView.findViewById(R.id.tv_discuss_type);
			String type = ApplicationUtil.resolveDocName(item.getType(), activity.context);
			illTypeView.setText(type);
			// Only type ids 0, 3, 4 and 5 set a background colour; other ids leave the background
			// as it is.
			switch (Integer.valueOf(item.getType())) {
			case 0:
				illTypeView.setBackgroundColor(activity.getResources().getColor(R.color.discuss_type_other));
				break;
			case 3:
				illTypeView.setBackgroundColor(Color.parseColor("#FF65c0ff"));
				break;
			case 4:
				illTypeView.setBackgroundColor(Color.parseColor("#FF7bd7f9"));
				break;
			case 5:
				illTypeView.setBackgroundColor(Color.parseColor("#FFffc86a"));
				break;
			default:
				break;
			}
			
			List<Relist> relist = item.getRelist();
			
			usernameView.setText(item.getUsername());
			
			String add_time = item.getAdd_time();
			// An empty add_time clears the field, so a reused row does not keep the previous time.
			if(!StringUtils.isEmptyOrNull(add_time))
				discussTimeView.setText(DateUtil.formatRelativeTime(item.getAdd_time()));
			else
				discussTimeView.setText("");
			discussContentView.setText(item.getContent());
			
			LinearLayout relistContainer = (LinearLayout) convertView.findViewById(R.id.ll_list_container);
			
			// Rows are reused through convertView, so old reply views are removed before this
			// item's replies are added.
			relistContainer.removeAllViews();
			
			if(relist!=null){
				addRelistViews(relist, relistContainer, 0, relist.size());
			}
			
			return convertView;
		}
		
	}
	
	/**
	 * On Lollipop and later it restores the title bar's scroll alpha. It then re-reads the follow
	 * cache so that a change made elsewhere for this doctor shows here, once docInfo has been
	 * loaded.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		titleBarLayout.getBackground().setAlpha( titleAlpha );
		ACache aCache = ACache.get(context);
		String fansInCache = aCache.getAsString("fans");
		String followedStr = aCache.getAsString("collection");
		String doctorIdInCache = aCache.getAsString("fans_docid");
		
		 
		if(docInfo!=null&&fansInCache!=null&&followedStr!=null&&doctorIdInCache.equals(docInfo.getDoctor_id())){
			this.followView.setText(followedStr);
			fansView.setText(getResources().getString(R.string.fans, fansInCache));
		} 
	}
}
