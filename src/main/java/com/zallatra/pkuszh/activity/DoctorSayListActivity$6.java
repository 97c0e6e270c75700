/*
 * Single handler for the three request kinds, dispatched on msg.what: 1 replaces the notice list
 * after a refresh, 2 appends a further page, and 3 applies the result of posting a reply. It
 * shares notices, page, selectedPosition and replyContent with the activity, so the reply branch
 * relies on selectedPosition still pointing at the notice that was replied to. Load-more stays
 * enabled only while a full page comes back.
 */
package com.zallatra.pkuszh.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zallatra.pkuszh.entity.DocNoticeItem;
import com.zallatra.pkuszh.entity.DocNoticeItem.DoctorSayCommentReply;
import com.zallatra.pkuszh.request.ZixunDocListReq;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DoctorSayListActivity$6 extends Handler{

	final DoctorSayListActivity activity;

	DoctorSayListActivity$6(DoctorSayListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Both loading indicators are stopped first so the list settles even when the response
			// is empty.
			activity.stopListLoading();
			if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
				// Replaces the list object itself; the adapter reads activity.notices on every
				// call, so it sees the new list.
				activity.notices = ZixunDocListReq.parseDocNoticeList(
								activity.activity, (String) msg.obj);
						if (activity.notices != null && activity.notices.size() > 0) {
							// A page exactly as long as the integer in Config.unitTypeId leaves
							// load-more on, and a shorter page turns it off.
							if (activity.notices.size() == Integer.valueOf(Config.unitTypeId)) {
								activity.listView.setPullLoadEnable(true);
							} else {
								activity.listView.setPullLoadEnable(false);
							}
							activity.adapter.notifyDataSetChanged();
						} else {
							// An empty result swaps the list for the no-data layout and its
							// message.
							activity.listView.setPullLoadEnable(false);
							activity.listLayout.setVisibility(View.GONE);
							activity.noDataLayout.setVisibility(View.VISIBLE);
							activity.emptyView.setText("暂时没有新的医生动态");
						}
			} else {
				// A refresh always asks for page 1, so there is no page counter to roll back here.
				Toast.makeText(activity.activity, "您的网络不给力，请上拉重新加载",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			activity.stopListLoading();
			if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
				try {
					JSONObject json = new JSONObject((String) msg.obj);
					int status = json.getInt("status");
					// A negative status marks a failed page; page is stepped back so the next
					// load-more requests it again.
					if (status < 0) {
						Toast.makeText(activity.activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
						activity.page--;
					} else {
						List<DocNoticeItem> mMoreNotices = ZixunDocListReq.parseDocNoticeList(activity.activity,(String) msg.obj);
						if (mMoreNotices != null && mMoreNotices.size() > 0) {
							if (mMoreNotices.size() == Integer
									.valueOf(Config.unitTypeId)) {
								activity.listView.setPullLoadEnable(true);
							} else {
								activity.listView.setPullLoadEnable(false);
							}
							// Added to the end of the existing list rather than replacing it.
							activity.notices.addAll(mMoreNotices);
							activity.adapter.notifyDataSetChanged();
						} else {
							// An empty page ends paging without any toast.
							activity.listView.setPullLoadEnable(false);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					activity.page--;
				}
			} else {
				Toast.makeText(activity.activity, "您的网络不给力，请上拉重新加载",
						Toast.LENGTH_SHORT).show();
				activity.page--;
			}
			break;
		case 3://回复

			if (msg.obj != null
					&& !StringUtils.isEmptyOrNull((String) msg.obj)) {
				try {
					JSONObject jsonObject = new JSONObject((String) msg.obj);
					int status = jsonObject.getInt("status");
					String str = jsonObject.getString("msg");
					// The server message is shown on success and failure alike.
					Toast.makeText(activity.activity, str, Toast.LENGTH_LONG).show();
					if (status > 0){
						// On success the reply is added locally instead of reloading the list. Its
						// time is the current epoch seconds, its content is the text saved by the
						// send button, and the user name comes from preferences.
						DocNoticeItem.DoctorSayCommentReply addComment = new DocNoticeItem.DoctorSayCommentReply();
						addComment.setTime(String.valueOf(System.currentTimeMillis()/1000));
						addComment.setContent(activity.replyContent);
						addComment.setUsername(new PreferencesHelper(activity.activity).getValue("login_username"));
						
						// rep_num is kept as a numeric string, so "4" becomes "5".
						activity.notices.get(activity.selectedPosition).setRep_num(String.valueOf(Integer.valueOf(activity.notices.get(activity.selectedPosition).getRep_num()) + 1));
						
						activity.notices.get(activity.selectedPosition).getRep().add(addComment);
						activity.adapter.notifyDataSetChanged();
						
						// Keeps the keyboard hidden after a successful reply.
						activity.setSoftInputModeResize();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}
}
