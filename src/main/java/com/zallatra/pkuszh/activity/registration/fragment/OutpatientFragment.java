/*
 * Shows outpatient payment, report query and hospital service rows, with counters for unpaid
 * records and unread reports. onCreateView inflates and binds the views, then sizes
 * registrationLayout. onResume either refreshes both counters through the shared handler or hides
 * them, depending on ApplicationUtil.refreshTokenIfNeeded. The injector's listeners deliver clicks
 * to the go* methods, and each of those opens a titled web page only after
 * ApplicationUtil.ensureLoggedIn passes.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.ConstantPkuszhConfig;
import com.zallatra.pkuszh.util.ViewCommonUtils;

public class OutpatientFragment extends Fragment {
	/** 缴费 */
	TextView outpatientPayment;
	/** 未缴费记录 */
	TextView noPayRecord;
	/** 门诊缴费 */
	RelativeLayout outpatientLayout;
	/** 查询报告 */
	TextView queryReport;
	/** 查询报告布局 */
	RelativeLayout queryReportLayout;
	/** 住院服务 */
	TextView hosServer;
	/** 未读报告数量 */
	TextView unreadReportNum;
	/** 住院服务 */
	RelativeLayout hosServerLayout;
	/** 背为比例的线性布局 */
	LinearLayout registrationLayout;

	/**
	 * Host activity, captured in onCreateView. It is null until then, so every method that uses it
	 * assumes the view has already been created.
	 */
	Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_outpatient, container,
				false);
		// Must run before adjustLayoutHeight, which reads registrationLayout as set by this
		// injection.
		ButterKnife.inject(this, view);
		// 调整高度
		adjustLayoutHeight();
		return view;
	}

	/**
	 * 调整高度
	 */
	private void adjustLayoutHeight() {
		final int width = ViewCommonUtils.getScreenWidth(getActivity());
		// The cast assumes the row's parent is a FrameLayout; any other parent type throws
		// ClassCastException.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) registrationLayout
				.getLayoutParams();
		params.width = width;
		// Height is a third of the screen width using integer division: a width of 1080 gives 1080
		// * 1 / 3 = 360, and 1000 gives 333.
		params.height = width * 1 / 3;
		registrationLayout.setLayoutParams(params);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (ApplicationUtil.refreshTokenIfNeeded(context)) {
			requestNoPayRecord();
			requestUnreadReports();
		} else {
			noPayRecord.setVisibility(View.GONE);
			unreadReportNum.setVisibility(View.GONE);
		}
	}

	public void requestNoPayRecord() {
		// Both counter requests share handler and differ only in the int argument: 1 here and 2 in
		// requestUnreadReports.
		ConstantPkuszhConfig.requestNoPayNum(context, 1, false, handler);
	}

	/**
	 * Field initializers run at construction, so handler is already set when onResume first uses
	 * it, even though it is declared below requestNoPayRecord.
	 */
	private Handler handler = new OutpatientFragment$1(this);

	/**
	 * 获取未读报告
	 */
	public void requestUnreadReports() {
		ConstantPkuszhConfig.requestUnreadReportNum(context, 2, false, handler);
	}

	/**
	 * 门诊缴费
	 */
	public void goOutpatientPayment() {
		// The page opens only when ensureLoggedIn returns true.
		if (ApplicationUtil.ensureLoggedIn(context)) {
			String istUrl = ConstantPkuszhConfig
					.buildAuthLoginUrl(context, "act/weixin_mzjf.do?unit_id=");
			ComprehensiveJumpUntil.openWebPageWithTitle(context, istUrl, "门诊缴费");
		}
	}

	/**
	 * 查询报告
	 */
	public void goQueryReport() {
		if (ApplicationUtil.ensureLoggedIn(context)) {
			String istUrl = ConstantPkuszhConfig.buildAuthLoginUrl(context,
					"newrep/main.do?unit_id=");
			ComprehensiveJumpUntil.openWebPageWithTitle(context, istUrl, "查报告单");
		}
	}

	/**
	 * 住院服务
	 */
	public void goHosServer() {
		if (ApplicationUtil.ensureLoggedIn(context)) {
			String istUrl = ConstantPkuszhConfig.buildAuthLoginUrl(context,
					"hos/index.do?unit_id=");
			ComprehensiveJumpUntil.openWebPageWithTitle(context, istUrl, "住院服务");
		}
	}

}
