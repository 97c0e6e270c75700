/*
 * Looks up each required view of a DocHomepageActivity by resource id, casts it to its widget type
 * and stores it in a field of the activity, then attaches click listeners $1 to $9 that forward to
 * activity methods. inject must run after the activity's layout exists, because every lookup is
 * required. reset undoes the field assignments so the activity no longer holds view references.
 * The string passed with each id only labels the view in the error raised when the view is missing
 * or of the wrong type.
 */
package com.zallatra.pkuszh.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.view.roundedimageview.RoundedImageView;
import com.zallatra.pkuszh.view.scrollview.ObservableScrollView;

// Binds the views and click handlers of DocHomepageActivity.
public class DocHomepageActivity$$ViewInjector<T extends DocHomepageActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * Runs the lookups in a fixed order and reuses the single view variable, so each
   * setOnClickListener must come right after its own findRequiredView, before view is reassigned.
   * If any id is absent, findRequiredView throws and the fields after it stay unset.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T activity, Object source)
  {
    // The view stored as titleText gets listener $1, which calls closePage. Each listener is built
    // with this injector and the activity so that it can reach the activity later.
    View view = finder.findRequiredView(source, 2131624685, "field 'tvTopBack' and method 'goBack'");
    activity.titleText = ((TextView)finder.castView(view, 2131624685, "field 'tvTopBack'"));
    view.setOnClickListener(new DocHomepageActivity$$ViewInjector$1(this, activity));
    // The view stored as subtitleText gets listener $2, which calls checkApplication.
    view = finder.findRequiredView(source, 2131624980, "field 'tvTopShare' and method 'goShare'");
    activity.subtitleText = ((TextView)finder.castView(view, 2131624980, "field 'tvTopShare'"));
    view.setOnClickListener(new DocHomepageActivity$$ViewInjector$2(this, activity));
    // The avatar, name, zcNameText and fans views are bound for display only, with no click
    // listener.
    view = finder.findRequiredView(source, 2131624981, "field 'civDocHomeImg'");
    activity.avatarView = ((RoundedImageView)finder.castView(view, 2131624981, "field 'civDocHomeImg'"));
    view = finder.findRequiredView(source, 2131624984, "field 'tvDocName'");
    activity.nameText = ((TextView)finder.castView(view, 2131624984, "field 'tvDocName'"));
    view = finder.findRequiredView(source, 2131624985, "field 'tvDocTitle'");
    activity.zcNameText = ((TextView)finder.castView(view, 2131624985, "field 'tvDocTitle'"));
    view = finder.findRequiredView(source, 2131624986, "field 'tvDocFuns'");
    activity.fansText = ((TextView)finder.castView(view, 2131624986, "field 'tvDocFuns'"));
    // The view stored as attentionText gets listener $3, which calls followDoctor.
    view = finder.findRequiredView(source, 2131624987, "field 'tvDocAttention' and method 'goAttention'");
    activity.attentionText = ((TextView)finder.castView(view, 2131624987, "field 'tvDocAttention'"));
    view.setOnClickListener(new DocHomepageActivity$$ViewInjector$3(this, activity));
    view = finder.findRequiredView(source, 2131624994, "field 'tvDocGood'");
    activity.expertText = ((TextView)finder.castView(view, 2131624994, "field 'tvDocGood'"));
    // The toggle stored as expertToggle gets listener $4 for toggleExpertText, while expertText
    // itself gets no listener.
    view = finder.findRequiredView(source, 2131624995, "field 'tvDocGoodOpen' and method 'openDocGood'");
    activity.expertToggle = ((TextView)finder.castView(view, 2131624995, "field 'tvDocGoodOpen'"));
    view.setOnClickListener(new DocHomepageActivity$$ViewInjector$4(this, activity));
    // The radio group and its four buttons are only stored, and this method attaches no listener
    // to any of them.
    view = finder.findRequiredView(source, 2131624996, "field 'rgGroup'");
    activity.tabGroup = ((RadioGroup)finder.castView(view, 2131624996, "field 'rgGroup'"));
    view = finder.findRequiredView(source, 2131624997, "field 'rbRegistration'");
    activity.infoRadio = ((RadioButton)finder.castView(view, 2131624997, "field 'rbRegistration'"));
    view = finder.findRequiredView(source, 2131624998, "field 'rbPlus'");
    activity.scheduleRadio = ((RadioButton)finder.castView(view, 2131624998, "field 'rbPlus'"));
    view = finder.findRequiredView(source, 2131624999, "field 'rbConsultation'");
    activity.askRadio = ((RadioButton)finder.castView(view, 2131624999, "field 'rbConsultation'"));
    view = finder.findRequiredView(source, 2131625000, "field 'rbPrvDoctor'");
    activity.vipRadio = ((RadioButton)finder.castView(view, 2131625000, "field 'rbPrvDoctor'"));
    // contentContainer and the price, thanks, ask-price and remind texts are display-only fields.
    view = finder.findRequiredView(source, 2131625001, "field 'llDocHomePageContent'");
    activity.contentContainer = ((LinearLayout)finder.castView(view, 2131625001, "field 'llDocHomePageContent'"));
    view = finder.findRequiredView(source, 2131625003, "field 'tvCommentTitle'");
    activity.priceText = ((TextView)finder.castView(view, 2131625003, "field 'tvCommentTitle'"));
    view = finder.findRequiredView(source, 2131625004, "field 'tvCommentNo'");
    activity.thanksText = ((TextView)finder.castView(view, 2131625004, "field 'tvCommentNo'"));
    view = finder.findRequiredView(source, 2131625006, "field 'tvDocSayTitle'");
    activity.askPriceText = ((TextView)finder.castView(view, 2131625006, "field 'tvDocSayTitle'"));
    view = finder.findRequiredView(source, 2131625007, "field 'tvDocSayNo'");
    activity.remindText = ((TextView)finder.castView(view, 2131625007, "field 'tvDocSayNo'"));
    view = finder.findRequiredView(source, 2131625009, "field 'tvDocBriefIntroduction'");
    activity.detailText = ((TextView)finder.castView(view, 2131625009, "field 'tvDocBriefIntroduction'"));
    // detailToggle gets listener $5 for toggleDetailText, pairing with detailText bound just
    // above.
    view = finder.findRequiredView(source, 2131625010, "field 'tvDocBriefIntroductionOpen' and method 'openDocBrief'");
    activity.detailToggle = ((TextView)finder.castView(view, 2131625010, "field 'tvDocBriefIntroductionOpen'"));
    view.setOnClickListener(new DocHomepageActivity$$ViewInjector$5(this, activity));
    // The scroll view and the layouts around it are bound next. Each lookup is independent, so
    // their ids need not be in ascending order.
    view = finder.findRequiredView(source, 2131624990, "field 'os_scroll'");
    activity.scrollView = ((ObservableScrollView)finder.castView(view, 2131624990, "field 'os_scroll'"));
    view = finder.findRequiredView(source, 2131624978, "field 'rl_doc_top_layout'");
    activity.rootLayout = ((RelativeLayout)finder.castView(view, 2131624978, "field 'rl_doc_top_layout'"));
    view = finder.findRequiredView(source, 2131624992, "field 'll_good_layout'");
    activity.headerLayout = ((RelativeLayout)finder.castView(view, 2131624992, "field 'll_good_layout'"));
    view = finder.findRequiredView(source, 2131624991, "field 'll_scroll_main_layout'");
    activity.infoLayout = ((LinearLayout)finder.castView(view, 2131624991, "field 'll_scroll_main_layout'"));
    // refreshLayout is typed as the support-library SwipeRefreshLayout, so the cast fails if the
    // layout declares another class at this id.
    view = finder.findRequiredView(source, 2131624989, "field 'srl_swipe_refresh_layout'");
    activity.refreshLayout = ((SwipeRefreshLayout)finder.castView(view, 2131624989, "field 'srl_swipe_refresh_layout'"));
    view = finder.findRequiredView(source, 2131624054, "field 'll_main_layout'");
    activity.scheduleContainer = ((LinearLayout)finder.castView(view, 2131624054, "field 'll_main_layout'"));
    view = finder.findRequiredView(source, 2131624946, "field 'tvEstimateTime'");
    activity.subDescText = ((TextView)finder.castView(view, 2131624946, "field 'tvEstimateTime'"));
    view = finder.findRequiredView(source, 2131624948, "field 'tvRemindMe'");
    activity.subTitleText = ((TextView)finder.castView(view, 2131624948, "field 'tvRemindMe'"));
    // The layout rlRemindMe is both stored as subLayout and given listener $6, which calls
    // onRemindClicked.
    view = finder.findRequiredView(source, 2131624947, "field 'rlRemindMe' and method 'clickRemind'");
    activity.subLayout = ((RelativeLayout)finder.castView(view, 2131624947, "field 'rlRemindMe'"));
    view.setOnClickListener(new DocHomepageActivity$$ViewInjector$6(this, activity));
    // After bottomLayout, three views are bound only for clicks and kept in no field: $7 calls
    // openCommentReview, $8 calls openBlogReview and $9 calls openJumpPage.
    view = finder.findRequiredView(source, 2131624945, "field 'llRemind'");
    activity.bottomLayout = ((LinearLayout)finder.castView(view, 2131624945, "field 'llRemind'"));
    ((View)finder.findRequiredView(source, 2131625002, "method 'goCommentList'")).setOnClickListener(new DocHomepageActivity$$ViewInjector$7(this, activity));
    ((View)finder.findRequiredView(source, 2131625005, "method 'goDocSayList'")).setOnClickListener(new DocHomepageActivity$$ViewInjector$8(this, activity));
    ((View)finder.findRequiredView(source, 2131624988, "method 'goSendMind'")).setOnClickListener(new DocHomepageActivity$$ViewInjector$9(this, activity));
  }
  
  /**
   * Nulls every field that inject assigned, in the same order. Click listeners stay attached to
   * their views, and the three click-only views have no field to clear.
   */
  @Override
  public void reset(T activity)
  {
    activity.titleText = null;
    activity.subtitleText = null;
    activity.avatarView = null;
    activity.nameText = null;
    activity.zcNameText = null;
    activity.fansText = null;
    activity.attentionText = null;
    activity.expertText = null;
    activity.expertToggle = null;
    activity.tabGroup = null;
    activity.infoRadio = null;
    activity.scheduleRadio = null;
    activity.askRadio = null;
    activity.vipRadio = null;
    activity.contentContainer = null;
    activity.priceText = null;
    activity.thanksText = null;
    activity.askPriceText = null;
    activity.remindText = null;
    activity.detailText = null;
    activity.detailToggle = null;
    activity.scrollView = null;
    activity.rootLayout = null;
    activity.headerLayout = null;
    activity.infoLayout = null;
    activity.refreshLayout = null;
    activity.scheduleContainer = null;
    activity.subDescText = null;
    activity.subTitleText = null;
    activity.subLayout = null;
    activity.bottomLayout = null;
  }
}
