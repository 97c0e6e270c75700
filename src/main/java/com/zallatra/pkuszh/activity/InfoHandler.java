/*
 * Applies the network replies of the doctor consult page to its activity, choosing the work by
 * message code. The doctor-details reply fills the header and then requests comments. The follow
 * reply flips the follow state, adjusts the shown fan count and caches the result. The comment
 * reply builds the type filter once and then either replaces or extends the list the adapter
 * reads. The question reply opens the consultation flow. Each branch reads a JSON string from
 * msg.obj, writes the activity's fields directly and only prints JSON errors.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.ConsultDocInfo_AskItem;
import com.zallatra.pkuszh.entity.DocDetal;
import com.zallatra.pkuszh.entity.DoctorZixunModel;
import com.zallatra.pkuszh.request.UserCommentReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.Arith;
import com.zallatra.pkuszh.util.AsynImageLoader;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import org.json.JSONException;
import org.json.JSONObject;

class InfoHandler extends Handler {

    final DocConsultpageActivity activity;

    InfoHandler(DocConsultpageActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        JSONObject jsb;
        JSONObject jsbData;
        JSONObject jsbMsg;

        switch (msg.what) {
            // Doctor details: only a positive status with a data object updates the page, and
            // anything else leaves the header as it was. A successful reply ends by requesting
            // unfiltered comments for the current page, which come back here with code 2.
            case 0: {
                if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                    try {
                        jsbMsg = new JSONObject((String) msg.obj);
                        if (jsbMsg.getInt("status") > 0) {
                            if (!jsbMsg.isNull("data")) {
                                jsbData = jsbMsg.getJSONObject("data");
                                Gson gson = new GsonBuilder().create();
                                // Replaces the activity's placeholder, so every later click and
                                // request on the page uses these server values.
                                activity.DocAskInfo = gson.fromJson(jsbData.toString(), ConsultDocInfo_AskItem.class);

                                AsynImageLoader.displayImage(activity.context, activity.DocAskInfo.getImage(), activity.doctorAvatar);

                                activity.depNameText.setText(activity.DocAskInfo.getDep_name());
                                activity.doctorNameText.setText(activity.DocAskInfo.getDoctor_name());
                                activity.unitNameText.setText(activity.DocAskInfo.getUnit_name());
                                activity.expertText.setText(activity.DocAskInfo.getExpert());
                                //点击跳转到医生简介
                                activity.expertText.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent expertIntent = new Intent(activity.context, DoctorjieshaoActivity.class);
                                        DocDetal item = new DocDetal();
                                        item.setDoctor_name(activity.DocAskInfo.getDoctor_name());
                                        item.setExpert(activity.DocAskInfo.getExpert());
                                        item.setDetail(activity.DocAskInfo.getDetail());
                                        expertIntent.putExtra("item", item);
                                        //隐藏收藏功能
                                        expertIntent.putExtra("hideCollection", true);
                                        Until.setViewAlpha(activity.titleBar, 255);
                                        // Opens the introduction screen with request code 20. The
                                        // title bar is made opaque first, as on the other
                                        // navigation paths.
                                        activity.startActivityForResult(expertIntent, 20);
                                    }
                                });
                                activity.titleText.setText(activity.DocAskInfo.getZc_name());
                                // The stored price is divided by 100 for display, the same scale
                                // showPayDialog uses for its message.
                                activity.priceText.setText(Arith.divideDoublesDefaultScale(Double.valueOf(activity.DocAskInfo.getAsk_pri()), 100.0) + "");
                                // A pay count of zero or less leaves the count text empty.
                                if (Integer.valueOf(activity.DocAskInfo.getAsk_pay_num()) > 0) {
                                    Until.logObject((Object) activity.DocAskInfo.getAsk_pay_num());
                                    activity.payNumText.setText(activity.getResources().getString(R.string.pay_num, activity.DocAskInfo.getAsk_pay_num()));
                                } else {
                                    activity.payNumText.setText("");
                                }

                                // A cached follow state for this same doctor, written by a recent
                                // follow reply, is preferred over the reply's values. Otherwise, a
                                // collect value of "1" means followed, and the fan count comes
                                // from the details.
                                ACache aCache = ACache.get(activity.context);
                                String fans = aCache.getAsString("fans");
                                String collection = aCache.getAsString("collection");
                                String fans_docid = aCache.getAsString("fans_docid");
                                // 先用缓存比对,置顶关注和粉丝状态
                                if (fans != null && collection != null && fans_docid.equals(activity.DocAskInfo.getDoctor_id())) {
                                    activity.collectText.setText(collection);
                                    activity.fansText.setText(activity.getResources().getString(R.string.fans_count, fans));

                                    if (collection.equals("已关注")) {
                                        activity.collected = true;
                                    } else {
                                        activity.collected = false;
                                    }

                                } else {
                                    // 根据粉丝接口，得到关注状态和粉丝数
                                    if (jsbData.getString("collect").equals("1")) {
                                        activity.collected = true;
                                        activity.collectText.setText("已关注");
                                    } else {
                                        activity.collected = false;
                                        activity.collectText.setText("关  注");
                                    }
                                    activity.fansText.setText(activity.getResources().getString(R.string.fans_count, activity.DocAskInfo.getFans()));
                                }


                                //请求评论列表，不刷新
                                UserCommentReq.requestThkList(activity.context, activity.doctorItem.getUnit_id(), activity.doctorItem.getDep_id(), activity.doctorItem.getDoctor_id(), "", String.valueOf(activity.page), false, activity.infoHandler, 2);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            }
            case 1:// 关注
                if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                    try {
                        jsb = new JSONObject((String) msg.obj);
                        if (jsb.getInt("status") > 0) {

                            // The follow toggled on the server, so the local state is flipped
                            // before the counts are adjusted.
                            activity.collected = activity.collected ? false : true;

                            ACache aCache = ACache.get(activity.context);
                            String collection = aCache.getAsString("collection");
                            String fans_docid = aCache.getAsString("fans_docid");
                            // With a cached entry for this doctor, the count is adjusted from the
                            // cached values according to the cached label. A cached followed label
                            // with 10 fans becomes 9 with the follow label, and any other label
                            // becomes 11 and followed.
                            int fans = 0;
                            // 接收fans数, 判断置顶状态是否有缓存数据可比对
                            if (collection != null && fans_docid.equals(activity.DocAskInfo.getDoctor_id())) {
                                fans = Integer.valueOf(aCache.getAsString("fans"));
                                if (collection.equals("已关注")) {
                                    fans--;
                                    activity.fansText.setText(activity.getResources().getString(R.string.fans_count, fans));
                                    activity.collectText.setText("关  注");
                                } else {
                                    fans++;
                                    activity.fansText.setText(activity.getResources().getString(R.string.fans_count, fans));
                                    activity.collectText.setText("已关注");
                                }
                                activity.DocAskInfo.setFans("" + fans); // 赋给自身数据
                            } else {
                                // Without a cache entry, the details' fan count moves with the new
                                // state. For example, 10 becomes 11 when now followed and 9 when
                                // not.
                                fans = Integer.valueOf(activity.DocAskInfo.getFans());
                                if (activity.collected) {
                                    fans++;
                                    activity.fansText.setText(activity.getResources().getString(R.string.fans_count, fans));
                                    activity.DocAskInfo.setFans("" + fans);

                                    activity.collectText.setText("已关注");
                                } else {
                                    fans--;
                                    activity.fansText.setText(activity.getResources().getString(R.string.fans_count, fans));
                                    activity.DocAskInfo.setFans("" + fans);

                                    activity.collectText.setText("关  注");
                                }
                            }
                            // 缓存关注和粉丝数，status
                            aCache.put("fans", "" + fans, 60 * 1);
                            // The new count, the label now on screen and the doctor id are cached
                            // together with a time argument of 60. onRestart and a later details
                            // reply can then reuse them.
                            aCache.put("collection", "" + activity.collectText.getText(), 60 * 1);
                            aCache.put("fans_docid", activity.DocAskInfo.getDoctor_id(), 60 * 1);
                        } else {
                            Toast.makeText(activity.context, "关注失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 2: // 评论刷新请求
                try {
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        // Parsing into a JSONObject first means a body that is not JSON throws and
                        // is only printed, before the comment parser runs.
                        jsb = new JSONObject((String) msg.obj);
                        activity.userComment = UserCommentReq.parseUserComment(activity.context, (String) msg.obj);
                        //初始化选择消息选择器以及第一次加载时的滚动
                        if (activity.firstLoad) {
                            // The filter spinner is built only from the first comment reply.
                            // firstLoad is cleared even when its type list is missing, so no later
                            // reply builds it.
                            String list_type = activity.userComment.getList_type();
                            if (list_type != null) {
                                activity.initTypeSpinner(list_type);// 生成spinner
                                activity.scrollView.smoothScrollTo(0, 0); // 滑动到顶部
                            }
                            activity.firstLoad = false;
                        }

                        // 如果是第一页
                        if (activity.page == 1) {
                            // Page 1, from the initial load or a filter change, replaces the
                            // totals and the list. An empty first page shows the no-data text and
                            // hides the list.
                            if (activity.userComment.getFavor() != null && !activity.userComment.getFavor().equals("")) {
                                activity.favorText.setText(activity.userComment.getFavor());
                                activity.totalText.setText(activity.userComment.getTotal());
                            } else {
                                activity.favorText.setText("0");
                                activity.totalText.setText("0");
                            }
                            if (activity.userComment.getUsercommentList() != null && activity.userComment.getUsercommentList().size() > 0) {
                                // Assigning the field is enough because the adapter reads
                                // activity.comments on each call.
                                activity.comments = activity.userComment.getUsercommentList();
                                activity.commentAdapter.notifyDataSetChanged();
                                activity.commentList.setVisibility(View.VISIBLE);
                                activity.emptyText.setVisibility(View.GONE);

                            } else {
                                activity.emptyText.setVisibility(View.VISIBLE);
                                activity.commentList.setVisibility(View.GONE);
                            }
                        } else {
                            // Later pages are appended to the existing list. An empty page only
                            // tells the user there is nothing more, and page stays at its advanced
                            // value.
                            activity.pageComments = activity.userComment.getUsercommentList();
                            if (activity.pageComments.size() > 0) {
                                for (int i = 0; i < activity.pageComments.size(); i++) {
                                    activity.comments.add(activity.pageComments.get(i));
                                }
                                activity.commentAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(activity.context,"不能加载更多了", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(activity.context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // Question submitted: a positive status with data carries the new ask id, which is
                // sent with the doctor id to ZixunFlowOneActivity. A non-positive status shows the
                // server's msg text.
                if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                    try {
                        jsbMsg = new JSONObject((String) msg.obj);
                        if (jsbMsg.getInt("status") > 0) {
                            if (!jsbMsg.isNull("data")) {
                                JSONObject data = jsbMsg.getJSONObject("data");
                                DoctorZixunModel docAskRes = new DoctorZixunModel();
                                docAskRes.setAsk_id(data.getString("ask_id"));
                                docAskRes.setDoctor_id(activity.DocAskInfo.getDoctor_id());
                                Intent dialogIntent = new Intent(activity.context, ZixunFlowOneActivity.class);
                                dialogIntent.putExtra("doctorZixunModel", docAskRes);
                                Until.setViewAlpha(activity.titleBar, 255);
                                activity.startActivity(dialogIntent);
                            }
                        } else {
                            Toast.makeText(activity.context, jsbMsg.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity.context, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
