/*
 * Offers five entry rows for registration services. RegistrationFragment$$ViewInjector binds them,
 * and its listeners call the go* methods. onCreateView binds the views and sizes
 * registrationLayout to the screen width; onDestroyView clears the binding. The appointment, queue
 * and history entries first require ApplicationUtil.ensureLoggedIn to return true. The disease
 * guide and consultation entries open their activities directly, after recording an event through
 * UmengMobclickAgentUntil.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.ActivityRegistrationConsultation;
import com.zallatra.pkuszh.activity.JibingActivity;
import com.zallatra.pkuszh.activity.appointment.HistoryAppointmentActivity;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.ConstantPkuszhConfig;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

public class RegistrationFragment extends Fragment {
	/** 背为比例的线性布局 */
	LinearLayout registrationLayout;

	/**
	 * Set from getActivity() in onCreateView; the click handlers depend on it being set first.
	 */
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_registration, container,
				false);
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
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) registrationLayout
				.getLayoutParams();
		params.width = width;
		// Height is half the screen width, truncated: 1080 gives 540 and 721 gives 360. The
		// FrameLayout cast above throws if the parent is another type.
		params.height = width * 1 / 2;
		registrationLayout.setLayoutParams(params);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	/**
	 * 预约挂号
	 */
	public void goAppointmentRegistration() {
		if (ApplicationUtil.ensureLoggedIn(context)) {
			String istUrl = ConstantPkuszhConfig.buildAuthLoginUrl(context,
					"dep/main.do?unit_id=");
			ComprehensiveJumpUntil.openWebPageWithTitle(context, istUrl, "预约挂号");
		}
	}

	/**
	 * 排队候诊
	 */
	public void goQueueWaiting() {
		if (ApplicationUtil.ensureLoggedIn(context)) {
			String istUrl = ConstantPkuszhConfig.buildAuthLoginUrl(context,
					"act/weixin_jzqh.do?unit_id=");
			ComprehensiveJumpUntil.openWebPageWithTitle(context, istUrl, "排队候诊");
		}
	}

	/**
	 * 历史预约
	 */
	public void goHistoryAppointment() {
		if (ApplicationUtil.ensureLoggedIn(context)) {
			// The event is recorded only after the login check passes. goDiseaseGuide and
			// goConsultation, by contrast, record on every click.
			UmengMobclickAgentUntil.recordEvent(context, "homepage_historylway_click");
			Intent intent = new Intent(context,
					HistoryAppointmentActivity.class);
			// Fragment.startActivity throws IllegalStateException if the fragment is no longer
			// attached to an activity.
			startActivity(intent);
		}
	}

	/**
	 * 疾病指南
	 */
	public void goDiseaseGuide() {
		UmengMobclickAgentUntil.recordEvent(context, "homepage_deseaseguide_click");
		Intent intent = new Intent(context, JibingActivity.class);
		startActivity(intent);
	}

	/**
	 * 咨询
	 */
	public void goConsultation() {
		UmengMobclickAgentUntil.recordEvent(context, "homepage_consult_click");
		Intent intent = new Intent(context,
				ActivityRegistrationConsultation.class);
		startActivity(intent);
	}
}
