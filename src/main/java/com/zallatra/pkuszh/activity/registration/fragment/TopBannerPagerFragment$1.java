/*
 * Click listener for one banner page. It records the click, copies the banner's ad content into
 * the fragment, then picks a destination from the ad type: a web page, a hospital or doctor home
 * page, a branch check whose reply goes to the fragment's handler, or one of two community
 * screens. A banner with no ad type only shows a toast.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.DocHomepageActivity;
import com.zallatra.pkuszh.activity.hoshomepage.HospitalHomePageActivity;
import com.zallatra.pkuszh.entity.AdContentItem;
import com.zallatra.pkuszh.entity.Banner;
import com.zallatra.pkuszh.request.FindReq;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

// 广告的点击触发事件
class TopBannerPagerFragment$1 implements View.OnClickListener {

	final private com.zallatra.pkuszh.activity.registration.fragment.TopBannerPagerFragment fragment;
	final private Banner banner;

	TopBannerPagerFragment$1(com.zallatra.pkuszh.activity.registration.fragment.TopBannerPagerFragment fragment,
			Banner banner) {
		this.fragment = fragment;
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		// Tracking runs before the type check, so clicks on banners without an ad type are counted
		// too.
		this.fragment.trackClick();
		if (!StringUtils.isEmptyOrNull(this.banner.getAd_type())) {
			fragment.adContent = new AdContentItem();
			// The handler reads fragment.adContent when the branch check replies, so it has to be
			// set here before the "2" or "3" request is sent.
			fragment.adContent = this.banner.getAd_content();
			// The type checks are separate ifs, but each compares against a distinct value, so at
			// most one branch runs and an unknown type opens nothing.
			if (this.banner.getAd_type().equals("0")) {// 通用
				// A null or empty banner title falls back to the default banner title string.
				ComprehensiveJumpUntil
						.openWebPage(
								fragment.activity,
								this.banner.getLink(),
								StringUtils.isEmptyOrNull(this.banner.getTitle()) ? fragment.getResources().getString(
										R.string.banner_default_title) : this.banner.getTitle());
			}
			if (this.banner.getAd_type().equals("1")) {// 医院
				Intent i0 = new Intent(fragment.activity, HospitalHomePageActivity.class);
				Bundle b0 = new Bundle();
				b0.putString("unit_id", fragment.adContent.getUnit_id());
				b0.putString("city_id", fragment.adContent.getCity_id());
				i0.putExtras(b0);
				fragment.startActivity(i0);
			}
			// Types "2" and "3" don't navigate directly: unit and city go to the server, and
			// TopBannerPagerFragment$2 picks the screen from the reply.
			if (this.banner.getAd_type().equals("2") || this.banner.getAd_type().equals("3")) {
				FindReq.requestCheckUnitBranch(fragment.activity, fragment.adContent.getUnit_id(),
						fragment.adContent.getCity_id(), 0, false, false, fragment.handler);
			}

			if (this.banner.getAd_type().equals("4")) {// 专家
				Intent i0 = new Intent(fragment.activity, DocHomepageActivity.class);
				Bundle b0 = new Bundle();
				b0.putString("unit_id", fragment.adContent.getUnit_id());
				b0.putString("doc_id", fragment.adContent.getDoctor_id());
				b0.putString("dep_id", fragment.adContent.getDep_id());
				i0.putExtras(b0);
				fragment.startActivity(i0);
			}

			if (this.banner.getAd_type().equals("5")) {// 同城
				UmengMobclickAgentUntil.recordEvent(fragment.activity, "homepage_nearby_click");
				ComprehensiveJumpUntil.openMedicalCircle((Context) fragment.activity);
			}

			if (this.banner.getAd_type().equals("6")) {
				UmengMobclickAgentUntil.recordEvent(fragment.activity, "homepage_skdoctors_click");
				ComprehensiveJumpUntil.openExpertCommunityList((Context) fragment.activity);
			}
		} else {
			Toast.makeText(fragment.activity, fragment.getResources().getString(R.string.lbl_beiImage2), Toast.LENGTH_LONG)
					.show();
		}

	}
}
