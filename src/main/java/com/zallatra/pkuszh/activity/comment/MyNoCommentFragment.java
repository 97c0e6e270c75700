/*
 * Shows a paged list of items still waiting for a review, in one of four kinds picked by the
 * "position" argument. loadComments sends the request through MyCommentReq with the fragment's
 * handler. The handler gets the JSON reply as a string in msg.obj under what 0. It then replaces
 * or extends the comments list, which the static adapter reads directly along with type. Each
 * row's buttons open the review form or a detail or chat screen, all with request code 10000.
 * Returning from any of them reloads page 1. The first load starts from setUserVisibleHint or
 * onCreateView, whichever runs once the fragment is both visible and attached.
 */
package com.zallatra.pkuszh.activity.comment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.OrderPageActivity;
import com.zallatra.pkuszh.activity.newchat.MyAskChatActivity;
import com.zallatra.pkuszh.activity.newchat.MyVipChatActivity;
import com.zallatra.pkuszh.entity.CommentItem;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.entity.UserYuYueItem;
import com.zallatra.pkuszh.request.MyCommentReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.listview.NyListView.NyListViewListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MyNoCommentFragment extends Fragment{

	/**
	 * The list and the empty-state label are null until onCreateView inflates the layout.
	 */
	NyListView listView;
	MyListAdapter adapter;
	/**
	 * Shared with MyListAdapter, which reads this field on every call, so reassigning it takes
	 * effect once the adapter is recreated or notified.
	 */
	List<CommentItem> comments = new ArrayList<CommentItem>();
	List<CommentItem> moreComments = new ArrayList<CommentItem>();//更多评价
	/**
	 * Stays true until a page-1 reply with a positive status arrives, so the first-load triggers
	 * keep firing until one succeeds.
	 */
	boolean isFirstLoad = true;
	/**
	 * One-based page number. onLoadMore increments it before the request, and the handler steps it
	 * back on a failed later page.
	 */
	int page = 1;
	TextView emptyText;
	/**
	 * Takes a value from 0 to 3 and picks both the request filter and the row layout and buttons.
	 */
	int type;
	/**
	 * Set in onResume and cleared in onPause, so the retry dialog is shown only while the fragment
	 * is in the foreground.
	 */
	boolean resumed = true;

	/**
	 * Built with no Looper argument, so it runs messages on the looper of the thread that creates
	 * the fragment.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch( msg.what )
			{
			case 0:
				// Both spinners stop before the detached check, so the list never stays in a
				// loading state when the reply comes late.
				listView.stopRefresh();
				listView.stopLoadMore();
				if( getActivity() == null )break;
				if( !StringUtils.isEmptyOrNull((String) msg.obj) ){
					try {
						JSONObject object = new JSONObject((String) msg.obj);
						// A positive status counts as success. Any other value shows the server's
						// msg field in the empty label instead of the list.
						if( object.getInt("status") > 0 ){
							if( page == 1 ){
								isFirstLoad = false;
								comments = MyCommentReq.parseCommentList(getActivity(), (String) msg.obj, "nocomment");
								if( comments != null && comments.size() > 0 ){
									emptyText.setVisibility(View.GONE);
									adapter = new MyListAdapter( MyNoCommentFragment.this );
									listView.setAdapter(adapter);
									// Ten rows count as a full page. For example, 10 rows enable
									// pull-to-load-more, while 7 rows mark the last page and
									// disable it.
									if( comments.size() == 10 ){
										listView.setPullLoadEnable(true);
									}else{
										listView.setPullLoadEnable(false);
									}
								}else{
									emptyText.setText("您还没有此类待点评信息！");
									emptyText.setVisibility(View.VISIBLE);
									listView.setPullLoadEnable(false);
									// The parse may give null or an empty list here. Notifying
									// clears old rows, and getCount treats null as zero.
									if( adapter != null ){
										adapter.notifyDataSetChanged();
									}
								}
							}else{
								// Later pages are appended to the existing list, and the adapter
								// is notified rather than replaced.
								moreComments = MyCommentReq.parseCommentList(getActivity(), (String) msg.obj, "nocomment");
								if( moreComments != null && moreComments.size() > 0 ){
									for( CommentItem item : moreComments ){
										comments.add(item);
									}
									adapter.notifyDataSetChanged();
									listView.setPullLoadEnable(true);
								}else{
									listView.setPullLoadEnable(false);
									Toast.makeText(getActivity(), "不能加载更多了", Toast.LENGTH_SHORT).show();
								}
							}
						}else{
							emptyText.setText(object.getString("msg"));
							emptyText.setVisibility(View.VISIBLE);
							// Rolls the page back so the next load-more asks for the same page
							// again. For example, page 3 fails, page becomes 2, and the next
							// onLoadMore asks for 3 again.
							if( page > 1 ){
								page--;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						if( page > 1 ){
							page--;
						}
					}
				}else if( resumed ){
					DialogManager.showConfirmDialog(getActivity(), getString(2131165919),
							"获取待点评就诊信息失败，是否重新获取?",
							getString(2131165339), getString(2131165400), new OnCustomClickListener() {

								@Override
								public void onClick(CustomAlertDialog dialog) {
									getActivity().finish();
									dialog.dismiss();
								}
							}, new OnCustomClickListener() {

								@Override
								public void onClick(CustomAlertDialog dialog) {
									loadComments(true);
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

	public static MyNoCommentFragment newInstance(int type) {
		// Creating the fragment this way matters because onCreate reads the type from these
		// arguments without a null check.
		MyNoCommentFragment fragment = new MyNoCommentFragment();
		Bundle args = new Bundle();
		args.putInt("position", type);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 获取点评列表
	 * @param headAdd
	 */
	public void loadComments( boolean headAdd){
		// Returns right away when detached, which happens when the visibility hint arrives before
		// attach. Each type maps to a different second argument, and any type outside 0 to 3 sends
		// nothing. The reply comes later through the handler.
		if( getActivity() == null )return;
		
		switch( type )
		{
		case 0:
			MyCommentReq.requestThanksList(getActivity(), "0", "0", 0, "" + page, headAdd, false, handler );
			break;
		case 1:
			MyCommentReq.requestThanksList(getActivity(), "0", "3", 0, "" + page, headAdd, false, handler );
			break;
		case 2:
			MyCommentReq.requestThanksList(getActivity(), "0", "4", 0, "" + page, headAdd, false, handler );
			break;
		case 3:
			MyCommentReq.requestThanksList(getActivity(), "0", "5", 0, "" + page, headAdd, false, handler );
			break;
		}
		
		
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every screen this list opens uses 10000. Any return, whatever the result code, restarts
        // from page 1 so reviewed rows drop out.
        if (requestCode == 10000 ) 
        {
        	page = 1;
        	loadComments(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("position");
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View mView = inflater.inflate(R.layout.my_noncommenrt_list_layout, container, false);
		listView = (NyListView) mView.findViewById(R.id.mynoncomment_listview);
		emptyText = (TextView) mView.findViewById(R.id.empty_text);
		ButterKnife.inject(this, listView );
		// A list kept from an earlier view is shown again at once. Otherwise the label stays blank
		// before the first reply and shows the no-items text after one.
		if( comments != null && comments.size() > 0 ){
			adapter = new MyListAdapter( this );
			listView.setAdapter(adapter);
			emptyText.setVisibility(View.GONE);
		}else{
			if( isFirstLoad ){
				emptyText.setText("");
			}else{
				emptyText.setText("您还没有此类待点评信息！");
				emptyText.setVisibility(View.VISIBLE);
			}
		}
		listView.setPullRefreshEnable(false); //不需要下拉刷新
		// Load-more stays off until a page-1 reply holds a full page of ten.
		listView.setPullLoadEnable(false);
		listView.setListViewListener(new NyListViewListener() {

			@Override
			public void onRefresh() {				
			}

			@Override
			public void onLoadMore() {
				// The page is incremented before the request. The handler undoes this only on a
				// non-positive status or a JSON error.
				page++;
				loadComments( false );
			}
		});				
        
		// The pager marks its first page visible before the page is attached, when loadComments
		// cannot send yet; that page loads here.
		if (getUserVisibleHint() && isFirstLoad) {
			loadComments(true);
		}
		return mView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the views injected in onCreateView.
		ButterKnife.reset(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loads page 1 each time the page becomes visible while no successful first load has
		// happened, or while the last page-1 parse gave null.
		if( (isVisibleToUser && isFirstLoad) || (isVisibleToUser && comments == null ) ){
			page = 1;
			loadComments(true);
		}
	}

	/**
	 * Static, and holds the fragment instead of its own data, so both the rows and the type switch
	 * follow the fragment's current fields.
	 */
	public static class MyListAdapter extends BaseAdapter {

		final MyNoCommentFragment fragment;

		public MyListAdapter(MyNoCommentFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			// Returns zero for a null list, so the list can be notified after a parse that
			// returned null.
			return fragment.comments == null ? 0 : fragment.comments.size();
		}

		@Override
		public Object getItem(int position) {
			return fragment.comments.get( position );
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,ViewGroup parent) {
			ViewHolder holder;
			
			// Rows are recycled. A new row is inflated and its holder attached as the tag only
			// when no old view is passed in.
			if( convertView == null ){
				convertView = LayoutInflater.from( fragment.getActivity() ).inflate(R.layout.mycomment_nocomment_list_item, parent, false);
				holder = new ViewHolder(this,  convertView );
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			final CommentItem item = fragment.comments.get( position );
			String imageUrl = item.getImage();
			// Falls back to the default doctor icon when the item has no image URL. The loader
			// uses the same icon as its placeholder.
			if ( !StringUtils.isEmptyOrNull(imageUrl)) {
				QDApplicationContext.imageLoader.displayImage(imageUrl, holder.image, QDApplicationContext.createDisplayOptions(R.drawable.doctor_icon_default));
			}else{
				holder.image.setImageResource(R.drawable.doctor_icon_default);
			}
			
			holder.doctorName.setText( item.getDoctor_name() );
			holder.doctorTitle.setText( item.getZc_name() );
			holder.doctorHospital.setText( item.getUnit_name() );
			holder.doctorDept.setText( item.getDep_name() );
			
			// These visibilities are reset on every bind. The per-type branches below then only
			// need to change what differs from this base.
			holder.zongpingLayout.setVisibility(View.GONE);
			holder.priceLayout.setVisibility(View.VISIBLE);
			holder.visitPrice.setVisibility(View.VISIBLE);
			
			holder.linName.setVisibility(View.GONE);
			holder.indicator.setVisibility(View.GONE);
			
			// Type 0 shows the patient name, visit time and booking fee. Type 1 hides the price
			// row. Types 2 and 3 show a start-to-end time range with their own price fields.
			switch( fragment.type )
			{
			case 0://待评论
			{
				holder.name.setText( item.getTruename() );
				holder.linName.setVisibility(View.VISIBLE);
				holder.leftButton.setText("订单详情");
				holder.visitDate.setText("就诊时间  " + item.getTo_time() );
				holder.visitPrice.setText("费用 ￥" + item.getGuahao_amt() );
			}
			break;
			case 1:
			{
				holder.leftButton.setText("查看对话");
				holder.visitDate.setText("时间  " + item.getBegin_time() + " 至 " + item.getEnd_time() );
				holder.priceLayout.setVisibility(View.GONE);
			}
			break;
			case 2:
			{
				holder.leftButton.setText("查看对话");
				holder.visitDate.setText("时间  " + item.getBegin_time() + " 至 " + item.getEnd_time() );
				holder.visitPrice.setText("费用 ￥" + item.getAsk_pri() );
			}
			break;
			case 3://VIP
			{
				holder.leftButton.setText("查看对话");
				holder.visitDate.setText("时间  " + item.getBegin_time() + " 至 " + item.getEnd_time() );
				holder.visitPrice.setText("费用 ￥" + item.getVip_pri() );
			}
			break;
			}
			
			holder.rightButton.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Acts only on finger-up and returns true for every event, so it consumes the
					// whole gesture and no click listener on the button would run.
					if( event.getAction() == MotionEvent.ACTION_UP )
					{
						Intent intent = new Intent( fragment.getActivity(), Comment_submitActivity.class);
						intent.putExtra("CommentItem", item );
						intent.putExtra( "type", "我的点评" );
						// Started from the fragment, so the result returns to this fragment's
						// onActivityResult and triggers the page-1 reload.
						fragment.startActivityForResult(intent, 10000);
						
					}
					return true;
				}
			});
			
			holder.leftButton.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if( event.getAction() == MotionEvent.ACTION_UP )
					{
						switch( fragment.type )
						{
						case 0:
						{
							Intent intent = new Intent( fragment.getActivity(), OrderPageActivity.class );
							// The order screen gets a UserYuYueItem built field by field from the
							// comment. The item's to_time goes into to_date, and the booking id is
							// sent as a separate extra.
							UserYuYueItem yuyueItem = new  UserYuYueItem();
							yuyueItem.setOrder_no( item.getOrder_no() );
							yuyueItem.setTruename( item.getTruename() );
							yuyueItem.setUnit_name( item.getUnit_name() );
							yuyueItem.setDep_name( item.getDep_name() );
							yuyueItem.setDoctor_name( item.getDoctor_name() );
							yuyueItem.setGuahao_amt( item.getGuahao_amt() );
							yuyueItem.setZc_name( item.getZc_name() );
							yuyueItem.setTo_date( item.getTo_time() );
							yuyueItem.setUnit_id( item.getUnit_id() );
							intent.putExtra( "yuyue_id", item.getYuyue_id() );
							intent.putExtra("userYuYueItem", yuyueItem );
							
							fragment.startActivityForResult(intent, 10000);
						}
						break;
						// Types 1 and 2 open the same chat screen with the whole item and a
						// "doThx" flag of "0".
						case 1:
						case 2:
						{
							Intent intent=new Intent(fragment.getActivity(), MyAskChatActivity.class);
                            intent.putExtra("commentItem", item);
                            intent.putExtra("doThx", "0");
                            fragment.startActivityForResult(intent,10000);
						}
						break;
						case 3://VIP
						{
							Intent intent=new Intent(fragment.getActivity(), MyVipChatActivity.class);
							// The VIP chat screen receives a DoctorItem built from the comment's
							// fields, with zcid fixed at "0", plus the name, image and id as
							// separate extras.
							DoctorItem doc = new DoctorItem();
							doc.setUnit_id(item.getUnit_id());
				    		doc.setDep_id(item.getDep_id());
				    		doc.setDoctor_id(item.getDoctor_id());
				    		doc.setDoctor_name(item.getDoctor_name());
				    		doc.setImage(item.getImage());
				    		doc.setCollect(item.getCollect());
				    		doc.setDep_name(item.getDep_name());
				    		doc.setZcid("0");
				    		doc.setZc_name(item.getZc_name());
				    		doc.setUnit_name(item.getUnit_name());
				    		doc.setVorder_id(item.getVorder_id());
					        intent.putExtra("doc_item",doc);
					        intent.putExtra("doc_name",item.getDoctor_name());
					        intent.putExtra("doc_head",item.getImage());
					        intent.putExtra("doctor_id",item.getDoctor_id());
					        fragment.startActivityForResult(intent,10000);
						}
						break;
						}

						
					}
					return true;
				}
			});
			
			return convertView;
		}

		/**
		 * ButterKnife fills the annotated fields from the row view in the constructor, so a holder
		 * is only valid for the view it was built with.
		 */
		public static final class ViewHolder {
			final MyListAdapter adapter;

			public ViewHolder( MyListAdapter adapter, View view ) {
				this.adapter = adapter;
				ButterKnife.inject(this, view);
			}

			@InjectView(R.id.lin_name) LinearLayout linName;
			@InjectView(R.id.re_zongping) RelativeLayout zongpingLayout;
			@InjectView(R.id.itemcom_bu_left) TextView leftButton;
			@InjectView(R.id.item_indicator) TextView indicator;
			@InjectView(R.id.name) TextView name;
			@InjectView(R.id.img)	 ImageView image;
			@InjectView(R.id.doctor_name) TextView doctorName;
			@InjectView(R.id.doctor_title) TextView doctorTitle;
			@InjectView(R.id.doctor_hospital) TextView doctorHospital;
			@InjectView(R.id.doctor_keshi) TextView doctorDept;
			@InjectView(R.id.jiuzhen_date) TextView visitDate;
			@InjectView(R.id.jiuzhen_price) TextView visitPrice;
			@InjectView(R.id.lin_price)	LinearLayout priceLayout;
			@InjectView(R.id.itemcom_bu_right) TextView rightButton;
		}
	
	}

}
