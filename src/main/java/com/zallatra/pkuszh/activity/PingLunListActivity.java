/*
 * Shows paged comments for either a news item or an illness item, chosen by whether the starting
 * intent has a new_id extra. Pull-to-refresh requests page 1 with request code 1, and load-more
 * requests the next page with code 2. The handler cases with those numbers replace or append the
 * list. Load-more is enabled only while the first item's total count exceeds the rows held.
 * Tapping a row's share icon opens a menu whose copy and share actions act on the comment at
 * selectedPosition, which the adapter sets.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.PinglunItem;
import com.zallatra.pkuszh.request.GetPinglunReq;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.listview.NyListView;

import java.util.ArrayList;
import java.util.List;

public class PingLunListActivity extends BaseActivity implements OnClickListener {

	TextView titleView, backView;
	PreferencesHelper preferences;
	NyListView listView;
	TextView emptyView;
	/**
	 * Replaced wholesale by a refresh reply and appended to by a load-more reply. The adapter
	 * reads it from here on each call.
	 */
	List<PinglunItem> items;
	PingLunListActivity$MyAdapter adapter;
	String itemId = "";
	/**
	 * The page last requested, starting at 1.
	 */
	int pageIndex = 1;
	PingLunListActivity activity;
	PopupWindow menuPopup;
	PopupWindow sharePopup;
	ImageView copyButton, shareButton, menuIcon;
	RelativeLayout emptyLayout;
	/**
	 * Index of the row whose share icon was tapped last; the copy and share actions read items at
	 * this index.
	 */
	int selectedPosition = 0;
	String cachedText = "";
	/**
	 * Replaced in initContent by 60 dp converted to pixels.
	 */
	int rowHeight = 100;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back: {
			finish();
		}
			break;
		}
	}

	private void initTitle() {
		// activity is set here, so initTitle must run before initContent, which passes it to the
		// popups and the requests.
		activity = this;
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("评论");
		backView = (TextView) findViewById(R.id.back);
		backView.setOnClickListener(this);
	}

	private void initContent() {
		emptyLayout = (RelativeLayout) findViewById(R.id.layout_fail);
		menuPopup = new PopupWindow(activity);
		LayoutInflater inflater = LayoutInflater.from(this);
		View menuPopupView = inflater.inflate(R.layout.fragment_pinglun_item___, null);
		menuPopup = new PopupWindow(menuPopupView,
				LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT);
		menuPopup.setFocusable(true);
		// A fully transparent background that, together with focusability, lets the popup close on
		// an outside touch.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		menuPopup.setBackgroundDrawable(dw);
		menuIcon =(ImageView)menuPopupView.findViewById(R.id.comments_icon);
		menuIcon.setVisibility(View.INVISIBLE);
		copyButton = (ImageView)menuPopupView.findViewById(R.id.comments_copy);
		copyButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				menuPopup.dismiss();
				ClipboardManager cm = (ClipboardManager)activity.getSystemService(
			            Context.CLIPBOARD_SERVICE);  
			    // Copies the text of the comment chosen through its row's share icon.
			    cm.setText(items.get(selectedPosition).getContent()); 
			    Toast.makeText(activity, "内容已复制", Toast.LENGTH_SHORT).show();
			}
		});
		shareButton = (ImageView)menuPopupView.findViewById(R.id.comments_more);
		shareButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				menuPopup.dismiss();
				// The share sheet fills the screen and is centred over the list.
				sharePopup.showAtLocation(listView, Gravity.CENTER, 0, 0);
			}
		});
		
		sharePopup = new PopupWindow(activity);
		View shareView = inflater.inflate(R.layout.layout_sharesheet, null);
		sharePopup = new PopupWindow(shareView,
				LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT, 
				true);
		sharePopup.setFocusable(true);
		sharePopup.setBackgroundDrawable(dw);
		shareView.findViewById(R.id.share_weibo).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				sharePopup.dismiss();
				Intent intent = new Intent(activity,  ShareSinaActivity.class);
				intent.putExtra("content", items.get(selectedPosition).getContent());
	            activity.startActivity(intent);
			}
		});
		shareView.findViewById(R.id.share_wechat).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				sharePopup.dismiss();
				Intent intent = new Intent(activity,  ShareWXActivity.class);
				intent.putExtra("content", items.get(selectedPosition).getContent());
	            activity.startActivity(intent);
			}
		});
		shareView.findViewById(R.id.share_friends).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				sharePopup.dismiss();
				// Friends sharing uses the same activity as the WeChat option but adds type "1".
				Intent intent = new Intent(activity,  ShareWXActivity.class);
				intent.putExtra("type", "1");
				intent.putExtra("content", items.get(selectedPosition).getContent());
	            activity.startActivity(intent);
			}
		});
		
		DisplayMetrics dm = new DisplayMetrics();     
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Converts 60 dp to pixels: a density of 2.0 gives 120, and 1.5 gives 90.
		rowHeight = (int) (60 * dm.density);	
		preferences = new PreferencesHelper(this);
		listView = (NyListView) findViewById(R.id.list);
		items = new ArrayList<PinglunItem>();
		adapter = new PingLunListActivity$MyAdapter(this, this);
		emptyView = (TextView) findViewById(R.id.empty_view);
		listView.setAdapter(adapter);
		// Load-more stays off until a reply shows that more comments exist.
		listView.setPullLoadEnable(false);
		listView.setListViewListener(new NyListView.NyListViewListener() {
			@Override
			public void onRefresh() {
				// A refresh restarts from page 1 and uses request code 1, so its reply replaces
				// the list.
				pageIndex = 1;
				if (getIntent().hasExtra("new_id")) 
					GetPinglunReq.requestNewsComments(activity, 1, itemId, String.valueOf(pageIndex), Config.unitTypeId, false, false, handler);
				else GetPinglunReq.requestIllComments(activity, 1, itemId, String.valueOf(pageIndex), Config.unitTypeId, false, false, handler);
			}

			@Override
			public void onLoadMore() {
				// Advances the page before requesting it with code 2, so the reply is appended.
				// For example, after a refresh leaves pageIndex at 1, the first load-more asks for
				// page 2.
				pageIndex ++;
				if (getIntent().hasExtra("new_id")) 
					GetPinglunReq.requestNewsComments(activity, 2, itemId, String.valueOf(pageIndex), Config.unitTypeId, false, false, handler);
				else GetPinglunReq.requestIllComments(activity, 2, itemId, String.valueOf(pageIndex), Config.unitTypeId, false, false, handler);
			}
		});
		// Called last, once the adapter and the listener are in place.
		listView.startRefresh();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:{
					String VALUE = (String) msg.obj;
					// Both spinners are stopped first, whether or not the reply is usable.
					listView.stopRefresh();
					listView.stopLoadMore();
					if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
						// The parsed list becomes items. A null or empty result shows the empty
						// layout instead of the list.
						items = GetPinglunReq.parseComments(activity, VALUE);
						if (items != null && items.size() > 0) {
							// For example, a first item reporting a count of 25 with 10 rows
							// loaded turns load-more on. With a count of 10, load-more is not
							// changed here.
							if (items.size() > 0
									&& (Integer.valueOf(items.get(0).getCount()) > Integer.valueOf(items.size())))
								listView.setPullLoadEnable(true);
							listView.setVisibility(View.VISIBLE);
							emptyLayout.setVisibility(View.GONE);
							adapter.notifyDataSetChanged();
						} else {
							listView.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.VISIBLE);
						}
					}
				}
				break;
				case 2: {
					String VALUE = (String) msg.obj;
					listView.stopRefresh();
					listView.stopLoadMore();
					// Load-more is switched off, then turned back on only if the total still
					// exceeds the rows held. A count of 25 with 20 rows re-enables it, while 25
					// with 25 leaves it off.
					listView.setPullLoadEnable(false);
					if (!StringUtils.isEmptyOrNull(VALUE)) {
						// parseComments must return a list here, because addAll does not accept
						// null.
						items.addAll(GetPinglunReq.parseComments(activity, VALUE));
						if (Integer.valueOf(items.get(0).getCount()) > Integer.valueOf(items.size()))
							listView.setPullLoadEnable(true);
						adapter.notifyDataSetChanged();
					}
				}
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// The window resizes when the soft keyboard opens.
		getWindow().setSoftInputMode(  
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  
        
		setContentView(R.layout.fragment_pinglun_list);
		// itemId must be set before initContent, whose last call starts the first load that uses
		// it.
		if (getIntent().hasExtra("new_id")) 
			itemId = getIntent().getStringExtra("new_id");
		else itemId = getIntent().getStringExtra("ill_id");
		initTitle();
		initContent();
	}
}
