/*
 * Connects the detail screen's view fields to the views of its inflated layout, and clears them
 * again. ButterKnife.inject in the activity finds this injector by its class name and calls
 * inject. inject looks up each view by its resource id in the source, casts it to the field's type
 * and stores it straight into the activity's field. reset sets every one of those fields back to
 * null. inject must run after the layout is set, because each lookup is required and fails when
 * its id is absent.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.view.ScrollViewIncludeListView;

/**
 * Typed on T extends JiahaoOrderdetailActivity so it can write the activity's package-private view
 * fields directly. inject and reset list the same fields, so a field added to one must also be
 * added to the other.
 */
public class JiahaoOrderdetailActivity$$ViewInjector<T extends JiahaoOrderdetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Holds no state, so one instance can inject any number of targets.
     */
    public JiahaoOrderdetailActivity$$ViewInjector() {
    }

    /**
     * For each field, findRequiredView searches source for the id and throws, naming the quoted
     * field, when it is missing. castView then casts the view to the declared widget type and
     * again names the field if the view is of another type. The quoted description appears only in
     * those error messages. The assignments do not depend on each other, but the first failing
     * lookup stops every later field from being set.
     */
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The activity reads back the title text: it compares it with 已完成 to decide whether the
        // right-hand button is hidden.
        target.titleText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624177, "field \'tv_top_title\'"), 2131624177, "field \'tv_top_title\'");
        target.rightButton = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624179, "field \'btn_top_right\'"), 2131624179, "field \'btn_top_right\'");
        target.orderIdText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624280, "field \'tv_dingdanhao\'"), 2131624280, "field \'tv_dingdanhao\'");
        target.patientNameText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624281, "field \'tv_jiuzhenren\'"), 2131624281, "field \'tv_jiuzhenren\'");
        target.againText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624283, "field \'tv_again\'"), 2131624283, "field \'tv_again\'");
        target.illNameText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624282, "field \'tv_ill\'"), 2131624282, "field \'tv_ill\'");
        target.purposeText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624285, "field \'tv_yuyuemudi\'"), 2131624285, "field \'tv_yuyuemudi\'");
        target.lastHospitalText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624287, "field \'tv_lasthos\'"), 2131624287, "field \'tv_lasthos\'");
        target.describeText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624289, "field \'tv_describe\'"), 2131624289, "field \'tv_describe\'");
        // The scroll view and the list inside it are cast to their exact classes. A plain ListView
        // at the list's id would fail the ScrollViewIncludeListView cast.
        target.detailScrollView = (ScrollView)finder.castView((View)finder.findRequiredView(source, 2131624279, "field \'sv_jiahao_detail\'"), 2131624279, "field \'sv_jiahao_detail\'");
        target.imageListView = (ScrollViewIncludeListView)finder.castView((View)finder.findRequiredView(source, 2131624291, "field \'img_listview\'"), 2131624291, "field \'img_listview\'");
        target.plusTipText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624278, "field \'plus_info_toptip\'"), 2131624278, "field \'plus_info_toptip\'");
        // The activity later reads this row's visibility to decide whether to fill in the doctor
        // fields, so it must be the same view that the state switch shows.
        target.doctorInfoLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131625343, "field \'re_plus_info_doctorinfo\'"), 2131625343, "field \'re_plus_info_doctorinfo\'");
        target.statusLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131625355, "field \'lin_plus_status\'"), 2131625355, "field \'lin_plus_status\'");
        target.imageLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624290, "field \'rl_img\'"), 2131624290, "field \'rl_img\'");
        target.refuseLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131625365, "field \'li_plus_info_refuse\'"), 2131625365, "field \'li_plus_info_refuse\'");
        target.timeLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131625359, "field \'re_plus_info_time\'"), 2131625359, "field \'re_plus_info_time\'");
        target.placeLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131625362, "field \'re_plus_info_place\'"), 2131625362, "field \'re_plus_info_place\'");
        // The two expand rows each come as a layout, a label and an arrow, one set for the tip
        // block and one for the info block. The activity compares each label's text to decide
        // which way to toggle.
        target.tipExpandLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131624296, "field \'plus_tip_expand_rela\'"), 2131624296, "field \'plus_tip_expand_rela\'");
        target.needKnowText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624295, "field \'tv_plus_need_know_info\'"), 2131624295, "field \'tv_plus_need_know_info\'");
        target.tipExpandText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624297, "field \'plus_tip_expand\'"), 2131624297, "field \'plus_tip_expand\'");
        target.tipArrowImage = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131624298, "field \'plus_tip_img_arrow\'"), 2131624298, "field \'plus_tip_img_arrow\'");
        target.infoExpandLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131624292, "field \'plus_info_expand_rela\'"), 2131624292, "field \'plus_info_expand_rela\'");
        target.infoExpandText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624293, "field \'plus_info_expand\'"), 2131624293, "field \'plus_info_expand\'");
        target.infoArrowImage = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131624294, "field \'plus_info_img_arrow\'"), 2131624294, "field \'plus_info_img_arrow\'");
        // The block that the info expand row shows and hides.
        target.hintLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624284, "field \'lin_plus_hint\'"), 2131624284, "field \'lin_plus_hint\'");
        // From here on the fields belong to the doctor card and the status rows. Their ids must
        // still exist in the inflated layout even when those views start hidden, because every
        // lookup here is required.
        target.itemImage = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131625344, "field \'plus_item_img\'"), 2131625344, "field \'plus_item_img\'");
        target.addImage = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131625352, "field \'plus_add\'"), 2131625352, "field \'plus_add\'");
        target.privateDocImage = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131625353, "field \'plus_private_doc\'"), 2131625353, "field \'plus_private_doc\'");
        target.askImage = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131625354, "field \'plus_ask\'"), 2131625354, "field \'plus_ask\'");
        target.doctorNameText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131625345, "field \'plus_item_doctor_name\'"), 2131625345, "field \'plus_item_doctor_name\'");
        target.zcNameText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131625346, "field \'plus_item_zcname\'"), 2131625346, "field \'plus_item_zcname\'");
        target.hospitalText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131625347, "field \'plus_item_hospital\'"), 2131625347, "field \'plus_item_hospital\'");
        target.depNameText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131625349, "field \'plus_item_depname\'"), 2131625349, "field \'plus_item_depname\'");
        target.statusText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131625358, "field \'tv_plus_status\'"), 2131625358, "field \'tv_plus_status\'");
        target.timeText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131625361, "field \'tv_plus_time\'"), 2131625361, "field \'tv_plus_time\'");
        target.placeText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131625364, "field \'tv_plus_place\'"), 2131625364, "field \'tv_plus_place\'");
        target.refuseText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131625366, "field \'tv_plus_refuse\'"), 2131625366, "field \'tv_plus_refuse\'");
    }

    /**
     * Undoes inject by dropping every view reference set there, in the same order, so the activity
     * no longer holds them. Nothing else on the target is touched: the order item, order id and
     * parsed record stay as they were.
     */
    public void reset(T target) {
        target.titleText = null;
        target.rightButton = null;
        target.orderIdText = null;
        target.patientNameText = null;
        target.againText = null;
        target.illNameText = null;
        target.purposeText = null;
        target.lastHospitalText = null;
        target.describeText = null;
        target.detailScrollView = null;
        target.imageListView = null;
        target.plusTipText = null;
        target.doctorInfoLayout = null;
        target.statusLayout = null;
        target.imageLayout = null;
        target.refuseLayout = null;
        target.timeLayout = null;
        target.placeLayout = null;
        target.tipExpandLayout = null;
        target.needKnowText = null;
        target.tipExpandText = null;
        target.tipArrowImage = null;
        target.infoExpandLayout = null;
        target.infoExpandText = null;
        target.infoArrowImage = null;
        target.hintLayout = null;
        target.itemImage = null;
        target.addImage = null;
        target.privateDocImage = null;
        target.askImage = null;
        target.doctorNameText = null;
        target.zcNameText = null;
        target.hospitalText = null;
        target.depNameText = null;
        target.statusText = null;
        target.timeText = null;
        target.placeText = null;
        target.refuseText = null;
    }
}
