/*
 * Shows the user's paged list of doctor consultations, drawn first from a disk cache and then from
 * ZixunDocReq, and lets the user open a consultation's chat or leave a comment on it. List
 * callbacks send requests tagged 0 for a first page or refresh and 1 for a further page, and the
 * handler either replaces zixunList or appends to it. MyAdapter keeps no list of its own and reads
 * the activity's zixunList on every call, so replacing that field and calling notifyDataSetChanged
 * is enough to show new data. The title's back view, the back key and the back button each start
 * TabMainActivity with tab 1 selected.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.comment.Comment_submitActivity;
import com.zallatra.pkuszh.activity.newchat.MyAskChatActivity;
import com.zallatra.pkuszh.entity.MyZixun;
import com.zallatra.pkuszh.network.NetWork;
import com.zallatra.pkuszh.request.ZixunDocReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.view.listview.NyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyZixun_Activity extends BaseActivity implements View.OnClickListener{
	private TextView titleView;
	private TextView navButton;
	MyZixun_Activity activity;
	NyListView listView;
	List<MyZixun> zixunList;
	MyZixun_Activity.MyAdapter adapter;
	private RelativeLayout emptyLayout;
	private TextView emptyView;
	/**
	 * 1-based page number; a refresh resets it, a load-more raises it, and a failed load-more
	 * steps it back.
	 */
	int pageIndex = 1;
	ACache cache;
	/**
	 * isLastPage comes from the size of the last appended page and isLoadMore from the kind of the
	 * last request; both gate the end-of-list toast.
	 */
	boolean isLastPage = false;
	boolean isLoadMore = true;
	Boolean isItemClicked = false; //防止重复点击条目，onResume 时重置
	private void initListView(){
		emptyLayout = (RelativeLayout)findViewById(R.id.empty_layout);
		listView = (NyListView) findViewById(R.id.list_view);
		emptyView = (TextView)findViewById(R.id.empty_view);
		emptyView.setText("亲，您还没有咨询过医生!");
		zixunList = new ArrayList<MyZixun>();
		adapter = new MyAdapter(this);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position != 0 && !isItemClicked) {
					// Position 0 is skipped and the list index is position minus one, so a tap at
					// position 1 opens the first consultation.
					MyZixun item = zixunList.get(position - 1);
					Intent intent = new Intent(activity, MyAskChatActivity.class);
					intent.putExtra("myZixunItem", item);
					// Request code 1000 triggers a refresh in onActivityResult when the chat
					// returns RESULT_OK.
					startActivityForResult(intent, 1000);
					isItemClicked = true;
				}
			}
		});
		listView.setListViewListener(new NyListView.NyListViewListener() {
			@Override
			public void onRefresh() {
				pageIndex = 1;
				isLoadMore = false;
				// Jumps back to the top before page 1 is fetched.
				listView.setSelection(0);
				// The two calls differ only in the last flag, which is true when no network is
				// connected and false otherwise.
				if (NetWork.isNetworkConnected(activity)) {
					ZixunDocReq.requestZixunList(activity, 0, String.valueOf(pageIndex), false, false, handler);
				} else {
					ZixunDocReq.requestZixunList(activity, 0, String.valueOf(pageIndex), false, true, handler);
				}
			}
			@Override
			public void onLoadMore() {
				pageIndex++;
				isLoadMore = true;
				// What code 1 makes the handler append the page instead of replacing the list.
				ZixunDocReq.requestZixunList(activity, 1, String.valueOf(pageIndex), false, false, handler);
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isLastPage
						&& isLoadMore && view.getLastVisiblePosition() == view.getCount()-1) {
					Until.showToast(activity, getString(R.string.pulltoloadmore));
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		loadData();
	}

	private void loadData() {
		zixunList = (ArrayList<MyZixun>)cache.getAsObject("MyZixun_Activity_List");
		if(zixunList == null){
			// An empty list takes the place of a missing cache, so the adapter, which reads
			// zixunList directly, counts zero rows while the refresh runs.
			zixunList =  new ArrayList<MyZixun>();
			listView.startRefresh();
		} else {
			adapter.notifyDataSetChanged();
			// Shows the cached consultations right away, then fetches page 1 to replace them.
			updateListView();
			ZixunDocReq.requestZixunList(activity, 0, String.valueOf(pageIndex), false, false, handler);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_layout);
		activity = this;
		// The cache must be ready before initListView, because its loadData reads from it.
		cache = ACache.get(activity);
		initTitleBar();
		initListView();
	}


		final void updateListView() {
			if (zixunList != null && zixunList.size() > 0){
				// Config.unitTypeId, parsed as an int, serves as the page size here: pull-to-load
				// is enabled only when the list holds exactly that many items.
				if (zixunList.size() == Integer.valueOf(Config.unitTypeId)) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				listView.setPullLoadEnable(false);
			}
		}

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.textTitle);
		titleView.setText("我的咨询");
		navButton = (TextView) findViewById(R.id.tvBack);
		navButton.setOnClickListener(this);
	}

	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			listView.startRefresh();
		}
	}

	@Override
	public void onBackPressed() {
		// The default handling finishes this screen; the tab activity is then started, with tab 1
		// chosen through selectTab before startActivity.
		super.onBackPressed();
		Intent intent = new Intent(activity, TabMainActivity.class);
		TabMainActivity.selectTab(1);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.tvBack:
				// The title's back view opens the tab activity on tab 1 without finishing this
				// screen.
				intent = new Intent(activity, TabMainActivity.class);
				TabMainActivity.selectTab(1);
				startActivity(intent);
				break;
			default:
				break;
		}
	}


	public class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public MyAdapter(Context context) {
			inflater = LayoutInflater.from(context);

		}
		@Override
		public int getCount() {
			return activity.zixunList.size();
		}
		@Override
		public Object getItem(int position) {
			return activity.zixunList.get(position);
		}
		@Override
		public long getItemId(int id) {
			// The row position itself serves as the id.
			return id;
		}
		@Override
		public boolean isEnabled(int position) {
			// Rows of view type 1 are not clickable; all other rows keep the default enabled
			// state.
			int type = getItemViewType(position);
			if (type == 1) {
				return false;
			} else {
				return super.isEnabled(position);
			}
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are reused through a ViewHolder kept in the view's tag, so each field below is
			// set on every call to replace what the row showed for its previous item.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.zixun_item, null);
				holder = new ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.report_title);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				holder.questionView = (TextView) convertView.findViewById(R.id.question);
				holder.doctorView = (TextView) convertView.findViewById(R.id.doctor);
				holder.statusView = (TextView) convertView.findViewById(R.id.status);
				holder.commentButton = (TextView) convertView.findViewById(R.id.comment);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final MyZixun item = activity.zixunList.get(position);
			String payType;
			// A pay_state of 2 labels the consultation as paid; any other value labels it free,
			// and the label also goes into the comment screen's type extra.
			if(Integer.valueOf(item.getPay_state()) == 2) {
				payType = "付费";
			} else {
				payType = "免费";
			}
			String depName = item.getDep_name();
			// Names over ten characters are cut to their first nine plus an ellipsis: a
			// 12-character name shows 9 characters and "...".
			if(!StringUtils.isEmptyOrNull(depName) && depName.length() > 10) {
				depName = depName.substring(0,9)+ "...";
			}
			holder.titleView.setText(depName  + " | " + payType);
			// Time strings holding a '-' and at least ten characters are cut to their first ten
			// characters; other strings are shown whole.
			if (item.getTime().contains("-") && item.getTime().length() >= 10) {
				holder.timeView.setText(item.getTime().substring(0, 10));
			} else {
				holder.timeView.setText(item.getTime());
			}
			holder.questionView.setText(item.getQue());
			if (TextUtils.isEmpty(item.getDoctor_name())) {
				holder.doctorView.setText("等待医生回复");
			} else {
				holder.doctorView.setText(item.getDoctor_name());
			}
			int doThx = Integer.valueOf(item.getDo_thx());
			int status = Integer.valueOf(item.getStatus());
			// The comment button appears only when do_thx is 0, status is 2 and doctor_id is not
			// "0"; every other row hides it and starts from the orange waiting text.
			if(doThx == 0 && status == 2 && !item.getDoctor_id().equals("0")) { //待评价
				holder.commentButton.setVisibility(View.VISIBLE);
				holder.commentButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity.activity, Comment_submitActivity.class);
						intent.putExtra("myZixunItem", item);
						intent.putExtra("type", payType + "咨询");
						activity.activity.startActivity(intent);
					}
				});
			} else {
				holder.commentButton.setVisibility(View.GONE);
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText("等待医生回复");
				holder.statusView.setTextColor(getResources().getColor(R.color.orange));
			}
			// The status checks below run in order and later ones win: status 2 hides the status
			// text, other statuses get the replied text for retype 2 or the waiting text for
			// retype 1 with pay_state 2, and do_thx 1 finally shows the rated label whatever came
			// before.
			if(status != 2) {
				if (item.getRetype().equals("1") && item.getPay_state().equals("2")) {
					holder.statusView.setVisibility(View.VISIBLE);
					holder.statusView.setText("等待医生回复");
					holder.statusView.setTextColor(getResources().getColor(R.color.orange));
				}else if (item.getRetype().equals("2")) {
					holder.statusView.setVisibility(View.VISIBLE);
					holder.statusView.setText("医生已回复");
					holder.statusView.setTextColor(getResources().getColor(R.color.blue));
				}
			} else {
				holder.statusView.setVisibility(View.GONE);
			}
			if(doThx == 1) {
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText("已评价");
				holder.statusView.setTextColor(getResources().getColor(R.color.orange));
			}
			return convertView;
		}

		public final class ViewHolder {
			public TextView titleView;
			public TextView timeView;
			public TextView questionView;
			public TextView doctorView;
			public TextView commentButton;
			public TextView statusView;
		}
	}
	
	/**
	 * Bound to the looper of the thread that builds the activity, so the view updates below run on
	 * that thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					activity.stopLoading();
					if(!StringUtils.isEmptyOrNull((String) msg.obj)) {
						// Page 1 replaces the whole list; only a non-empty result is written to
						// the cache, so an empty reply leaves the last cached list in place for
						// the next visit.
						activity.zixunList = ZixunDocReq.parseMyZixunList(activity, (String) msg.obj);
						if (activity.zixunList != null && activity.zixunList.size() > 0) {
							activity.cache.put(("MyZixun_Activity_List"), (ArrayList<MyZixun>) activity.zixunList);
						}
						activity.updateListView();
					}else {
						Toast.makeText(activity, "您的网络不给力，请下拉重新刷新", Toast.LENGTH_SHORT).show();
					}
					break;
				case 1:
					activity.stopLoading();
					if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
						try {
							JSONObject result = new JSONObject((String) msg.obj);
							// A negative status shows the server's msg and rolls pageIndex back,
							// so the next pull-up asks for the same page; for example a failed
							// page 3 leaves pageIndex at 2.
							if (result.getInt("status") < 0) {
								Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
								activity.pageIndex--;
							} else {
								List<MyZixun> zixun = ZixunDocReq.parseMyZixunList(activity, (String) msg.obj);
								if(zixun != null && zixun.size()>0) {
									activity.zixunList.addAll(zixun);
									activity.adapter.notifyDataSetChanged();
									// A page of exactly Config.unitTypeId items keeps pull-to-load
									// on; a shorter page marks the last page and turns it off.
									if (zixun.size() == Integer.valueOf(Config.unitTypeId)) {
										activity.listView.setPullLoadEnable(true);
										activity.isLastPage = false;
									} else {
										activity.listView.setPullLoadEnable(false);
										activity.isLastPage = true;
									}
								} else {
									activity.listView.setPullLoadEnable(false);
									activity.isLastPage = true;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A reply that is not JSON with an int status also rolls the page
							// number back.
							activity.pageIndex--;
						}
					}else {
						Toast.makeText(activity, "您的网络不给力，请上拉重新加载", Toast.LENGTH_SHORT).show();
						activity.pageIndex--;
					}
			}
		}
		
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event, not auto-repeats, starts the tab activity on tab 1; the
		// event is then passed on to the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Intent intent = new Intent(activity, TabMainActivity.class);
			TabMainActivity.selectTab(1);
			startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also covers returning from the chat screen that a tap opened.
		isItemClicked = false;
	}

}
