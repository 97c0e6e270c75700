/*
 * Shows news categories as tabs over a ViewPager. onCreate sets the title and back button, then
 * calls NewReq.requestNewsIndex with the handler. The handler gets what 0 with the response
 * string. An empty response opens a dialog that either finishes the activity or repeats the same
 * request. Any other response is parsed into categories and used to build the pager, which gets
 * one ZixunNewsFragment per category id, with the category name as its tab title.
 */
package com.zallatra.pkuszh.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.ZixunNewsCategory;
import com.zallatra.pkuszh.request.NewReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ZixunNewsListActivity extends BaseActivity{

	/**
	 * 资讯界面，分类数据由接口获取
	 */
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private MyPagerAdapter pagerAdapter;
	
	ZixunNewsListActivity activity;
	
	List<ZixunNewsCategory> categories = new ArrayList<ZixunNewsCategory>();
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the activity, so
	 * handleMessage runs on that thread and may touch views.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String data = (String)msg.obj;
				// Unlike the flow screens, the first listener here finishes the activity and the
				// second retries. The retry uses the same arguments and handler, so its result
				// comes back to this case.
				if(StringUtils.isEmptyOrNull(data)){
					DialogManager.showConfirmDialog(activity, getString(R.string.opt_tips), "获取资讯列表失败，是否重新获取?", getString(R.string.cancel), getString(R.string.btn_continue), new OnCustomClickListener() {						
						@Override
						public void onClick(CustomAlertDialog dialog) {
							finish();
							dialog.dismiss();
						}
					}, new OnCustomClickListener() {						
						@Override
						public void onClick(CustomAlertDialog dialog) {
							NewReq.requestNewsIndex(activity, "3", 0, "0", true, false, handler);
							dialog.dismiss();
						}
					});
					return;
				}
				// The parsed list replaces the field. initViewPager reads it, so the assignment
				// has to come first.
				categories = NewReq.parseNewsCategories(activity, data);
				initViewPager();
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zixun_newslist);
		
		activity = this;
		
		initView();
		
		NewReq.requestNewsIndex(activity, "3", 0, "0", true, false, handler);
	}
	
	private void initView(){
		((TextView) findViewById(R.id.title_text)).setText("资讯");
		findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	final void initViewPager() {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagertabs);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The adapter keeps this list reference. getItem reads activity.categories while getCount
		// and getPageTitle use the adapter's copy of the reference, so both agree only while the
		// field is not reassigned after this call.
		pagerAdapter = new MyPagerAdapter(this,
				getSupportFragmentManager(),categories);
		viewPager.setAdapter(pagerAdapter);
		// Converts 4 dp to pixels for the current screen; at a density of 2.0 this gives 8 px
		// between pages.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);

		tabStrip.setIndicatorColor(Color.parseColor("#FF0BB593"));
		tabStrip.setViewPager(viewPager);
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		ZixunNewsListActivity activity;
		private List<ZixunNewsCategory> categories;

		public MyPagerAdapter(ZixunNewsListActivity activity, FragmentManager fm,List categories) {
			super(fm);
			this.activity = activity;
			this.categories = categories;
		}

		public int getCount() {
			// The page count is the number of parsed categories, so an empty list gives a pager
			// with no pages.
			return categories.size();
		}

		@Override
		public Fragment getItem(int position) {

			// Each page is a fresh fragment keyed only by the category id at that position.
			return ZixunNewsFragment.newInstance(activity.categories.get(position).getCate_id());
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return categories.get(position).getCate_name();
		}

	}
}
