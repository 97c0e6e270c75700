/*
 * Builds Android Intents that move between the app's screens and stores each screen's expected
 * extras under fixed string keys. Each helper either starts the intent at once from the given
 * Context or Activity, or returns it for the caller to start. The same keys recur across screens:
 * "yuyue_id" carries an appointment id to the success, payment, insurance and stop-treatment
 * screens, and "unit_id", "dep_id", "doc_id" and "doc_name" address a doctor homepage. Two helpers
 * read those ids from PreferencesHelper instead of taking arguments, so the values must already be
 * stored there. handlePayCallback routes the end of a payment flow by a caller-supplied origin
 * tag.
 */
package com.zallatra.pkuszh.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.DocHomepageActivity;
import com.zallatra.pkuszh.activity.HierarchicalKeshiActivity;
import com.zallatra.pkuszh.activity.HospitalListActivity;
import com.zallatra.pkuszh.activity.JiFenChongZhiActivity;
import com.zallatra.pkuszh.activity.SuccessActivity;
import com.zallatra.pkuszh.activity.WaitDoListActivity;
import com.zallatra.pkuszh.activity.WebSame2Activity;
import com.zallatra.pkuszh.activity.WebSameActivity;
import com.zallatra.pkuszh.activity.comment.CommentInfoActivity;
import com.zallatra.pkuszh.activity.comment.Comment_submitActivity;
import com.zallatra.pkuszh.activity.department.DepartmentsListActivity;
import com.zallatra.pkuszh.activity.expertcommunity.ExpertCommunityListActivity;
import com.zallatra.pkuszh.activity.hoshomepage.HosHomePageOnlinePay;
import com.zallatra.pkuszh.activity.hoshomepage.HosHomePageTakeNo;
import com.zallatra.pkuszh.activity.medicalcircle.MedicalCircleActivity;
import com.zallatra.pkuszh.activity.newchat.MyAskChatActivity;
import com.zallatra.pkuszh.activity.payment.PaymentActivity;
import com.zallatra.pkuszh.activity.regist.UserRegistActivity;
import com.zallatra.pkuszh.activity.registration.SendMindActivity;
import com.zallatra.pkuszh.activity.stopserviceinsurance.InsuranceConfirmActivity;
import com.zallatra.pkuszh.activity.stopserviceinsurance.InsuranceIntroduceActivity;
import com.zallatra.pkuszh.activity.stopserviceinsurance.StopTreatProtectActivity;
import com.zallatra.pkuszh.entity.CommentItem;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.entity.KeShiItem;
import com.zallatra.pkuszh.entity.PayMent;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

/**
 * 各个界面之间跳转类
 * 
 * 
 */
public class ComprehensiveJumpUntil {

	/**
	 * Reopens the doctor homepage for the doctor saved in preferences under unit_id, doc_id,
	 * dep_id and doc_name, with the second order tab selected and pay_type "1".
	 * FLAG_ACTIVITY_CLEAR_TOP makes an existing homepage in the task come forward and drops the
	 * screens above it. The caller is then finished, so back does not return to it.
	 */
	public static void openDocHomepageFromPrefs(Activity activity) {
		PreferencesHelper preferencesHelper = new PreferencesHelper(activity);
		Intent in = new Intent(activity, DocHomepageActivity.class);
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.putExtra("unit_id", preferencesHelper.getValue("unit_id"));
		in.putExtra("doc_id", preferencesHelper.getValue("doc_id"));
		in.putExtra("dep_id", preferencesHelper.getValue("dep_id"));
		in.putExtra("doc_name", preferencesHelper.getValue("doc_name"));
		// The tab is passed as a view resource id, not as an index, so the receiver has to compare
		// it against R.id values.
		in.putExtra("doc_home_page_radio_type",
				R.id.doc_homepage_radioButtonOrder2);
		in.putExtra("pay_type", "1");
		activity.startActivity(in);
		activity.finish();
	}
	
	// 科室
	public static void openDepartmentsList(Activity activity,KeShiItem keShi) {
		// keShi must be non-null. Its name, id and number are copied under cat_name, cat_id and
		// cat_no.
		Intent in = new Intent(activity, DepartmentsListActivity.class);
		in.putExtra("cat_name", keShi.getCatName());
		in.putExtra("cat_id", keShi.getCatId());
		in.putExtra("cat_no", keShi.getCatNo());
		activity.startActivity(in);
	}

	/**
	 * This Activity overload fixes to_payment_from at 4. The Context overload below lets the
	 * caller choose the origin code, so passing 4 there gives the same intent.
	 */
	public static void openSuccessPage(Activity activity, String appointment_id) {
		Intent intent = new Intent();
		intent.setClass(activity, SuccessActivity.class);
		intent.putExtra("yuyue_id", appointment_id);
		intent.putExtra("to_payment_from", 4);
		activity.startActivity(intent);
	}

	/**
	 * Opens WebSame2Activity with url and title only. The four-argument openWebPage targets
	 * WebSameActivity instead and also passes params.
	 */
	public static void openWebPage(Activity activity, String url, String title) {
		Intent in = new Intent(activity, WebSame2Activity.class);
		in.putExtra("url", url);
		in.putExtra("title", title);
		activity.startActivity(in);
	}

	/**
	 * No Context overload here adds FLAG_ACTIVITY_NEW_TASK, so the context is expected to be an
	 * Activity. Android normally refuses to start an activity from a plain application Context
	 * without that flag.
	 */
	public static void openInsuranceIntroduce(Context context) {
		Intent intent = new Intent(context, InsuranceIntroduceActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The amount goes in as an int under "money", so the receiver must read it as an int extra. A
	 * String read would find nothing.
	 */
	public static void openRechargePage(Context context, int orderPageSumMoney) {
		Intent intent = new Intent(context, JiFenChongZhiActivity.class);
		intent.putExtra("money", orderPageSumMoney);
		context.startActivity(intent);
	}

	/**
	 * CommentItem is passed whole under the key "CommentItem". putExtra accepts it only because it
	 * is Serializable or Parcelable.
	 */
	public static void openCommentInfo(Context context, CommentItem item) {
		Intent in = new Intent(context, CommentInfoActivity.class);
		in.putExtra("CommentItem", item);
		context.startActivity(in);
	}

	/**
	 * Takes all four ids from the DoctorItem and the tab from the caller. Unlike
	 * openDocHomepageWithIds, null or empty fields are still put as extras.
	 */
	public static void openDocHomepage(Context context, DoctorItem item,
			int doc_home_page_radio_type) {
		Intent in = (new Intent(context, DocHomepageActivity.class));
		in.putExtra("unit_id", item.getUnit_id());
		in.putExtra("dep_id", item.getDep_id());
		in.putExtra("doc_id", item.getDoctor_id());
		in.putExtra("doc_name", item.getDoctor_name());
		in.putExtra("doc_home_page_radio_type", doc_home_page_radio_type);
		context.startActivity(in);
	}

	/**
	 * The caller's origin tag is stored under the generic key "type".
	 */
	public static void openUserRegist(Context context, String from) {
		Intent intent = new Intent(context, UserRegistActivity.class);
		intent.putExtra("type", from);
		context.startActivity(intent);
	}

	public static void openSuccessPage(Context context, String appointment_id,
			int from) {
		Intent intent = new Intent();
		intent.setClass(context, SuccessActivity.class);
		intent.putExtra("yuyue_id", appointment_id);
		intent.putExtra("to_payment_from", from);
		context.startActivity(intent);
	}

	/**
	 * The payload's extra key is the caller's string argument, so the caller and
	 * Comment_submitActivity must use the same key. intoFrom goes under "type".
	 */
	public static void openCommentSubmit(Context context, String string,
			Serializable paymentData, String intoFrom) {
		Intent in = new Intent(context, Comment_submitActivity.class);
		in.putExtra(string, paymentData);
		in.putExtra("type", intoFrom);
		context.startActivity(in);
	}

	public static void openHosHomePageTakeNo(Context context, String unit_id, String unit_name) {
		Intent in = new Intent(context, HosHomePageTakeNo.class);
		in.putExtra("unit_id", unit_id);
		in.putExtra("unit_name", unit_name);
		context.startActivity(in);		
	}

	/**
	 * Passes unit_pay_type, the appointment id and the origin code. openPaymentWithType instead
	 * passes a "type" string and sets neither unit_pay_type nor to_payment_from.
	 */
	public static void openPaymentPage(Context context,
			String uniPayType, String appID, int from) {
		Intent intent = new Intent();
		intent.setClass(context, PaymentActivity.class);
		intent.putExtra("unit_pay_type", uniPayType);
		intent.putExtra("yuyue_id", appID);
		intent.putExtra("to_payment_from", from);
		context.startActivity(intent);
	}

	/**
	 * This variant targets WebSameActivity, not WebSame2Activity, and adds a params extra.
	 */
	public static void openWebPage(Context context, String url, String params,
			String title) {
		Intent intent = new Intent(context, WebSameActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("params", params);
		context.startActivity(intent);
	}

	/**
	 * 医生主页
	 */
	public static void openDocHomepageWithIds(Context context,
			String currentUnitId, String currentCatId, String doctor_id,
			String doctor_name, int tabId) {
		// Each id or name is added only when it is non-empty, so the homepage sees a missing extra
		// rather than an empty string. For example, doctor_name "" leaves doc_name unset. The tab
		// id is always added.
		Intent mIntent = new Intent(context, DocHomepageActivity.class);
		if (!StringUtils.isEmptyOrNull(currentUnitId)) {
			mIntent.putExtra("unit_id", currentUnitId);
		}
		if (!StringUtils.isEmptyOrNull(currentCatId)) {
			mIntent.putExtra("dep_id", currentCatId);
		}
		if (!StringUtils.isEmptyOrNull(doctor_id)) {
			mIntent.putExtra("doc_id", doctor_id);
		}
		if (!StringUtils.isEmptyOrNull(doctor_name)) {
			mIntent.putExtra("doc_name", doctor_name);
		}
		mIntent.putExtra("doc_home_page_radio_type", tabId);
		context.startActivity(mIntent);
	}

	/**
	 * Returns the same intent that openHosHomePageTakeNo starts, for callers that start it
	 * themselves.
	 */
	public static Intent createHosHomePageTakeNoIntent(Context context, String unit_id, String unit_name) {
		Intent in = new Intent(context, HosHomePageTakeNo.class);
		in.putExtra("unit_id", unit_id);
		in.putExtra("unit_name", unit_name);
		return in;
	}

	/**
	 * Builds the same intent as openDocHomepageWithIds, skipping empty values the same way, but
	 * returns it without starting it.
	 */
	public static Intent createDocHomepageIntent(Context context,
			String currentUnitId, String currentCatId, String doctor_id,
			String doctor_name, int tabId) {
		Intent mIntent = new Intent(context, DocHomepageActivity.class);
		if (!StringUtils.isEmptyOrNull(currentUnitId)) {
			mIntent.putExtra("unit_id", currentUnitId);
		}
		if (!StringUtils.isEmptyOrNull(currentCatId)) {
			mIntent.putExtra("dep_id", currentCatId);
		}
		if (!StringUtils.isEmptyOrNull(doctor_id)) {
			mIntent.putExtra("doc_id", doctor_id);
		}
		if (!StringUtils.isEmptyOrNull(doctor_name)) {
			mIntent.putExtra("doc_name", doctor_name);
		}
		mIntent.putExtra("doc_home_page_radio_type", tabId);
		return mIntent;
	}

	/**
	 * Opens the ask chat tagged with pay_type "5" and finishes the caller, so back from the chat
	 * skips that screen.
	 */
	public static void openMyAskChat(Activity mActivity) {
		Intent intent = new Intent(mActivity, MyAskChatActivity.class);
		intent.putExtra("pay_type", "5");
		mActivity.startActivity(intent);
		mActivity.finish();
	}

	/**
	 * Dispatches on the origin tag, and any tag other than the three below does nothing. from must
	 * be non-null because equals is called on it.
	 */
	public static void handlePayCallback(Activity activity, String from,
			String appointment_id) {

		if (from.equals("from_DoConfirmActivity")) {
			// Goes to the Activity overload, so the success page gets to_payment_from 4.
			openSuccessPage(activity, appointment_id);
		}

		else if (from.equals("from_SuccessActivity")) {
			Intent in = new Intent(activity, WaitDoListActivity.class);
			activity.startActivity(in);
		}

		else if (from.equals("from_OrderPageActivity")) {
			// getLocalClassName gives the class name relative to the app package, so this matches
			// only when the caller is activity.payment.PaymentActivity. Moving or renaming that
			// class makes every caller fall through to the event post.
			if (activity.getLocalClassName().equals(
					"activity.payment.PaymentActivity")) {
				activity.finish();
			} else {
				
				// Otherwise, a subscriber for PayMent on the default EventBus has to carry on the
				// flow. This method does nothing more.
				EventBus.getDefault().post(new PayMent());
			}
		}

	}

	public static void openHospitalList(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, HospitalListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The title is the fixed label "诊间支付" (in-clinic payment), not an argument.
	 */
	public static void openHosHomePageOnlinePay(Context context, String unit_id) {
		Intent in = new Intent(context, HosHomePageOnlinePay.class);
		in.putExtra("unit_id", unit_id);
		in.putExtra("title", "诊间支付");
		context.startActivity(in);
	}
	
	/**
	 * Same extras as openHosHomePageOnlinePay, returned without starting it.
	 */
	public static Intent createHosHomePageOnlinePayIntent(Context context, String unit_id) {
		Intent in = new Intent(context, HosHomePageOnlinePay.class);
		in.putExtra("unit_id", unit_id);
		in.putExtra("title", "诊间支付");
		return in;
	}

	/**
	 * Mirrors openDocHomepageFromPrefs, using the same preference keys, flag and finish, but
	 * selects the first order tab and pay_type "2".
	 */
	public static void openDocHomepageWithPayType(Activity activity) {
		PreferencesHelper preferencesHelper = new PreferencesHelper(activity);
		Intent in = new Intent(activity, DocHomepageActivity.class);
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.putExtra("unit_id", preferencesHelper.getValue("unit_id"));
		in.putExtra("doc_id", preferencesHelper.getValue("doc_id"));
		in.putExtra("dep_id", preferencesHelper.getValue("dep_id"));
		in.putExtra("doc_name", preferencesHelper.getValue("doc_name"));
		in.putExtra("doc_home_page_radio_type",
				R.id.doc_homepage_radioButtonOrder1);
		in.putExtra("pay_type", "2");
		activity.startActivity(in);
		activity.finish();
	}

	public static void openMedicalCircle(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, MedicalCircleActivity.class);
		context.startActivity(intent);
	}

	public static void openPaymentWithType(Context context, String type, String appID) {
		Intent intent = new Intent();
		intent.setClass(context, PaymentActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("yuyue_id", appID);
		context.startActivity(intent);
	}

	/**
	 * Records the analytics click event before navigating. Origin code 1 goes under
	 * to_hierarchicalkeshi_from.
	 */
	public static void openHierarchicalKeshi(Activity mActivity) {
		UmengMobclickAgentUntil.recordEvent(mActivity,
				"homepage_departmentlway_click");
		Intent in = new Intent(mActivity, HierarchicalKeshiActivity.class);
		in.putExtra("to_hierarchicalkeshi_from", 1);
		mActivity.startActivity(in);
	}

	public static void openExpertCommunityList(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, ExpertCommunityListActivity.class);
		context.startActivity(intent);
	}

	public static void openStopTreatProtect(Context context, String appID) {
		Intent intent = new Intent();
		intent.setClass(context, StopTreatProtectActivity.class);
		intent.putExtra("yuyue_id", appID);
		context.startActivity(intent);
	}

	/**
	 * This third SuccessActivity overload sets "type" and leaves to_payment_from unset. Java picks
	 * between it and the int overload by the static type of the third argument, String versus int.
	 */
	public static void openSuccessPage(Context context, String appID,
			String type) {
		Intent intent = new Intent();
		intent.setClass(context, SuccessActivity.class);
		intent.putExtra("yuyue_id", appID);
		intent.putExtra("type", type);
		context.startActivity(intent);
		
	}

	public static void openDefaultWebPage(Activity mActivity) {
		// Joins the three ConstantConfig fields in their declared order, with nothing added
		// between them.
		String url = ConstantConfig.scanUrlPrefix
				+ ConstantConfig.encodedCodeValue
				+ ConstantConfig.cidParam;
		// Resolves to the Activity openWebPage, so the page opens in WebSame2Activity titled with
		// the localized find-tab string.
		openWebPage(
				mActivity,
				url,
				mActivity.getResources()
						.getString(R.string.system_nav_find_string));
	}

	public static void openSendMind(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, SendMindActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Context counterpart of openWebPage(Activity, url, title), with the same target and extras.
	 */
	public static void openWebPageWithTitle(Context context, String url,String title) {
		Intent intent = new Intent(context, WebSame2Activity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	/**
	 * Passes the appointment id and a type string to the insurance confirmation screen.
	 */
	public static void openInsuranceConfirm(Context context, String appID,
			String type) {
		Intent intent = new Intent();
		intent.setClass(context, InsuranceConfirmActivity.class);
		intent.putExtra("yuyue_id", appID);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

}
