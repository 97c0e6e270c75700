/*
 * Screen for the user's comments: checking the red_comment radio button shows a four-tab pager,
 * and unchecking it shows a paged list of commented items. onCreate binds the views, wires the
 * listeners and sends requestThanksList; the handler field receives every result and either calls
 * setupTabs or fills the list. currentPage is the page counter shared by the toggle, the load-more
 * listener and the handler, and both lists and the page survive state saves.
 */
package com.zallatra.pkuszh.activity.comment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.CommentItem;
import com.zallatra.pkuszh.request.MyCommentReq;
import com.zallatra.pkuszh.view.PagerSlidingTabStripView;
import com.zallatra.pkuszh.view.listview.NyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseActivity  {
	TextView totalCountView;
	MyCommentActivity activity;
	LinearLayout tabContainer;
	NyListView commentListView;
	MyCommentActivity$MyhasCommentAdapter commentAdapter;
	List<CommentItem> hasCommentItems;
	List<CommentItem> refreshedCommentItems = new ArrayList<CommentItem>();
	TextView emptyHintView;
	private ViewPager viewPager;
	List<MyNoCommentFragment> fragments=new ArrayList<MyNoCommentFragment>();
	private PagerSlidingTabStripView tabStrip;
	private MyCommentActivity$MyPagerAdapter pagerAdapter;

	/**
	 * Called by the handler after a successful summary response; type picks the opening tab: 0
	 * gives page 0, 3 page 1, 4 page 2, 5 page 3, and any other value leaves the ViewPager on its
	 * default first page.
	 */
	final void setupTabs(int type){
		// The fragments go in before the adapter is set, because the adapter's getCount is fixed
		// at 4 and getItem indexes this list.
		fragments.add(MyNoCommentFragment.newInstance(0));
		fragments.add(MyNoCommentFragment.newInstance(1));
		fragments.add(MyNoCommentFragment.newInstance(2));
		fragments.add(MyNoCommentFragment.newInstance(3));
		tabStrip = (PagerSlidingTabStripView) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new MyCommentActivity$MyPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// 4 dp converted to pixels for the current display, e.g. 8 px at density 2.0, used as the
		// gap between pages.
		int margin=(int) TypedValue.applyDimension(
		 TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		tabStrip.setViewPager(viewPager);
		tabStrip.setDividerPadding(5);
		tabStrip.setSelectedTestColor("#02c8b1");
		tabStrip.setIsChangeTestColor(true);
		tabStrip.setIndicatorColor(Color.parseColor("#02c8B1"));
		tabStrip.setIsChangeTabTestBackground(true);
		tabStrip.setHighlightTabTestBackground(0);
		tabStrip.setIndicatorHeight(4);
		tabStrip.setTextColorResource(R.color.text_color_home_up);
		tabStrip.setDividerColor(0);
		tabStrip.setTabBackground(R.drawable.home_tab_background);
		tabStrip.setUnderlineColor(0);
		viewPager.setPageMargin(margin);
		switch (type) {
		case 0:
			viewPager.setCurrentItem(0);
			break;
		case 3:
			viewPager.setCurrentItem(1);
			break;
		case 4:
			viewPager.setCurrentItem(2);
			break;
		case 5:
			viewPager.setCurrentItem(3);
			break;

		default:
			break;
		}
	}
	/**
	 * Pull-to-refresh and load-more start disabled; only the handler turns load-more on, after a
	 * full first page.
	 */
	public void setupViews() {
		findViewById(R.id.layout_back).setOnClickListener(new MyCommentActivity$1(this));
		
		tabContainer=(LinearLayout) findViewById(R.id.tab_container);
		commentListView=(NyListView) findViewById(R.id.hasComment_list);
		RadioButton radioButton=(RadioButton) findViewById(R.id.red_comment);
		radioButton.setOnCheckedChangeListener(new MyCommentActivity$2(this));
		commentListView.setPullRefreshEnable(false);
		commentListView.setPullLoadEnable(false);
		// 设置监听器
		commentListView.setListViewListener(new MyCommentActivity$3(this));

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycomment);
		// Must be set before any request, because the handler, listeners and adapters use it as
		// their Context and the handler null-checks it.
		activity = this;
		// Fills totalCountView and emptyHintView, so it must run before any handler message
		// touches them.
		ButterKnife.inject(this);
		setupViews();
		// Sends the initial summary request for page "1"; handler is a field initialised during
		// construction, so it already exists here.
		MyCommentReq.requestThanksList(activity,"0", null, 0 ,"1", true, false, handler);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The keys must match those written in onSaveInstanceState.
		hasCommentItems = (List) savedInstanceState.getSerializable("hasCommentitemList");
		refreshedCommentItems = (List) savedInstanceState.getSerializable("hasrefreshCommentitemList");
		// The page is saved with putInt but read back through getSerializable, which returns the
		// boxed Integer that is unboxed here.
		currentPage = (Integer) savedInstanceState.getSerializable("page");
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("hasCommentitemList", (Serializable) hasCommentItems);
		outState.putSerializable("hasrefreshCommentitemList", (Serializable) refreshedCommentItems);
		outState.putInt("page", currentPage);
	}
	/**
	 * Set to 1 for a fresh load, incremented before each load-more, and compared with 1 in the
	 * handler to choose between replacing and appending.
	 */
	int currentPage = 1;
	/**
	 * Created with the activity on the main thread, so its Looper is the main one and every result
	 * is handled there.
	 */
	Handler handler = new MyCommentActivity$4(this);
}
