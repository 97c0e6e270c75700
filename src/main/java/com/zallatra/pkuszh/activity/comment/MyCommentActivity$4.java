/*
 * Receives request results for MyCommentActivity and updates its views. Messages with what 0 carry
 * the summary JSON: a status above zero fills the total badge and builds the tabs at the page
 * named by list.type, otherwise the server's msg is toasted. Messages with what 1 carry the
 * commented list, which replaces the list data on page 1 and is appended on later pages. In both
 * cases an empty or null body opens a confirm dialog whose listeners either finish the activity or
 * retry the request.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallatra.pkuszh.entity.CommentItem;
import com.zallatra.pkuszh.request.MyCommentReq;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class MyCommentActivity$4 extends Handler {
    final MyCommentActivity activity;

    MyCommentActivity$4(MyCommentActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch(message.what) {
        case 0:
            // Stops the list's refresh and load-more states first, whatever branch follows.
            this.activity.commentListView.stopRefresh();
            this.activity.commentListView.stopLoadMore();
            // The activity field is set in onCreate; while it is null nothing else is done for
            // this message.
            if(this.activity.activity != null) {
                String result = (String)message.obj;
                if(!StringUtils.isEmptyOrNull(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The JSON must hold an int status; a missing key throws JSONException,
                        // which is only printed.
                        if(jsonObject.getInt("status") > 0) {
                            jsonObject = jsonObject.getJSONObject("data");
                            // total arrives as a string: "3" is shown and makes the badge visible,
                            // "0" is shown but hidden, and an empty value just hides it.
                            if(!StringUtils.isEmptyOrNull(jsonObject.getString("total"))) {
                                this.activity.totalCountView.setText(jsonObject.getString("total"));
                                if(Integer.valueOf(jsonObject.getString("total")).intValue() > 0) {
                                    this.activity.totalCountView.setVisibility(View.VISIBLE);
                                } else {
                                    this.activity.totalCountView.setVisibility(View.GONE);
                                }
                            } else {
                                this.activity.totalCountView.setVisibility(View.GONE);
                            }

                            // list is read from inside data; without a type key the first tab
                            // opens, since setupTabs maps 0 to page 0.
                            jsonObject = jsonObject.getJSONObject("list");
                            if(jsonObject.has("type")) {
                                this.activity.setupTabs(jsonObject.getInt("type"));
                            } else {
                                this.activity.setupTabs(0);
                            }
                        } else {
                            // A status of 0 or below shows the server's msg text as a short toast.
                            Toast.makeText(this.activity.activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The prompt asks whether to fetch the pending-visit information again; $4$1
                    // finishes the activity and $4$2 retries requestThanksList.
                    DialogManager.showConfirmDialog(this.activity.activity, this.activity.getString(2131165919), "获取待点评就诊信息失败，是否重新获取?", this.activity.getString(2131165339), this.activity.getString(2131165400), new MyCommentActivity$4$1(this), new MyCommentActivity$4$2(this));
                }
            }
            break;
        case 1:
            this.activity.commentListView.stopRefresh();
            this.activity.commentListView.stopLoadMore();
            String result = (String)message.obj;
            if(!StringUtils.isEmptyOrNull(result)) {
                Iterator iterator;
                CommentItem commentItem;
                // currentPage is 1 after onCreate, after the radio toggle and before any
                // load-more, so this branch rebuilds the list from scratch.
                if(this.activity.currentPage == 1) {
                    this.activity.hasCommentItems = MyCommentReq.parseCommentList(this.activity.activity, result, "hascomment");
                    if(this.activity.hasCommentItems != null && this.activity.hasCommentItems.size() > 0) {
                        this.activity.emptyHintView.setVisibility(View.GONE);
                        this.activity.commentListView.setVisibility(View.VISIBLE);
                        // The adapter reads hasCommentItems directly, so a new one is built here
                        // to show the freshly parsed list.
                        this.activity.commentAdapter = new MyCommentActivity$MyhasCommentAdapter(this.activity);
                        this.activity.commentListView.setAdapter(this.activity.commentAdapter);
                        // Load-more is enabled only when exactly 10 items arrive, treating a full
                        // page as a sign more may follow; 7 items, for example, disables it.
                        if(this.activity.hasCommentItems.size() == 10) {
                            this.activity.commentListView.setPullLoadEnable(true);
                        } else {
                            this.activity.commentListView.setPullLoadEnable(false);
                        }
                    } else {
                        // A null or empty parse result hides the list, shows the empty hint and
                        // turns paging off.
                        this.activity.commentListView.setVisibility(View.GONE);
                        this.activity.emptyHintView.setVisibility(View.VISIBLE);
                        this.activity.commentListView.setPullLoadEnable(false);
                    }
                } else {
                    this.activity.refreshedCommentItems = MyCommentReq.parseCommentList(this.activity.activity, result, "hascomment");
                    // Later pages are appended in order to hasCommentItems and the existing
                    // adapter is notified; an empty page turns load-more off and toasts that
                    // nothing more can be loaded.
                    if(this.activity.refreshedCommentItems.size() > 0) {
                        iterator = this.activity.refreshedCommentItems.iterator();

                        while(iterator.hasNext()) {
                            commentItem = (CommentItem)iterator.next();
                            this.activity.hasCommentItems.add(commentItem);
                        }

                        // Unlike the first page, any non-empty later page re-enables load-more,
                        // even one with fewer than 10 items.
                        this.activity.commentListView.setPullLoadEnable(true);
                        this.activity.commentAdapter.notifyDataSetChanged();
                    } else {
                        this.activity.commentListView.setPullLoadEnable(false);
                        Toast.makeText(this.activity.activity, "不能加载更多了", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Same dialog pattern as case 0, asking whether to fetch the commented information
                // again; $4$3 finishes and $4$4 re-requests page "1".
                DialogManager.showConfirmDialog(this.activity.activity, this.activity.getString(2131165919), "获取已点评信息失败，是否重新获取?", this.activity.getString(2131165339), this.activity.getString(2131165400), new MyCommentActivity$4$3(this), new MyCommentActivity$4$4(this));
            }
        }

    }
}
