/*
 * Shows a hospital's home page. onCreate reads unit_id, class_id and jumpkey from the intent and
 * starts a request; on success, the header views are filled from the parsed HospitalHomeItem and
 * the three-tab pager is built. The pager's fragments read unitId, classId and hospitalInfo from
 * this activity, so these fields are updated before initViewPager runs. The map button, a long
 * click on the address, and HosHomeEvent messages posted through EventBus are the other entry
 * points. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.entity.HosHomeEvent;
import com.zallatra.pkuszh.entity.HospitalHomeItem;
import com.zallatra.pkuszh.map.MapActivity;
import com.zallatra.pkuszh.request.HospitalHomePageRequest;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.PagerSlidingTabStripView;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途: 医院首页UI
 **/
public class HospitalHomePageActivity extends BaseActivity {
    /**
     * These views are bound by the view injector, and viewPager is looked up again in
     * initViewPager.
     */
    ViewPager viewPager;
    PagerSlidingTabStripView tabStrip;
    TextView hosName;
    TextView pageLevel;
    TextView addressText;
    TextView doctorNum;
    TextView titleText;
    ImageView hosImage;

    /**
     * Starts as an empty item and is replaced only by a non-null parse result, so it is never
     * null.
     */
    HospitalHomeItem hospitalInfo = new HospitalHomeItem();
    Context context;
    String unitId;
    String classId;
    /**
     * Passed to the home-page request as it arrived in the intent.
     */
    String jumpKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_hospital_home_page);
        // Views must be bound before titleText is used below.
        ButterKnife.inject(this);
        context = this;
        Bundle bundle = getIntent().getExtras();
        EventBus.getDefault().register(this);
        unitId = bundle.getString("unit_id");
        classId = bundle.getString("class_id");
        jumpKey = bundle.getString("jumpkey");

        titleText.setText(getString(R.string.top_title_text));
        UmengMobclickAgentUntil.recordEvent(context, "hospital");
        // Runs last because the request uses context, unitId, classId and jumpKey, which are all
        // set above.
        loadHospitalHome();
    }

    /**
     * Returns the point converted from the Baidu coordinate type by the AMap converter. Arguments
     * come latitude first, whereas showMap parses longitude first from the map string.
     */
    private LatLng convertCoordinate(double latitude, double longitude) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(new LatLng(latitude, longitude));
        return converter.convert();
    }

    /**
     * 初始化ViewPager相关属性
     */
    final void initViewPager() {
        viewPager = (ViewPager) this.findViewById(R.id.mViewPager);
        tabStrip.setSelectedTestColor("#02c8b1");
        tabStrip.setIsChangeTestColor(true);
        tabStrip.setHighlightTabTestBackground(0);
        tabStrip.setTextColorResource(R.color.welcome_viewpager_title);
        tabStrip.setunderlingWidthLimit(70);
        // The adapter reads unitId, classId and hospitalInfo when pages are created, so this call
        // has to come after a successful load has set them.
        viewPager.setAdapter(new HospitalHomePageActivity$HosPagerAdapter(this, getSupportFragmentManager()));
        // With three pages, a limit of two keeps every page alive once it has been created, so
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(2);
        tabStrip.setViewPager(viewPager);
    }

    /**
     * 请求医院首页基本信息
     */
    public void loadHospitalHome() {
        HospitalHomePageRequest.requestHomePageWithKey(context, unitId, classId, jumpKey, true, new LogicCallback.CallbackHasFailure(){
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity entity = response.result;
                // There are three outcomes: a failed result toasts the server message, success
                // without data toasts the empty tip, and success with data fills the page.
                if (entity.isSuccess()) {
                    if (entity.hasData()) {
                        try {
                            // The data string is parsed as JSON first, so malformed text ends up
                            // in the JSONException catch, and the same object supplies unit_id and
                            // class_id below.
                            JSONObject js = new JSONObject(entity.data);
                            final Gson gson = new GsonBuilder().create();
                            hospitalInfo = gson.fromJson(js.toString(), HospitalHomeItem.class);
                            if (hospitalInfo == null) {
                                hospitalInfo = new HospitalHomeItem();
                            }
                            // The server's unit_id and class_id replace the ones from the intent,
                            // and the pager and the map use these. A missing key keeps the value
                            // from the intent.
                            unitId = js.optString("unit_id", unitId);
                            classId = js.optString("class_id", classId);
                            hosName.setText(hospitalInfo.getUnit_name());
                            // The level label is shown only when the unit level is non-empty.
                            pageLevel.setVisibility(StringUtils.isEmptyOrNull(hospitalInfo.getUnit_level()) ? View.GONE : View.VISIBLE);
                            pageLevel.setText(hospitalInfo.getUnit_level());
                            if (!StringUtils.isEmptyOrNull(hospitalInfo.getUnit_image())) {
                                DisplayImageOptions options = QDApplicationContext.buildDisplayOptions(R.drawable.default_hospitalimg, R.drawable.default_hospitalimg, R.drawable.default_hospitalimg);
                                QDApplicationContext.imageLoader.displayImage(hospitalInfo.getUnit_image(), hosImage, options);
                            } else {
                                hosImage.setImageResource(R.drawable.default_hospitalimg);
                            }
                            doctorNum.setText(hospitalInfo.getDoc_num().toString());
                            addressText.setVisibility(StringUtils.isEmptyOrNull(hospitalInfo.getAddress()) ? View.GONE : View.VISIBLE);
                            // Example: class name "East" and address "1 Main St" give "East：1 Main
                            // St"; with an empty class name only the address is shown. Visibility
                            // depends on the address alone.
                            addressText.setText(StringUtils.isEmptyOrNull(hospitalInfo.getClass_name()) ? hospitalInfo.getAddress() : (hospitalInfo.getClass_name() + "：" + hospitalInfo.getAddress()));
                            // The pager is built only after a successful parse, so a failed or
                            // empty response leaves it without an adapter.
                            initViewPager();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Logger.showShortToast(context, getString(R.string.empty_tips));
                    }
                } else {
                    Logger.showShortToast(context, entity.getMsg());
                }
            }

            @Override
            public void onFailure(int reslutCode, String msg) {
                // Only failure code 0 shows a toast; any other code fails without a message.
                if (reslutCode == 0) {
                    Logger.showShortToast(context, msg);
                }
            }
        });
    }

    /**
     * Copies the address view's text, and returning false leaves the long click unconsumed.
     */
    public boolean copyAddress(TextView tv) {
        ViewCommonUtils.copyText(context, tv);
        return false;
    }

    public void goBack() {
        finish();
    }

    public void showMap() {
        UmengMobclickAgentUntil.recordEvent(context, "hospitalhomepage_address_click");
        // 地址转换成坐标
        if (!StringUtils.isEmptyOrNull(hospitalInfo.getMap())) {
            // The map string is read as longitude then latitude. For example, " 116.40, 39.90 " is
            // trimmed and split into "116.40" and " 39.90", and each part is trimmed again before
            // parsing.
            String latlng[] = hospitalInfo.getMap().trim().split(",");
            Double longitude, latitude;
            try {
                longitude = Double.parseDouble(latlng[0].trim());
                latitude = Double.parseDouble(latlng[1].trim());
                // Both values must lie strictly inside the fixed bounds. With 116.40 and 39.90 the
                // check passes; if the values are swapped, 39.90 as longitude falls below the
                // lower bound and the tip is shown instead.
                if (longitude != null && latitude != null && (longitude < 135.04166666666666) && (longitude > 73.66666666666667) && (latitude < 53.55) && (latitude > 3.8666666666666667)) {
                    LatLng latLng = convertCoordinate(latitude, longitude);
                    Intent intent = new Intent(context, MapActivity.class);
                    if (latLng != null) {
                        intent.putExtra("unit_latlng", latLng);
                        intent.putExtra("unit_address", hospitalInfo.getAddress());
                        intent.putExtra("unit_name", hospitalInfo.getUnit_name());
                        intent.putExtra("unit_id", unitId);
                        intent.putExtra("unit_address", hospitalInfo.getAddress());
                        // A later put with the same key replaces the earlier one, so unit_name
                        // ends up as the class name when that is non-empty, and otherwise as the
                        // unit name.
                        intent.putExtra("unit_name", StringUtils.isEmptyOrNull(hospitalInfo.getClass_name()) ? hospitalInfo.getUnit_name() : hospitalInfo.getClass_name());
                        intent.putExtra("unit_id", unitId);
                        intent.putExtra("class_id", classId);
                        startActivity(intent);
                    } else {
                        Until.showToast(context, getString(R.string.address_submit_tips));
                    }
                } else {
                    Until.showToast(context, getString(R.string.address_submit_tips));
                }
            } catch (RuntimeException e) {
                // 坐标格式错误（缺少逗号或不是数字）
                e.printStackTrace();
                Until.showToast(context, getString(R.string.address_submit_tips));
            }
        } else {
            // A missing map string gives the same tip as an unparsable or out-of-range one.
            Until.showToast(context, getString(R.string.address_submit_tips));
        }
    }

    /**
     * 接收医院首页事件：跳转地图或切换页面
     */
    public void onEventMainThread(HosHomeEvent msg) {
        // EventBus calls this on the main thread for each posted HosHomeEvent while the activity
        // is registered. A map event reuses showMap; any other event moves the pager to the given
        // page.
        if (msg.isGotoMap()) {
            showMap();
        } else {
            viewPager.setCurrentItem(msg.getPage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from keeping and calling this activity after it has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
