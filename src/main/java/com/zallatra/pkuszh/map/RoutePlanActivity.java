/*
 * Shows a map with bus, drive and walk route plans between a start and a destination passed in by
 * the caller, with a radio group to switch between plans. Choosing a tab either reuses a cached
 * route content object or starts an asynchronous AMap route search. The search callbacks build
 * that content, which draws on the shared map and fills the panel below it. The round-trip button
 * searches a bus route in reverse. When that search succeeds, restoreRoute swaps the endpoints and
 * names and drops the cached contents, so later tabs search in the new direction. Back first
 * leaves an opened bus route before closing the screen.
 */
package com.zallatra.pkuszh.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.BusRouteQuery;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.RouteSearch.WalkRouteQuery;
import com.amap.api.services.route.WalkRouteResult;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import de.greenrobot.event.EventBus;

public class RoutePlanActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, OnRouteSearchListener {
    private Context context;
    private PreferencesHelper preferences;
    private RouteSearch routeSearch;
    /**
     * Search origin, read from the "MyLocationLatLng" extra. It stays null when the extra is
     * absent or null, and then no search is started on open. restoreRoute swaps it with endPoint.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private LatLng myLocationLatLng, destLatLng;
    private String unitName;
    /**
     * Labels handed to each content for the two ends of the route. startName is a string resource
     * and endName is the "unit_name" extra. restoreRoute swaps them together with the points.
     */
    private String startName, endName;
    private AMap aMap;

    /**
     * Cached result content per mode. When it is null, or its view is null, showRouteMode runs a
     * fresh search for that mode instead of reusing the drawn route.
     */
    BusRouteContent busRouteContent;
    private DriveRouteContent driveRouteContent;
    private WalkRouteContent walkRouteContent;

    /**
     * A single dialog reused by every search, created on the first showProgress.
     */
    private ProgressDialog progressDialog = null;

    /**
     * 是否为回程
     */
    private boolean isReturnTrip = false;

    /**
     * Filled by the generated injector during onCreate and set back to null by its reset.
     */
    RelativeLayout rlTop;
    TextView tvTopBack;
    MapView mapview;

    ImageButton ibRoundTrip;
    RadioGroup rgRouteModes;
    RadioButton rbBusMode;
    RadioButton rbDriveMode;
    RadioButton rbWalkMode;
    RelativeLayout rlRouteplanContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routeplan);
        // inject must follow setContentView, because the injector looks the ids up in the inflated
        // layout.
        ButterKnife.inject(this);
        setSwipeBackEnable(false);

        context = this;
        preferences = new PreferencesHelper(this);

        // MapView must receive the activity's lifecycle calls. onCreate is forwarded here, before
        // initRouteData asks the view for its map. onResume, onPause and onDestroy are forwarded
        // further down.
        mapview.onCreate(savedInstanceState);

        // Registering lets onEventMainThread receive the event posted from showRouteMode. Because
        // every event is an Object, it also receives any other event posted on the default bus
        // while registered.
        EventBus.getDefault().register(this);

        initRouteData();
    }

    /**
     * Reads both endpoints and the destination name from the launching intent, then wires the mode
     * listener and the route search. A missing or null extra leaves that point null.
     */
    private void initRouteData() {
        Intent intent = getIntent();
        if (intent.hasExtra("unit_latlng")) {
            destLatLng = intent.getParcelableExtra("unit_latlng");
            if (destLatLng != null) {
                endPoint = new LatLonPoint(destLatLng.latitude,
                        destLatLng.longitude);
            }
        }
        if (intent.hasExtra("MyLocationLatLng")) {
            myLocationLatLng = intent.getParcelableExtra("MyLocationLatLng");
            if (myLocationLatLng != null) {
                startPoint = new LatLonPoint(myLocationLatLng.latitude,
                        myLocationLatLng.longitude);
            }
        }

        if (intent.hasExtra("unit_name")) {
            unitName = intent.getStringExtra("unit_name");
        }

        if (mapview != null) {
            aMap = mapview.getMap();
        }

        startName = getString(R.string.str_routeplan_startlocation);
        endName = unitName;

        // The listener and routeSearch must exist before the setChecked call below. Checking the
        // bus button calls onCheckedChanged straight away, which reaches searchRoute and uses
        // routeSearch.
        rgRouteModes.setOnCheckedChangeListener(this);
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // The bus tab is checked, which starts the first bus search, only when both endpoints are
        // known. Otherwise the screen opens with no tab selected and no search.
        if (startPoint != null && endPoint != null) {
            rbBusMode.setChecked(true);
        }
    }

    /**
     * 左上方back点击事件
     */

    public void handleBackPress() {
        // On the bus tab, with one route opened and a result kept, back clears the selection and
        // redraws the stored bus result. In every other case, including the drive and walk tabs,
        // it closes the screen.
        if (busRouteContent != null && rbBusMode.isChecked()) {
            if (busRouteContent.isRouteSelected()
                    && busRouteContent.getRouteResult() != null) {
                busRouteContent.setRouteSelected(false);
                busRouteContent.showBusRouteResult(rlRouteplanContent,
                        (BusRouteResult) busRouteContent.getRouteResult(),
                        mapview, false);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRoute(LatLonPoint startPoint, LatLonPoint endPoint,
                            int searchMode, int driveMode) {
        // Shows the spinner, then starts one asynchronous query whose result arrives in the
        // matching on...RouteSearched callback, which hides the spinner. searchMode 0 means bus, 1
        // drive and 2 walk. driveMode is passed as that query's route mode whatever the kind; for
        // example, showRouteMode(1) passes 4 to the drive query.
        showProgress();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        if (searchMode == 0) {
            // The bus query takes its city from the "city" preference.
            BusRouteQuery query = new BusRouteQuery(fromAndTo, driveMode,
                    preferences.getValue("city"), 0);
            routeSearch.calculateBusRouteAsyn(query);
        } else if (searchMode == 1) {
            // The drive query gets no waypoints, no areas to avoid and an empty road name to
            // avoid.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    fromAndTo, driveMode, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        } else if (searchMode == 2) {
            WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo,
                    driveMode);
            routeSearch.calculateWalkRouteAsyn(query);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button to 0 for bus, 1 for drive and 2 for walk. This is the same
        // numbering showRouteMode and searchRoute use.
        if (checkedId == rbBusMode.getId()) {
            showRouteMode(0);
        } else if (checkedId == rbDriveMode.getId()) {
            showRouteMode(1);
        } else if (checkedId == rbWalkMode.getId()) {
            showRouteMode(2);
        }
    }

    /**
     * Records an analytics event for the tab, then either searches or reuses the cached content.
     * Reuse redraws that content's overlay on the shared map, swaps its view into the panel and
     * sets the map's bottom margin from the panel's height.
     */
    private void showRouteMode(int index) {
        switch (index) {
            case 0:
                UmengMobclickAgentUntil.recordEvent(context,
                        "publictransfertab");
                if (busRouteContent == null || busRouteContent.getView() == null) {
                    searchRoute(startPoint, endPoint, 0,
                            0);
                } else {
                    busRouteContent.refreshOverlay();
                    setRouteView(busRouteContent.getView());
                    // 为什么要在这里重新刷新?
                    EventBus.getDefault().post(new Object());
                    busRouteContent.getResultsList().requestFocus();
                }
                break;
            case 1:
                UmengMobclickAgentUntil.recordEvent(context, "drivetab");
                rlRouteplanContent.setBackgroundResource(R.color.bg_white_color);
                if (driveRouteContent == null
                        || driveRouteContent.getView() == null) {
                    // Drive searches pass 4 as the route mode, while bus and walk pass 0.
                    searchRoute(startPoint, endPoint, 1,
                            4);
                } else {
                    driveRouteContent.refreshOverlay();
                    setRouteView(driveRouteContent.getView());
                    MyAMapUtils
                            .setBottomMargin(mapview, MyAMapUtils
                                    .measureHeight(driveRouteContent.getLayout()));
                }
                break;
            case 2:
                UmengMobclickAgentUntil.recordEvent(context, "walktab");
                rlRouteplanContent.setBackgroundResource(R.color.bg_white_color);
                if (walkRouteContent == null
                        || walkRouteContent.getView() == null) {
                    searchRoute(startPoint, endPoint, 2, 0);
                } else {
                    // drawRoute clears the whole shared map before adding the walk overlay, which
                    // removes whatever another tab drew there.
                    walkRouteContent.drawRoute();
                    setRouteView(walkRouteContent.getView());
                    MyAMapUtils.setBottomMargin(mapview,
                            MyAMapUtils.measureHeight(walkRouteContent.getLayout()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Removes the old view before adding, so the panel holds only the current mode's view.
     */
    private void setRouteView(View view) {
        rlRouteplanContent.removeAllViews();
        rlRouteplanContent.addView(view);
    }

    /**
     * On code 0 with at least one path, the walk content is built once and its panel is rebuilt
     * from the result. An empty result shows the no-result toast. Code 27 shows the network
     * message, code 32 the key message, and any other code a generic one. Exceptions while showing
     * are swallowed.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        hideProgress();
        if (errorCode == 0) {
            try {
                if (result != null && result.getPaths() != null
                        && result.getPaths().size() > 0) {
                    // Created once and kept across searches, with the names that were current at
                    // creation.
                    if (walkRouteContent == null) {
                        walkRouteContent = new WalkRouteContent(context, aMap,
                                startName, endName);
                    }
                    walkRouteContent.showRoute(rlRouteplanContent, result,
                            mapview, false);
                } else {
                    Until.showToast(RoutePlanActivity.this,
                            getString(R.string.no_result));
                }
            } catch (Exception e) {
            }
        } else if (errorCode == 27) {
            Until.showToast(RoutePlanActivity.this,
                    getString(R.string.error_network));
        } else if (errorCode == 32) {
            Until.showToast(RoutePlanActivity.this,
                    getString(R.string.error_key));
        } else {
            Until.showToast(RoutePlanActivity.this,
                    getString(R.string.error_other));
        }
    }

    /**
     * Handles codes like the walk callback. The difference is that a content whose view already
     * exists is only refreshed with the new result, keeping its panel; the first result builds the
     * panel.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        hideProgress();
        if (errorCode == 0) {
            try {
                if (result != null && result.getPaths() != null
                        && result.getPaths().size() > 0) {
                    if (driveRouteContent == null) {
                        // Unlike the walk and bus contents, the drive content also receives this
                        // activity and both endpoints.
                        driveRouteContent = new DriveRouteContent(context, aMap,
                                this, startPoint, endPoint, startName, endName);
                    }
                    if (driveRouteContent.getView() == null) {
                        driveRouteContent.showRoute(rlRouteplanContent, result,
                                mapview, false);
                    } else {
                        driveRouteContent.refreshRoute(result);
                    }
                } else {
                    Until.showToast(RoutePlanActivity.this,
                            getString(R.string.no_result));
                }
            } catch (Exception e) {
            }
        } else if (errorCode == 27) {
            Until.showToast(RoutePlanActivity.this,
                    getString(R.string.error_network));
        } else if (errorCode == 32) {
            Until.showToast(RoutePlanActivity.this,
                    getString(R.string.error_key));
        } else {
            Until.showToast(RoutePlanActivity.this,
                    getString(R.string.error_other));
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        hideProgress();
        // A failed search clears the return flag, so a later successful bus search does not swap
        // the endpoints. For example, a reverse search that fails for lack of network leaves the
        // start and destination as they were.
        if (errorCode != 0) {
            isReturnTrip = false;
        }
        if (errorCode == 0) {
            try {
                // This must run before the content is created below. After a successful return
                // search it drops the cached bus content, so the one built next gets the swapped
                // names. For example, start label plus unit "A" become start "A" with the start
                // label as the end.
                restoreRoute();//还原线路
                if (result != null && result.getPaths() != null
                        && result.getPaths().size() > 0) {
                    if (busRouteContent == null) {
                        busRouteContent = new BusRouteContent(context, aMap,
                                startName, endName);
                    }
                    busRouteContent.showBusRouteResult(rlRouteplanContent,
                            result, mapview, false);
                } else {
                    Until.showToast(RoutePlanActivity.this,
                            getString(R.string.no_result));
                }
            } catch (Exception e) {
            }
        } else if (errorCode == 27) {
            Until.showToast(RoutePlanActivity.this,
                    getString(R.string.error_network));
        } else if (errorCode == 32) {
            Until.showToast(RoutePlanActivity.this,
                    getString(R.string.error_key));
        } else {
            Until.showToast(RoutePlanActivity.this,
                    getString(R.string.error_other));
        }
    }

    /**
     * Only dismisses the dialog, and does nothing when no search has created it yet.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog is not shown for an activity that is finishing. Otherwise the single dialog is
     * set up again and shown for each search. The user can cancel it, which hides the spinner but
     * does not stop the search.
     */
    private void showProgress() {
        if (context != null && !isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            progressDialog.setMessage(context.getString(R.string.dialog_loading));
            progressDialog.show();
        }
    }


    /**
     * 搜索返程公交路线
     */
    public void searchReturnRoute() {
        UmengMobclickAgentUntil.recordEvent(context, "returnway_click");
        // The flag is raised before the query so the bus callback knows this result runs in
        // reverse. The fields stay in the outbound direction until that callback succeeds, so the
        // query is passed the ends in swapped order.
        isReturnTrip = true;
        searchRoute(endPoint, startPoint, 0, // 公交
                0);

    }

    /**
     * 还原路线
     */
    private void restoreRoute() {
        // Swaps the points and names so the destination becomes the start, and checks the bus tab
        // to match the bus result about to be shown. It also drops the three cached contents,
        // which hold the old names and points, so each tab searches again. A second return search
        // on the reversed screen queries the original direction and swaps the fields back.
        if (isReturnTrip) {

            LatLonPoint tmp = startPoint;
            startPoint = endPoint;
            endPoint = tmp;
            String nameTmp = startName;
            startName = endName;
            endName = nameTmp;
            rbBusMode.setChecked(true);

            isReturnTrip = false;

            driveRouteContent = null;
            busRouteContent = null;
            walkRouteContent = null;
        }
    }

    /**
     * 公交路线面板布局完成后，按其高度设置地图的底边距
     */
    public void onEventMainThread(Object aEvent) {
        // EventBus calls this on the main thread, where view tree listeners are added. Without a
        // bus content or its layout, nothing happens.
        if (mapview != null && busRouteContent != null
                && busRouteContent.getLayout() != null) {
            busRouteContent.getLayout().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            MyAMapUtils.setBottomMargin(mapview,
                                    busRouteContent.getLayout().getHeight());
                            // Removing itself makes the listener fire once per event rather than
                            // on every later layout pass.
                            busRouteContent.getLayout().getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                    });
        }
    }

    /**
     * Dismisses any dialog so it does not outlive the window, ends the map view, and unregisters
     * from the bus to match the register in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
        mapview.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to handleBackPress so it can step back from an
        // opened bus route. Returning true stops the default finish; other keys go to the
        // superclass.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onPause() {
        // MapView needs pause and resume forwarded from the activity, like onCreate and onDestroy.
        super.onPause();
        mapview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapview.onResume();
    }

}
