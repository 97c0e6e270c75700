/*
 * Shows the account's members in a grid whose last entry, outside edit mode, is a blank User drawn
 * as the add cell. onResume and successful child screens ask UserReq for the list, and the
 * handler's case 1 parses the reply into members and calls addMember to append that placeholder.
 * Case 2 handles a delete reply by removing the entry at deletePosition, which the delete click
 * sets just before sending the request. toggleEditMode removes the placeholder on entering edit
 * mode and restores it on leaving, and GvAdapter redraws from members and editMode after each
 * notifyDataSetChanged.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.view.ScrollViewIncludeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberListActivity extends BaseActivity {

	/**
	 * These view fields are filled by ButterKnife.inject in onCreate and are null until then.
	 */
	TextView backButton;

	TextView titleView;

	TextView editButton;

	ScrollViewIncludeListView memberListView;

	TextView memberNumView;

	/**
	 * Position of the most recently clicked delete icon; the case 2 reply removes whatever entry
	 * sits there when it arrives.
	 */
	int deletePosition;
	MemberListActivity activity;
	List<User> members;
	GvAdapter adapter;

	boolean editMode = false;

	/**
	 * Reset to members.size() after each change to the list, so outside edit mode it counts the
	 * placeholder and the real member count is memberCount - 1.
	 */
	int memberCount;

	/**
	 * msg.obj carries the raw reply string, and an empty or null string is treated as a failed
	 * request; what 2 matches the code passed with the delMember request.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					members = UserReq.parseUserListGson(activity,
							(String) msg.obj);
					// A freshly parsed list still needs its placeholder, so edit mode is left and
					// the button label reset before addMember appends it.
					editMode = false;
					editButton.setText(getString(R.string.edit));
					addMember();

				} else {
					// Cancel closes the screen, while OK repeats the same list request and routes
					// the reply back into case 1.
					DialogManager.showConfirmDialog(activity, getString(R.string.dialog_title),
							"获取成员失败，是否重新获取", getString(R.string.dialog_cancle),
							getString(R.string.dialog_ok),
							new CustomAlertDialog.OnCustomClickListener() {
								@Override
								public void onClick(CustomAlertDialog alertDialog) {
									finish();
									alertDialog.dismiss();

								}
							}, new CustomAlertDialog.OnCustomClickListener() {
								@Override
								public void onClick(CustomAlertDialog alertDialog) {
									UserReq.requestUserInfoType1(activity,
											true, handler);
									alertDialog.dismiss();
								}
							});
				}
				break;
			case 2:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						JSONObject jsonObject = new JSONObject((String) msg.obj);
						String message = jsonObject.getString("msg");
						int status = jsonObject.getInt("status");
						// A positive status means the server deleted the member, so the same entry
						// is removed locally and the grid redrawn.
						if (status > 0) {
							members.remove(deletePosition);
							memberCount = members.size();
							adapter.notifyDataSetChanged();
							// Edit mode has no placeholder, so memberCount equals the real
							// members: with 2 left the label shows 2 and 3 - 2 = 1 free slot, and
							// 0 members falls to the else branch and shows 0, 0.
							if (memberCount >= 1 && memberCount <= 3) {
								memberNumView.setText(String.format(
										getString(R.string.num_of_member),
										memberCount, 3 - memberCount));
							} else {
								memberNumView.setText(String.format(
										getString(R.string.num_of_member),
										memberCount, 0));
							}
						}
						// The server's message is shown whether or not the delete succeeded.
						Until.showToast(activity, message);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				break;
			default:
				break;
			}

		}
	};

	private void initViews() {
		titleView.setText(getString(R.string.member_mana));

		editButton.setText(getString(R.string.edit));

		memberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Taps do nothing in edit mode; deleting goes through each cell's own delete icon.
				if (!editMode) {
					// Only the last position is the add cell, so with 3 entries positions 0 and 1
					// open MemEditActivity with request code 10.
					if (position < (memberCount - 1)) {
						User user = members.get(position);
						Intent intent = new Intent(activity,
								MemEditActivity.class);
						intent.putExtra("item", user);
						intent.putExtra("type", "from_MemberListActivity");
						startActivityForResult(intent, 10);
					} else {
						// memberCount 4 means 3 real members plus the placeholder; the hint then
						// reports 3 as the limit.
						if (memberCount >= 4) {
							Until.showToast(
									activity,
									String.format(
											getString(R.string.member_count_limit_hint),
											memberCount - 1));
						} else {
							Intent intent = new Intent(activity,
									MemAddActivity.class);
							startActivityForResult(intent, 11);
						}
					}
				}
			}
		});
	}

	public void goBack() {
		finish();
	}

	/**
	 * Entering edit mode drops the last entry, which must be the placeholder, so the grid shows
	 * only real members; leaving appends a new blank User in its place.
	 */
	public void toggleEditMode() {
		if (!editMode) {
			members.remove(members.size() - 1);
			memberCount = members.size();
			editButton.setText(getString(R.string.ok));
		} else {
			members.add(new User());
			memberCount = members.size();
			editButton.setText(getString(R.string.edit));
		}
		editMode = !editMode;
		adapter.notifyDataSetChanged();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 10, 11 and 1000 with RESULT_OK all reload the whole list rather than
		// patching it locally.
		if (resultCode == RESULT_OK) {
			if (requestCode == 10 || requestCode == 11
					|| requestCode == 1000) {
				UserReq.requestUserInfoType1(activity, true, handler);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_list);
		// Injection must run before initViews, which writes to titleView, editButton and
		// memberListView.
		ButterKnife.inject(this);
		activity = this;
		// members is created before the adapter is attached, so getCount never reads a null list.
		members = new ArrayList<User>();
		initViews();

		adapter = new GvAdapter();
		memberListView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is fetched again every time the screen comes to the front, including on first
		// start.
		UserReq.requestUserInfoType1(activity, true, handler);
	}

	private boolean isUserInfoComplete() {
		// Reads the first entry, which exists here because addMember has just appended the
		// placeholder.
		User user = members.get(0);
		return (!StringUtils.isEmptyOrNull(user.getTruename())
				&& !StringUtils.isEmptyOrNull(user.getSex())
				&& !StringUtils.isEmptyOrNull(user.getCard_type()) && !StringUtils.isEmptyOrNull(user
				.getCard()));
	}

	// Appends an empty placeholder entry that is shown as the "add member" cell
	final void addMember() {
		members.add(new User());
		memberCount = members.size();
		adapter.notifyDataSetChanged();
		if (!isUserInfoComplete()) {
		}
		// memberCount includes the placeholder: 2 real members give memberCount 3 and the label 2,
		// 4 - 3 = 1, while above 4 the free count is clamped to 0.
		if (memberCount <= 4) {
			memberNumView.setText(String.format(
					getString(R.string.num_of_member), memberCount - 1,
					4 - memberCount));
		} else {
			memberNumView.setText(String.format(
					getString(R.string.num_of_member), memberCount - 1, 0));
		}
		// Editing is offered only once a list has loaded.
		editButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Reads the enclosing activity's members and editMode on every bind, so callers change those
	 * first and then call notifyDataSetChanged.
	 */
	public class GvAdapter extends BaseAdapter {

		public GvAdapter() {
			super();
		}

		@Override
		public int getCount() {
			return members.size();
		}

		@Override
		public Object getItem(int position) {
			return members.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			int count = members.size();
			// A recycled cell already carries its holder in the tag, so only new cells are
			// inflated and injected.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.layout_item_member_grid, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}

			final User user = members.get(position);
			if (user != null) {
				if (!editMode) {
					holder.deleteView.setVisibility(View.GONE);
					// Outside edit mode the last position is the blank placeholder and shows only
					// the add icon.
					if (position == (count - 1)) {
						holder.addView.setVisibility(View.VISIBLE);
						holder.defaultPatientView.setVisibility(View.GONE);
						holder.nameView.setVisibility(View.GONE);

					} else {
						// A default member is marked only when is_default is exactly "1".
						if (user.getIs_default() != null
								&& user.getIs_default().equals("1")) {
							holder.defaultPatientView.setVisibility(View.VISIBLE);
						} else {
							holder.defaultPatientView.setVisibility(View.GONE);
						}
						holder.addView.setVisibility(View.GONE);
						holder.nameView.setVisibility(View.VISIBLE);
						holder.nameView.setText(user.getTruename());
					}
				} else {
					// Position 0 never gets a delete icon, so the first member cannot be removed
					// from this grid.
					if (position > 0) {
						if (user.getIs_default() != null
								&& user.getIs_default().equals("1")) {
							holder.defaultPatientView.setVisibility(View.VISIBLE);
						} else {
							holder.defaultPatientView.setVisibility(View.GONE);
						}
						holder.deleteView.setVisibility(View.VISIBLE);
						holder.addView.setVisibility(View.GONE);
						holder.nameView.setVisibility(View.VISIBLE);
						holder.nameView.setText(user.getTruename());
						// The listener is rebound on each bind because it captures this cell's
						// position and user, which change when the view is recycled.
						holder.deleteView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								PreferencesHelper preferencesHelper = new PreferencesHelper(
										activity);
								Map<String, String> params = new HashMap<String, String>();
								params.put("city_id",
										preferencesHelper.getValue("city_id"));
								params.put("f_id",
										preferencesHelper.getValue("f_id"));
								params.put("member_id", user.getMember_id());
								deletePosition = position;
								// Request code 2 sends the reply to the handler's case 2, which
								// removes the entry at deletePosition.
								ConnectionUntil.requestWithMap(activity,
										params, "delMember", "user", 2, true,
										handler);

							}
						});
					} else {
						holder.deleteView.setVisibility(View.GONE);
						holder.addView.setVisibility(View.GONE);
						holder.nameView.setVisibility(View.VISIBLE);
						holder.nameView.setText(user.getTruename());
					}
				}
			}
			return convertView;
		}

		class ViewHolder {

			TextView nameView;

			TextView defaultPatientView;

			ImageView deleteView;

			ImageView addView;

			ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}

		}

	}
}
