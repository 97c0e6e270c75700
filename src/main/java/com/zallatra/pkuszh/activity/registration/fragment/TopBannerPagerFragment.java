/*
 * One page of a banner carousel. newInstance packs the whole banner list, this page's index and a
 * source flag into the arguments, onCreate reads them back, and onCreateView inflates the page,
 * binds bannerImage and shows the banner at that index. The image click goes to
 * TopBannerPagerFragment$1, which reads activity and writes adContent here. Branch-check replies
 * come back through handler.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.AdContentItem;
import com.zallatra.pkuszh.entity.Banner;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import java.io.Serializable;
import java.util.List;

/**
 * 顶部广告轮播中的单个页面
 */
public class TopBannerPagerFragment extends Fragment {

	ImageView bannerImage;

	int position;
	Activity activity;
	AdContentItem adContent;
	List<Banner> banners;

	public static TopBannerPagerFragment newInstance(List<Banner> banners,
			int position, String isFrom) {
		TopBannerPagerFragment f = new TopBannerPagerFragment();
		Bundle args = new Bundle();
		// The cast needs a List implementation that is Serializable, such as ArrayList; any other
		// list throws ClassCastException.
		args.putSerializable("bans", (Serializable) banners);
		args.putInt("bans_position", position);
		args.putString("isFrom", isFrom);
		f.setArguments(args);
		return f;
	}

	final void trackClick() {
		// isFrom "0" records the top-advertisement event and "1" the central one; other values
		// record nothing, and a null isFrom throws NullPointerException.
		String isFrom = getArguments().getString("isFrom");
		if (isFrom.equals("0")) {
			UmengMobclickAgentUntil.recordEvent(activity,
					"homepage_topadvertisement_click");
		} else if (isFrom.equals("1")) {
			UmengMobclickAgentUntil.recordEvent(activity,
					"homepage_centraladvertisement_click");
		}
	}

	private void showBanner() {

		try {
			if (banners != null && banners.size() > 0) {

				// 获取banner对象，根据位置取值
				final Banner banner = banners.get(position);
				DisplayImageOptions options = QDApplicationContext
						.buildDisplayOptions(R.drawable.default_banner_bg,
								R.drawable.default_banner_bg,
								R.drawable.default_banner_bg);
				QDApplicationContext.imageLoader.displayImage(banner.getImage(), bannerImage,
						options);
				// 广告的点击触发事件
				bannerImage.setOnClickListener(new TopBannerPagerFragment$1(this, banner));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		banners = (List<Banner>) getArguments().getSerializable("bans");
		position = getArguments().getInt("bans_position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// activity is captured here, before showBanner, because the click listener and the handler
		// both use it.
		activity = getActivity();
		View view = inflater
				.inflate(R.layout.topbannerpage_item, container, false);
		// Injection must come before showBanner, which loads the image into bannerImage.
		ButterKnife.inject(this, view);

		showBanner();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	Handler handler = new TopBannerPagerFragment$2(this);
}
