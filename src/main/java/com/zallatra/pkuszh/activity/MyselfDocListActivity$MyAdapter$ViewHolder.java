/*
 * Holds the widgets of one doc-list row so getView can reuse them. The constructor binds all nine
 * fields from the row view through ButterKnife.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 *  view holder
 */
public class MyselfDocListActivity$MyAdapter$ViewHolder {
    /**
     * 头像
     */
    ImageView avatar;
    /**
     * 购买时间
     */
    TextView buyDate;
    /**
     * 医生科室
     */
    TextView department;
    /**
     * 医生名字
     */
    TextView doctorName;
    /**
     * 医生医院
     */
    TextView hospital;
    /**
     * 新消息标示
     */
    TextView newMsgTag;
    /**
     * 有效期
     */
    TextView validity;
    /**
     * vip 提示
     */
    TextView vipTag;
    /**
     * 头衔
     */
    TextView title;
  final MyselfDocListActivity$MyAdapter adapter;
  
  public MyselfDocListActivity$MyAdapter$ViewHolder(MyselfDocListActivity$MyAdapter adapter, View peerView)
  {
    this.adapter = adapter;
    // Binding happens once per inflated row; a recycled row reuses the holder kept in its tag.
    ButterKnife.inject(this, peerView);
  }
}
