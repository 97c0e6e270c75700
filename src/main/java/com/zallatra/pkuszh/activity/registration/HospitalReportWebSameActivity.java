/*
 * Shows a web page for one family member at a time, picked from the member cards fetched for a
 * unit. onCreate finds the web views, takes the unit from an optional "unit_id" extra, and
 * requests the card list. requestHandler parses the reply, reveals the right-hand button and loads
 * the URL of the card at selectedIndex. The button opens a drop-down list built with
 * MemberAdapter. Picking a member with a card number loads that member's page, while one without
 * starts the binding screen, and a successful bind refetches the list.
 */
package com.zallatra.pkuszh.activity.registration;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BindingCardActivity;
import com.zallatra.pkuszh.activity.WebViewActivity;
import com.zallatra.pkuszh.entity.MemberCardItem;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.WebClient;
import com.zallatra.pkuszh.view.popupview.AnimPopupWindow;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HospitalReportWebSameActivity extends WebViewActivity {
	@InjectView(R.id.btn_top_right)
    TextView topRightButton;
	
	@InjectView(R.id.tv_top_title)
	TextView titleView;
    
    HospitalReportWebSameActivity activityRef;
    List<MemberCardItem> memberCards = new ArrayList<MemberCardItem>();

    /**
     * Used for every card request unless the launching intent carries "unit_id".
     */
    private String unitId = "131";
    /**
     * Index into memberCards whose page is loaded after each fetch; it changes only when a member
     * without a card is picked, so the refetch after binding opens that member.
     */
    int selectedIndex = 0; 
    AnimPopupWindow memberPopup;	
    /**
     * Created with no looper argument, so it runs on the thread that builds the activity, which
     * lets the UI calls below run directly; only message 0 is acted on.
     */
    private Handler requestHandler = new Handler() {
    	@SuppressLint("NewApi")
		@Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
            	// A null or empty reply counts as a failed request and leads to the retry dialog
            	// instead of parsing.
            	if(!StringUtils.isEmptyOrNull((String) msg.obj)){
            		try {
						JSONObject json = new JSONObject((String) msg.obj);
						int status = json.getInt("status");
						String message = json.getString("msg");
						// A positive "status" means success; otherwise the server's "msg" text is
						// shown as a toast and no page is loaded.
						if(status>0){
							memberCards = UserReq.parseMemberCards(activityRef,(String)msg.obj);
							// An empty list leaves the button's visibility unchanged and loads
							// nothing.
							if(memberCards != null && memberCards.size()>0){
								topRightButton.setVisibility(View.VISIBLE);
							
								MemberCardItem item = memberCards.get(selectedIndex);
								showMemberName(item.getTruename());
								loadWebPage(item.getUrl());
							}
						}else{
							Until.showToast(activityRef, message);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
            	}else{
            		// No response: offer to close the page or retry the request
            		DialogManager.showConfirmDialog(activityRef,getString(R.string.notice_common), getString(R.string.err_400), getString(R.string.button_comfirm), getString(R.string.button_cancel), 
    					new CustomAlertDialog.OnCustomClickListener() {				
    					@Override
    					public void onClick(CustomAlertDialog dialog) {
							finish();
							dialog.dismiss();
    					}
    				}, new CustomAlertDialog.OnCustomClickListener() {				
    					@Override
    					public void onClick(CustomAlertDialog dialog) {
    						// Retrying reissues the same request, whose reply comes back to this
    						// handler.
    						loadMemberCards();
    						dialog.dismiss();
    					}
    				});
            	}
                break;
            }
        }
    };
    
    /**
     * Reapplies every setting on each call, so it can be called from the first fetch and from each
     * later pick alike; it records the URL in the inherited currentUrl field before loading.
     */
    private void loadWebPage(String url){
    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.getSettings().setDefaultTextEncodingName("utf-8") ;
    	webView.getSettings().setDomStorageEnabled(true);
    	webView.getSettings().setBuiltInZoomControls(true);
    	webView.getSettings().setUseWideViewPort(true);
    	webView.getSettings().setLoadWithOverviewMode(true);
    	webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    	 webView.setWebViewClient(new WebClient(this));
    	 currentUrl = url;
    	 webView.loadUrl(url);
    	 // The title callback only forwards to super, so page titles never replace the member name
    	 // in titleView.
    	 WebChromeClient wvcc = new WebChromeClient() {
    		 @Override
    		 public void onReceivedTitle(WebView view, String title) {
    			 super.onReceivedTitle(view, title);
    		 }
    	 };
    	 
    	 webView.setWebChromeClient(wvcc);
    }
    
    private void bindBackButton() {
        ((TextView) findViewById(R.id.btn_top_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
    @OnClick(R.id.btn_top_right)
    public void selectMermber(TextView me) {
    	// setCompoundDrawables draws with the drawable's current bounds, so the bounds must be set
    	// first or the arrow would not show.
    	Drawable upDrawable = getResources().getDrawable(R.drawable.arrow_popup_up);
    	upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());  
    	topRightButton.setCompoundDrawables(null, null, upDrawable, null);
		showMemberPopup(me);
    }
    /**
     * Fills the member name into the member_change_relationship format string.
     */
    final void showMemberName(String name) {
    	titleView.setText(String.format(getResources().getString(R.string.member_change_relationship), name));
    }
    /**
     * Fills the inherited progressBar, container and webView fields; it must run before
     * loadWebPage, which uses webView.
     */
    private void findWebViews(){
    	progressBar = (ProgressBar)findViewById(R.id.webview_pb) ;
        container = (LinearLayout) findViewById(R.id.webview_ll) ;
        webView = (WebView) findViewById(R.id.webview_wv);
    }
    
    void loadMemberCards(){
    	UserReq.requestMemCardList(activityRef, unitId, true, requestHandler);
    }
    
    /**
     * Builds a fresh popup on every call and replaces memberPopup with it.
     */
    void showMemberPopup(View v){
    	View contentView = LayoutInflater.from(activityRef).inflate(R.layout.popupview_changerelationship, null);
		ListView listView = (ListView)contentView.findViewById(R.id.popupview_ll_changerelationship);
		TextView tvEmpty = (TextView)contentView.findViewById(R.id.unbind_card_empty);
		if(memberCards != null && memberCards.size()>0){
			MemberAdapter adapter = new MemberAdapter(HospitalReportWebSameActivity.this, activityRef, memberCards);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if(memberCards != null && memberCards.size()>0){
						MemberCardItem item = memberCards.get(position);
						showMemberName(item.getTruename());
						// A member without a card number must bind a card first
						if(StringUtils.isEmptyOrNull(item.getCard_no())){
							// Stored so that the refetch after a successful bind loads this
							// member's page.
							selectedIndex = position;
							Intent intent = new Intent(activityRef, BindingCardActivity.class);
			                Bundle bundle = new Bundle();
			                bundle.putSerializable("memberCardItem", item);
			                intent.putExtra("type", "HospitalReportWebSame");
			                intent.putExtras(bundle);
			                // Request code 4000 is the one onActivityResult checks.
			                startActivityForResult(intent, 4000);
						}else
							loadWebPage(item.getUrl());
					}
					// Dismissing triggers the dismiss listener, which puts the down arrow back.
					memberPopup.dismiss();
				}	
			});
		}else{
			// With no cards, the popup shows only the empty-state text.
			tvEmpty.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		memberPopup = new AnimPopupWindow(activityRef, contentView);
		memberPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				Drawable downDrawable = getResources().getDrawable(R.drawable.arrow_popup_down);
            	downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());  
            	topRightButton.setCompoundDrawables(null, null, downDrawable, null);
			}
		});
		memberPopup.showAsDropDown(v);
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 4000:
			// Refetches only when the binding screen returns "IsSuccess" true; a result with no
			// data, such as leaving with back, changes nothing.
			if(data != null && data.getBooleanExtra("IsSuccess", false))
				loadMemberCards();
			break;
		default:
			break;
		}
	};
    @SuppressLint("SetJavaScriptEnabled") 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_hospital_report_same);
        activityRef = this;
        ButterKnife.inject(this);
        bindBackButton();
        findWebViews();
        if (getIntent().hasExtra("unit_id")) {
        	unitId = getIntent().getStringExtra("unit_id");
        }
        loadMemberCards();
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Steps back through the page history first, and closes the screen only when there is no
		// earlier page.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
