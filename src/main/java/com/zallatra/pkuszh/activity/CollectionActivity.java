/*
 * Shows a list of followed doctors in a swipe list, filled first from a disk cache and then from
 * the server. initListView builds the adapter over collectionList, then loadCachedCollection shows
 * any cached list and sends a request for a fresh one. The shared handler takes the replies: on
 * message 1 it replaces collectionList and caches it again, and on message 2 it shows the server's
 * msg in a toast. Tapping a row's front opens the doctor's homepage, while the button on its back
 * view sends an unfollow request and removes the row locally at once. Every adapter method reads
 * collectionList directly, so any code that swaps that field must call notifyDataSetChanged
 * afterwards.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.CollectionItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.CollectionReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.swipelistview.BaseSwipeListViewListener;
import com.zallatra.pkuszh.view.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注列表
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Self-reference used as the Context in inner classes. It is set in initTitleBar, so
     * initTitleBar must run before initListView, which passes it to ACache.get.
     */
    CollectionActivity      activity;

    SwipeListView           listView;
    
   
    RelativeLayout          emptyLayout;

    MyAdapter               adapter;
    
    TextView                backButton;
    TextView            	titleView;

    List<CollectionItem>    collectionList;
    String lastId = "0";
    ACache cache;
    /**
     * Index of the row whose delete button was pressed last; it is used as the removal index right
     * after the unfollow request is sent.
     */
    int  selectedPosition = 0;
    private void initTitleBar() {
    	activity = CollectionActivity.this;
    	titleView = (TextView) findViewById(R.id.title_tv);
    	String title = "我的关注";
    	titleView.setText(title);
    	backButton = (TextView) findViewById(R.id.titlebar_image_left);
    	backButton.setOnClickListener(this);
    } 

    private void initListView() {
        listView = (SwipeListView) findViewById(R.id.listview);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty);

        // Starts as an empty list so getCount works before any data arrives; loadCachedCollection
        // replaces it.
        collectionList = new ArrayList<CollectionItem>();

        adapter = new MyAdapter(this);
        listView.setAdapter(adapter);
        
        listView.setSwipeListViewListener(new BaseSwipeListViewListener() {
            @Override
            public void onDismiss(int[] reverseSortedPositions) {
            }

			@Override
			public void onStartOpen(int position, int action, boolean right) {
				
			}

			@Override
			public void onMove(int position, float x) {
				
			}

			@Override
			public void onOpened(int position, boolean toRight) {
				
			}

			@Override
			public void onClosed(int position, boolean fromRight) {
				
			}

			@Override
			public void onStartClose(int position, boolean right) {
				
			}

			@Override
			public void onClickBackView(int position) {
				// Tapping the revealed back area only closes the swiped row; deletion happens only
				// through the row's delete button.
				listView.closeOpenedItems();
			}

			@Override
			public void onListChanged() {
				
			}
			@Override
			public void onClickFrontView(int position) {
				// position indexes collectionList directly, the same list the adapter draws from.
				CollectionItem collectionItem = collectionList.get(position);
                Intent doctorIntent = new Intent(activity, DocHomepageActivity.class);
                doctorIntent.putExtra("unit_id", collectionItem.getUnit_id());
                doctorIntent.putExtra("doc_id", collectionItem.getDoctor_id());
                doctorIntent.putExtra("dep_id", collectionItem.getDep_id());
                doctorIntent.putExtra("doc_name", collectionItem.getDoctor_name());
                startActivity(doctorIntent);				
			}
			
		});
        
        // Relies on activity having been set by initTitleBar.
        cache = ACache.get(activity);

        // 使用缓存上次拉取的数据
        
        loadCachedCollection();

    }

    final void loadCollection(boolean isShowLoading) {
        CollectionReq.requestMarkList(activity, isShowLoading, handler);
    }

    /**
     * When the cache holds a list, it is shown at once and refreshed without a loading indicator.
     * When the cache returns null, an empty list is installed and the request shows a loading
     * indicator instead.
     */
    void loadCachedCollection() {
        // 使用缓存上次拉取的数据
    	collectionList = (ArrayList<CollectionItem>)cache.getAsObject("mCollectionList");
        if (collectionList == null) {
            collectionList = new ArrayList<CollectionItem>();
            // 初次加载
            loadCollection(true);
        } else {
            adapter.notifyDataSetChanged();
            loadCollection(false);
        }
    }

    /**
     * Runs on the thread that created it. Message 1 is handled as the reply to the list request.
     * Message 2 is handled as the reply to the doMark request, which the adapter sends with code
     * 2.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                    	// The parsed list replaces the field outright, so the adapter sees it only
                    	// after notifyDataSetChanged. A non-empty result is also cached under
                    	// mCollectionList for the next launch; an empty one hides the list and
                    	// shows the empty layout.
                    	collectionList = CollectionReq.parseCollections(activity, (String) msg.obj);
                        if (collectionList != null && collectionList.size() > 0) {
							cache.put("mCollectionList", (ArrayList<CollectionItem>) collectionList);
                            adapter.notifyDataSetChanged();
                        }else {
    						emptyLayout.setVisibility(View.VISIBLE);
    						listView.setVisibility(View.GONE);
    					}
    				}else {
						// An empty reply counts as a failure. The dialog appears only while the
						// activity is resumed; its cancel button closes the activity, and its
						// retry button requests the list again with a loading indicator.
						if (isVisible) {
							DialogManager.showConfirmDialog(activity,
								getString(R.string.dialog_tips),
								"获取收藏列表，是否重新获取?",
								getString(R.string.cancel),
								getString(R.string.retry),
								new OnCustomClickListener() {
									@Override
									public void onClick(CustomAlertDialog dialog) {
										CollectionActivity.this.finish();
										dialog.dismiss();
									}
								},
								new OnCustomClickListener() {
									@Override
									public void onClick(CustomAlertDialog dialog) {
										loadCollection(true);
										dialog.dismiss();
									}
								});
						}
					}
                    break;
                case 2:
                	if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                		try {	
							// Only the server's msg field is shown; a reply that is not JSON or
							// has no msg is just logged.
							String msgStr = new JSONObject((String) msg.obj).getString("msg");
                			Toast.makeText(activity, msgStr, Toast.LENGTH_LONG)
                            .show();	
                		} catch (JSONException e) {
                			e.printStackTrace();
						}
					}
                	break;
                default:
                	break;
                }
        };
    };

    /* Adapt */
    public class MyAdapter extends BaseAdapter {
        public MyAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return collectionList.size();
        }

        @Override
        public Object getItem(int position) {
            return collectionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_collection, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.doctor_name);
                holder.departmentView = (TextView) convertView.findViewById(R.id.doctor_position);
                holder.unitView = (TextView) convertView.findViewById(R.id.doctor_hospital);
                holder.deleteButton = (Button) convertView.findViewById(R.id.back);               
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.getPaint().setFakeBoldText(true);
            holder.nameView.setText(collectionList.get(position).getDoctor_name());
            // The second line joins the department name and the text looked up from zcid, with one
            // space between them.
            holder.departmentView.setText(collectionList.get(position).getDep_name() + " "+ApplicationUtil.getDocName(collectionList.get(position).getZcid(), activity));
            holder.unitView.setText(collectionList.get(position).getUnit_name());
            // A new listener is attached on every bind so it captures this row's position, not the
            // position a recycled view was first built for.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {           
                	selectedPosition  = position;
                	PreferencesHelper ph = new PreferencesHelper(activity);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("city_id", ph.getValue("city_id"));
                    params.put("f_id",  ph.getValue("f_id"));
                    params.put("type", "1");  //类型 1-医生
                    // This is read before the removal below, because the request needs the doctor
                    // id of the row still at this position.
                    params.put("type_id",collectionList.get(position).getDoctor_id());  //类型对应的ID           
                    ConnectionUntil.requestWithMap(activity, params, "doMark","user", 2, true, handler);
                	// The row is removed locally without waiting for the doMark reply, which the
                	// handler only turns into a toast.
                	collectionList.remove(selectedPosition);	
                    notifyDataSetChanged();	
                    if(listView!=null){
                    	listView.closeOpenedItems();
                	}
                }
            });

            return convertView;
        }

        private LayoutInflater inflater;

        public final class ViewHolder {
            public TextView nameView;
            public TextView departmentView;
            public TextView unitView;
            public Button   deleteButton;
        }
    }
   

    @Override
    public void onClick(View v) {
        switch (v.getId()) {        
        case R.id.titlebar_image_left:
        	finish();
        	break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        initTitleBar();
        initListView();
    }
   
    /**
     * Cleared in onPause and set again in onResume; it gates the retry dialog so a paused activity
     * does not show it.
     */
    boolean isVisible = true;
	@Override
	protected void onPause() {
		super.onPause();
		isVisible = false;
	}
    
    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // A non-empty Config.locationAddress forces a reload with the loading indicator. The value
        // is then cleared, so each such value causes one reload.
        if(!Config.locationAddress.equals("")){
        	loadCollection(true);
        	Config.locationAddress = "";
        }
    }
}
