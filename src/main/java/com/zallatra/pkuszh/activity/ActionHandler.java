/*
 * Handles the point-balance reply in the quick-question flow of the doctor consult page. A
 * non-empty reply is parsed into a user, whose score and the doctor's ask price are passed to the
 * activity's pay dialog. An empty reply offers a retry that sends the same request back to this
 * handler.
 */
package com.zallatra.pkuszh.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

class ActionHandler extends Handler {

    final DocConsultpageActivity activity;

    ActionHandler(DocConsultpageActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                    // A null user means the reply could not be turned into a user, and it is
                    // reported as a server error. A user with no score brings up no dialog at all.
                    User user = UserReq.parseUser(activity.context, (String) msg.obj);
                    int mScore = 0;
                    if (user != null) {
                        if (user.getScore() != null) {
                            mScore = Integer.parseInt(user.getScore());
                            // The score and the stored ask price are compared as integers in the
                            // same units. For example, a score of 500 against a price of 800 leads
                            // to the recharge branch of showPayDialog.
                            activity.showPayDialog(mScore, Integer.parseInt(activity.DocAskInfo.getAsk_pri()), user);
                        }
                    } else {
                        Toast.makeText(activity.context, "服务器出错了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // 加载失败,弹窗重新加载
                    DialogManager.showConfirmDialog(activity.context,
                            activity.getString(R.string.loadServiceDetailFailure),
                            "加载失败，是否重新加载?", activity.getString(R.string.cancel),
                            activity.getString(R.string.confirm),
                            new OnCustomClickListener() {
                                @Override
                                public void onClick(CustomAlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            },
                            new OnCustomClickListener() {
                                @Override
                                public void onClick(CustomAlertDialog dialog) {
                                    // Retry sends the score request again with this same handler,
                                    // so its reply comes back through this case.
                                    UserReq.requestScoreDefault(activity.context, true, activity.actionHandler);
                                    dialog.dismiss();
                                }
                            }
                    );
                }
                break;
        }
    }
}
