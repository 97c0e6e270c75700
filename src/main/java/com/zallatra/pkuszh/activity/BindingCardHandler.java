/*
 * Dispatches the replies to BindingCardActivity's requests on msg.what and writes the results
 * straight into the activity's fields. Bind and unbind replies are parsed as JSON with "status"
 * and "msg". A positive status sets isSuccess and opens a confirm dialog whose OK listener depends
 * on the code; any other status toasts the message. The member-list reply fills users, memberCount
 * and a new GvAdapter, then installs the grid's click listener. An empty list reply instead opens
 * a cancel-or-retry dialog.
 */
package com.zallatra.pkuszh.activity;

import android.os.Handler;
import android.os.Message;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies of BindingCardActivity's requests, by the code each passes: 0 bind, 1 the member list
 * (getUserCard, or getUserInfo on a retry), 2 unbind.
 */
class BindingCardHandler extends Handler {
    /**
     * This strong reference is how the handler reads and writes the activity's package fields:
     * users, memberCount, adapter, gridView and isSuccess.
     */
    final BindingCardActivity activity;

    BindingCardHandler(BindingCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String reply = (String) msg.obj;
        switch (msg.what) {
            case 0:
            case 2:
                // An empty or null reply counts as a failed request and only produces a toast; no
                // dialog opens and isSuccess is left as it was.
                if (StringUtils.isEmptyOrNull(reply)) {
                    Logger.showShortToast(activity, activity.getString(R.string.loading_failed));
                    break;
                }
                try {
                    JSONObject json = new JSONObject(reply);
                    String message = json.getString("msg");
                    if (json.getInt("status") > 0) {
                        // A bind hands the result back per entry mode; an unbind goes back to the
                        // member's edit screen.
                        activity.isSuccess = msg.what == 0;
                        DialogManager.showConfirmDialog(activity, activity.getString(R.string.dialog_title), message,
                                "", activity.getString(R.string.ok), null, msg.what == 0
                                        ? new BindingCardExitListener(this) : new BindingCardEditMemberListener(this));
                    } else {
                        Logger.showShortToast(activity, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.showShortToast(activity, activity.getString(R.string.loading_failed));
                }
                break;
            case 1:
                // Unlike codes 0 and 2, a failed member-list load gets a two-button dialog rather
                // than a toast.
                if (StringUtils.isEmptyOrNull(reply)) {
                    DialogManager.showConfirmDialog(activity, activity.getString(R.string.dialog_title),
                            activity.getString(R.string.loading_failed), activity.getString(R.string.cancel),
                            activity.getString(R.string.retry), new BindingCardFinishListener(this),
                            new BindingCardRefreshListener(this));
                    break;
                }
                activity.users = UserReq.parseUserListGson(activity, reply);
                // memberCount is a snapshot of the list size taken when the reply is parsed.
                activity.memberCount = activity.users.size();
                // The adapter is created only after users is assigned, because GvAdapter reads
                // activity.users on every count, item and view call.
                activity.adapter = new GvAdapter(activity);
                activity.gridView.setAdapter(activity.adapter);
                activity.gridView.setOnItemClickListener(new BindingCardMemberSelectListener(this));
                break;
            default:
                break;
        }
    }
}
