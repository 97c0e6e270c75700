/*
 * A screen that lists hospitals page by page from a filtered remote query, with area, level/sort
 * and class/nature filter popups above it. Filter options and hospital pages are requested through
 * HospitalReq, and the replies come back on handler with what=2 for options and what=1 for a page.
 * handleMessage parses each reply into the shared lists, refreshes the adapters and caches the
 * results in ACache when the default filter is active. On the next start, loadCachedData shows the
 * cached lists right away and then refetches them. Sorting by distance starts LocationService; its
 * LocationModel result arrives through onEventMainThread and reloads the first page. ButterKnife
 * must fill the view fields before initViews runs.
 */
package com.zallatra.pkuszh.activity;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.hoshomepage.HospitalHomePageActivity;
import com.zallatra.pkuszh.entity.AreaItem;
import com.zallatra.pkuszh.entity.ClassItem;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.entity.LevelItem;
import com.zallatra.pkuszh.entity.LocationModel;
import com.zallatra.pkuszh.entity.NatureItem;
import com.zallatra.pkuszh.network.NetWork;
import com.zallatra.pkuszh.request.HospitalReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.EventBusUtil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.SearchDialog;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.util.service.LocationService;
import com.zallatra.pkuszh.view.MyGridView;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.popupview.PopupButton;
import com.zallatra.pkuszh.view.popupview.PopupButtonListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Many fields are package-private because the ButterKnife injector in the same package assigns the
 * view fields directly.
 */
public class HospitalListActivity extends BaseActivity {
    /**
     * Compared with HospitalItem.getIs_ad() to decide whether to show the ad badge and record the
     * ad click event.
     */
    static String ADVERTISEMENT_FLAG = "1";
    /**
     * A hospital whose unit level equals this value gets an arrow icon after its name in the list
     * row.
     */
    static String GRADE_B_LEVEL = "B";
    ACache cache;
    PopupButton areaButton;
    PopupButton levelButton;
    PopupButton typeButton;
    private PopupAreaAdapter areaAdapter;
    private PopupLeveAdapter levelAdapter;
    PopupClassAdapter classAdapter;
    private PopupNatureAdapter natureAdapter;
    NyListView listView;
    HospitalAdapter hospitalAdapter;
    TextView backView;
    HospitalListActivity activity;
    List<AreaItem> areaList = new ArrayList<>();
    List<LevelItem> levelList = new ArrayList<>();
    List<ClassItem> classList = new ArrayList<ClassItem>();
    List<NatureItem> natureList = new ArrayList<>();
    List<HospitalItem> totalHospitals = new ArrayList<>();
    List<HospitalItem> displayedHospitals = new ArrayList<>();
    /**
     * The value "0" for both areaId and levelId, together with empty selection maps, is what
     * isDefaultFilter treats as unfiltered.
     */
    String areaId = "0";
    String levelId = "0";
    /**
     * Comma-joined ids copied from selectedClasses and selectedNatures only when the filter
     * popup's confirm button is pressed, or cleared by reset; these strings, not the maps, are
     * sent with requests.
     */
    String classIds = "";
    String natureIds = "";
    /**
     * One-based page number. onLoadMore increments it and onRefresh resets it to 1. A failed
     * load-more decrements it so the same page is asked for again.
     */
    int page = 1;
    /**
     * Kept as a string because it is passed straight to the request. It is parsed back with
     * Integer.valueOf to tell whether a page came back full.
     */
    String pageSize = "10";
    /**
     * While true, the class grid shows at most 9 entries. The expand button flips it and redraws
     * the grid.
     */
    boolean classesExpanded = true;
    /**
     * Set in onResume and cleared in onPause. The error dialog is shown only while the screen is
     * in the foreground.
     */
    boolean resumed = true;
    /**
     * Guards onLoadMore against stacking requests. It is set after a load-more request is sent and
     * cleared when a page reply arrives.
     */
    boolean loading = false;
    /**
     * Keyed and valued by class id, so selecting the same id twice keeps one entry; joinValues
     * builds the request string from the values.
     */
    Map<String, String> selectedClasses = new HashMap<String, String>();
    Map<String, String> selectedNatures = new HashMap<String, String>();
    TextView titleView;
    ImageButton searchButton;
    TextView emptyView;
    TextView locationView;
    RelativeLayout noDataLayout;
    RelativeLayout locationLayout;
    LinearLayout locationContainer;
    LinearLayout filterLayout;
    ImageView refreshIcon;
    static String NO_BRANCH_FLAG = "0";
    static String HAS_BRANCH_FLAG = "1";
    /**
     * These three views live inside the filter popup, not the activity layout, so initFilterPopup
     * fills them instead of the injector.
     */
    TextView natureBadge;
    TextView classBadge;
    TextView expandButton;
    PreferencesHelper preferences;

    /**
     * Both request methods pass this handler along with a code (2 for filter options, 1 for
     * hospital pages), and handleMessage switches on msg.what to route the reply body in msg.obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: {
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        // All four option lists are parsed from the same response body.
                        areaList = HospitalReq.parseUnitAreas(activity, (String) msg.obj);
                        levelList = HospitalReq.parseLevels(activity, (String) msg.obj);
                        classList = HospitalReq.parseClasses(activity, (String) msg.obj);
                        natureList = HospitalReq.parseNatures(activity, (String) msg.obj);
                        updateFilterViews();
                        // The options are cached only when no filter is active, so the cache
                        // always holds the unfiltered state that loadCachedData restores.
                        if (isDefaultFilter()) {
                            cache.put("mAreaList", (ArrayList<AreaItem>) areaList);
                            cache.put("mClassList", (ArrayList<ClassItem>) classList);
                            cache.put("mLeveList", (ArrayList<LevelItem>) levelList);
                            cache.put("mNatureList", (ArrayList<NatureItem>) natureList);
                        }
                    }
                    break;
                }
                case 1: {
                    // loading is cleared and the list's refresh/load-more indicators are stopped
                    // first, whether the reply is usable or empty.
                    loading = false;
                    finishLoading();
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        UmengMobclickAgentUntil.recordEvent(activity, "hospitallist");
                        // totalHospitals holds only the page just received, not every page loaded
                        // so far.
                        totalHospitals = HospitalReq.parseHospitalListWithMessage(activity, (String) msg.obj);
                        // Page 1 replaces the displayed rows and, when unfiltered, is cached
                        // together with the current city id so loadCachedData can check that the
                        // cache is for the same city.
                        if (page == 1) {
                            if (isDefaultFilter()) {
                                cache.put("city_id", preferences.getValueOrDefault("city_id", ""));
                                cache.put("mTotalHosList", (ArrayList<HospitalItem>) totalHospitals);
                            }
                            showHospitals();
                        } else {
                            if (totalHospitals != null && totalHospitals.size() > 0) {
                                // A full page means more may follow: with pageSize "10", 10 rows
                                // enable pull-to-load and 7 rows disable it.
                                if (totalHospitals.size() == Integer.valueOf(pageSize)) {
                                    listView.setPullLoadEnable(true);
                                } else {
                                    listView.setPullLoadEnable(false);
                                }
                                // Later pages are appended to the rows already shown.
                                displayedHospitals.addAll(totalHospitals);
                                hospitalAdapter.notifyDataSetChanged();
                            } else {
                                listView.setPullLoadEnable(false);
                            }
                        }
                    } else if (resumed) {
                        DialogManager.showConfirmDialog(activity, getString(R.string.title_dialog), getString(R.string.empty_err_msg),
                                getString(R.string.cancel), getString(R.string.confirm),
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        dialog.dismiss();
                                        // Cancel undoes the increment from onLoadMore so the next
                                        // load-more asks for the same page again.
                                        if (page > 1) {
                                            page--;
                                        }
                                    }
                                },

                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        // Retry refetches the filter options and then either
                                        // restarts the full refresh for page 1 or re-requests the
                                        // current later page.
                                        requestFilterOptions();
                                        if (page == 1) {
                                            listView.startRefresh();
                                        } else {
                                            requestHospitals();
                                        }
                                        dialog.dismiss();
                                    }
                                }
                        );
                    } else if (page > 1) {
                        page--;
                    }
                    break;
                }
            }
        }
    };

    /**
     * Called on every page reply so that neither the pull-to-refresh nor the load-more indicator
     * stays spinning.
     */
    final void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Replaces the displayed rows with totalHospitals. A non-empty result shows the list and
     * location bar; an empty or null result shows the no-data layout instead.
     */
    final void showHospitals() {
        displayedHospitals.clear();
        displayedHospitals.addAll(totalHospitals);
        if (totalHospitals != null && totalHospitals.size() > 0) {
            if (totalHospitals.size() == Integer.valueOf(pageSize)) {
                listView.setPullLoadEnable(true);
            } else {
                listView.setPullLoadEnable(false);
            }
            hospitalAdapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            locationLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Children added to or removed from locationContainer fade between alpha 0 and 0.9 over
     * LayoutTransition's default durations. The animators have a null target because
     * LayoutTransition assigns each child as the target when it runs them.
     */
    private void setupLayoutTransition() {
        LayoutTransition transition = new LayoutTransition();
        locationContainer.setLayoutTransition(transition);
        Animator animationAppearing = ObjectAnimator
                .ofFloat(null, "alpha", 0f, 0.9f)
                .setDuration(transition.getDuration(LayoutTransition.APPEARING));
        transition.setAnimator(LayoutTransition.APPEARING, animationAppearing);

        Animator animationDisappearing = ObjectAnimator
                .ofFloat(null, "alpha", 0.9f, 0f)
                .setDuration(transition.getDuration(LayoutTransition.DISAPPEARING));
        transition.setAnimator(LayoutTransition.DISAPPEARING, animationDisappearing);
    }

    /**
     * Joins the values with commas and drops the trailing comma. For example, values "3" and "7"
     * give "3,7" (or "7,3", since HashMap order is not fixed), and an empty map gives "".
     */
    private String joinValues(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        String items = "";
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            items += entry.getValue().toString() + ",";
        }
        if (items.length() > 0) {
            items = items.substring(0, items.length() - 1);
        }
        return items;
    }

    /**
     * Single selection: check 0 marks the item at position as selected, and every other item gets
     * 1. A position outside the list leaves every item unselected.
     */
    private void selectArea(int position) {
        for (int i = 0; i < areaList.size(); i++) {
            AreaItem item = areaList.get(i);
            if (i == position) {
                item.setCheck(0);
            } else {
                item.setCheck(1);
            }
        }
    }

    /**
     * Flips one class between selected (check 0, id in selectedClasses) and unselected (check 1,
     * id removed), keeping the map and the flags in step.
     */
    private void toggleClass(ClassItem item) {
        if (item.getCheck() == 0) {
            selectedClasses.remove(item.getClass_id());
            item.setCheck(1);
        } else {
            selectedClasses.put(item.getClass_id(), item.getClass_id());
            item.setCheck(0);
        }
    }

    /**
     * Same toggle as toggleClass, for natures keyed by unit type.
     */
    private void toggleNature(NatureItem item) {
        if (item.getCheck() == 0) {
            selectedNatures.remove(item.getUnit_type());
            item.setCheck(1);
        } else {
            selectedNatures.put(item.getUnit_type(), item.getUnit_type());
            item.setCheck(0);
        }
    }

    private void setLocationText(String text) {
        locationView.setText(text);
    }

    /**
     * Same single-selection rule as selectArea, applied to levelList.
     */
    final void selectLevel(int position) {
        for (int i = 0; i < levelList.size(); i++) {
            LevelItem item = levelList.get(i);
            if (i == position) {
                item.setCheck(0);
            } else {
                item.setCheck(1);
            }
        }
    }

    /**
     * Toggles only the item at position, does nothing if position is out of range, and then
     * redraws the class grid.
     */
    final void toggleClassAt(int position) {
        for (int i = 0; i < classList.size(); i++) {
            ClassItem item = classList.get(i);
            if (i == position) {
                toggleClass(item);
            }
        }
        classAdapter.notifyDataSetChanged();
    }

    final void toggleNatureAt(int position) {
        for (int i = 0; i < natureList.size(); i++) {
            NatureItem item = natureList.get(i);
            if (i == position) {
                toggleNature(item);
            }
        }
        natureAdapter.notifyDataSetChanged();
    }

    private void setTitleText() {
        titleView.setText(getString(R.string.title_hos));
    }

    // 按距离排序：刷新图标转动，启动定位服务；定位结果到onEventMainThread后从第一页重新加载
    final void sortByDistance() {
        refreshIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.location_refresh_rotate));
        startService(new Intent(activity, LocationService.class));
    }

    /**
     * ButterKnife.inject must run before setTitleText and initViews because both use injected view
     * fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_list);
        activity = this;
        ButterKnife.inject(this);
        setTitleText();
        initViews();
    }

    private void releaseResources() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the event bus registration made in initViews, so location events stop reaching a
        // destroyed activity.
        EventBusUtil.unregisterEventBus(activity);
        releaseResources();
    }

    // true when neither coordinate is stored
    private boolean hasLocation() {
        String longitude = preferences.getValue("longitude");
        String latitude = preferences.getValue("latitude");
        return StringUtils.isEmptyOrNull(longitude) && StringUtils.isEmptyOrNull(latitude);
    }

    /**
     * Order matters here. The cache, preferences and hospitalAdapter must exist before
     * loadCachedData, and the three popups must be built first because loadCachedData notifies
     * their adapters.
     */
    private void initViews() {
        EventBusUtil.registerEventBus(activity);
        cache = ACache.get(activity);
        preferences = new PreferencesHelper(activity);
        hospitalAdapter = new HospitalAdapter();
        // With no stored coordinates the default location hint is shown. Otherwise the stored
        // address is shown, falling back to the hint when the address is empty.
        if (hasLocation()) {
            setLocationText(getResources().getString(R.string.hospital_location_text));
        } else {
            setLocationText(StringUtils.isEmptyOrNull(preferences.getValue("address")) ? getResources().getString(R.string.hospital_location_text) : preferences.getValue("address"));
        }
        listView.setAdapter(hospitalAdapter);
        // Pull-to-load stays off until a reply delivers a full page.
        listView.setPullLoadEnable(false);
        // Pauses image loading and hides the location bar while the list is being scrolled.
        listView.setOnScrollListener(new HosPauseOnScrollListener(QDApplicationContext.imageLoader, true, true));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is skipped and the rest are shifted by one, so list position 1 maps
                // to displayedHospitals index 0.
                if (position != 0) {
                    final HospitalItem hospital = displayedHospitals.get(position - 1);
                    UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_hospital_click");
                    if (hospital.getIs_ad().equals(ADVERTISEMENT_FLAG)) {
                        UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_advertisement_click");
                    }
                    // A has_branch value of "0" opens the hospital home page and "1" opens the
                    // branch list; any other value does nothing.
                    if (hospital.getHas_branch().equals(NO_BRANCH_FLAG)) {
                        //start hospital home page
                        Intent intent = new Intent(activity, HospitalHomePageActivity.class);
                        intent.putExtra("unit_id", hospital.getUnit_id());
                        intent.putExtra("class_id", "");
                        startActivity(intent);
                    } else if (hospital.getHas_branch().equals(HAS_BRANCH_FLAG)) {
                        //start hospital list branch
                        Intent intent = new Intent(activity, BranchHospitalActivity.class);
                        intent.putExtra("unit_id", hospital.getUnit_id());
                        intent.putExtra("unit_name", hospital.getUnit_name());
                        startActivity(intent);
                    }
                }
            }
        });
        listView.setListViewListener(new NyListView.NyListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (NetWork.isNetworkConnected(activity)) {
                    requestHospitals();
                } else {
                    requestHospitals();
                }
            }

            @Override
            public void onLoadMore() {
                // A second load-more that fires while one is still loading is ignored, so page is
                // not incremented twice.
                if (!loading) {
                    page++;
                    requestHospitals();
                    loading = true;
                }
            }
        });
        initAreaPopup();
        initLevelPopup();
        initFilterPopup();
        loadCachedData();

        setupLayoutTransition();
    }

    private void initLevelPopup() {
        // The level popup is a single-choice list. Picking an entry stores its id, moves the
        // check, updates the button label and closes the popup before reloading.
        final View levelDialog = LayoutInflater.from(activity).inflate(R.layout.layout_filter_list, null);
        ListView levelListView = (ListView) levelDialog.findViewById(R.id.lv_filter_view);
        levelAdapter = new PopupLeveAdapter();
        levelListView.setAdapter(levelAdapter);
        levelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                levelId = levelList.get(position).getLevel_id();
                selectLevel(position);
                levelButton.setText(levelList.get(position).getLevel_name());
                levelButton.dismissPopup();
                levelButton.setChoice(true);
                // Level id "3" does not reload at once. It starts location, and the reload happens
                // later in onEventMainThread when the location succeeds.
                if (levelId.equals("3")) {
                    UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_distance_click");
                    sortByDistance();
                } else {
                    reloadFromFirstPage();

                    // Ids "0", "1" and "2" each record their own analytics event after the reload
                    // is started.
                    if (levelId.equals("0")) {
                        UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_comprehensive_click");
                    } else if (levelId.equals("1")) {
                        UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_reservationquantity_click");
                    } else if (levelId.equals("2")) {
                        UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_grade_click");
                    }
                }
            }
        });

        levelButton.setListener(new PopupButtonListener() {
            @Override
            public void onPopupShow() {
                UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_sort_click");
            }

            @Override
            public void onPopupDismiss() {

            }
        });

        levelButton.setPopupView(levelDialog);
    }

    private void initAreaPopup() {
        // Same single-choice popup pattern as the level popup. Picking an area stores its id,
        // moves the check, sets the label and reloads from page 1.
        final View areaDialog = LayoutInflater.from(activity).inflate(R.layout.layout_filter_list, null);
        ListView areaListView = (ListView) areaDialog.findViewById(R.id.lv_filter_view);

        areaAdapter = new PopupAreaAdapter();
        areaListView.setAdapter(areaAdapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_areaselect_click");
                areaId = areaList.get(position).getArea_id();
                selectArea(position);
                areaButton.setText(areaList.get(position).getArea_name());
                areaButton.dismissPopup();
                areaButton.setChoice(true);
                reloadFromFirstPage();
            }
        });

        areaButton.setListener(new PopupButtonListener() {
            @Override
            public void onPopupShow() {
                UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_areaselect_click");
            }

            @Override
            public void onPopupDismiss() {
            }
        });
        areaButton.setPopupView(areaDialog);
    }

    //构建筛选dialog
    private void initFilterPopup() {
        final View filterDialog = LayoutInflater.from(activity).inflate(R.layout.pop_filter_same, null);
        MyGridView classGrid = (MyGridView) filterDialog.findViewById(R.id.gv_class_hospital);
        MyGridView natureGrid = (MyGridView) filterDialog.findViewById(R.id.gv_nature_hospital);
        TextView fakeFocus = (TextView) filterDialog.findViewById(R.id.tv_fake_focus);
        TextView resetButton = (TextView) filterDialog.findViewById(R.id.btHsReset);
        natureBadge = (TextView) filterDialog.findViewById(R.id.tvNature);
        classBadge = (TextView) filterDialog.findViewById(R.id.tvType);
        Button confirmButton = (Button) filterDialog.findViewById(R.id.btnSureFilter);
        expandButton = (TextView) filterDialog.findViewById(R.id.tvExpand);
        // Focus is given to this view when the popup is built, so focus starts there rather than
        // on any other view in the popup.
        fakeFocus.setFocusable(true);
        fakeFocus.setFocusableInTouchMode(true);
        fakeFocus.requestFocus();
        classAdapter = new PopupClassAdapter();
        natureAdapter = new PopupNatureAdapter();
        natureGrid.setAdapter(natureAdapter);
        classGrid.setAdapter(classAdapter);
        // The class and nature grids toggle selections live. Only the confirm button copies them
        // into classIds and natureIds and reloads.
        typeButton.bindPopup(filterDialog, true);
        typeButton.setListener(new PopupButtonListener() {
            @Override
            public void onPopupShow() {
                UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_select_click");
            }

            @Override
            public void onPopupDismiss() {
            }
        });
        //设置展开收缩虚拟键
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and the label change together: collapsing (flag false) shows the
                // expansion text with a down arrow, and expanding shows the shrink text with an up
                // arrow. notifyDataSetChanged then applies the new count from getCount.
                if (classesExpanded) {
                    classesExpanded = false;
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_drop_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    expandButton.setText(getResources().getString(R.string.hs_expansion));
                    expandButton.setCompoundDrawables(null, null, drawable, null);
                } else {
                    classesExpanded = true;
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_drop_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    expandButton.setText(getResources().getString(R.string.hs_shrinkage));
                    expandButton.setCompoundDrawables(null, null, drawable, null);
                }
                classAdapter.notifyDataSetChanged();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the selections, the sent id strings and the button state but does
                // not reload; the cleared filter takes effect on the next reload.
                typeButton.setChoice(false);
                typeButton.applySelectedState();
                classIds = "";
                natureIds = "";
                resetFilters();
                updateClassBadge();
                updateNatureBadge();
                UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_select_reset_click");
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_select_determine_click");
                // joinValues is non-empty exactly when the map has entries, so each event is
                // recorded only if something was selected in that group.
                if (!StringUtils.isEmptyOrNull(joinValues(selectedClasses))) {
                    UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_selecttype_click");
                }

                if (!StringUtils.isEmptyOrNull(joinValues(selectedNatures))) {
                    UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_selectnature_click");
                }
                classIds = joinValues(selectedClasses);
                natureIds = joinValues(selectedNatures);
                typeButton.dismissPopup();
                reloadFromFirstPage();
            }
        });
    }

    final void updateClassBadge() {
        // The badge is visible when no class is selected and hidden once one is.
        classBadge.setVisibility(StringUtils.isEmptyOrNull(joinValues(selectedClasses)) ? View.VISIBLE : View.GONE);
    }

    final void updateNatureBadge() {
        natureBadge.setVisibility(StringUtils.isEmptyOrNull(joinValues(selectedNatures)) ? View.VISIBLE : View.GONE);
    }

    final void updateFilterButton() {
        // The filter button shows as chosen when at least one class or nature is selected.
        typeButton.setChoice(!StringUtils.isEmptyOrNull(joinValues(selectedClasses)) || !StringUtils.isEmptyOrNull(joinValues(selectedNatures)));
        typeButton.applySelectedState();
    }

    private void updateExpandButton() {
        // The expand button is only needed when there are more than 9 classes, since getCount caps
        // the grid at 9 when classesExpanded is true.
        expandButton.setVisibility(classList.size() > 9 ? View.VISIBLE : View.GONE);
    }

    //重置筛选
    final void resetFilters() {
        // Check 1 means unselected, matching the flags toggleClass and toggleNature set when
        // deselecting.
        for (int i = 0; i < classList.size(); i++) {
            classList.get(i).setCheck(1);
        }

        for (int i = 0; i < natureList.size(); i++) {
            natureList.get(i).setCheck(1);
        }

        selectedClasses.clear();
        selectedNatures.clear();

        natureAdapter.notifyDataSetChanged();
        classAdapter.notifyDataSetChanged();
    }

    final boolean isDefaultFilter() {
        // Uses the live selection maps, not the confirmed id strings, so pending unconfirmed grid
        // choices also count as filtered.
        return areaId.equals("0") && levelId.equals("0") && StringUtils.isEmptyOrNull(joinValues(selectedClasses)) && StringUtils.isEmptyOrNull(joinValues(selectedNatures));
    }

    final void updateFilterViews() {
        // Any list can be null after a cache miss in loadCachedData, in which case nothing is
        // redrawn.
        if (areaList == null || classList == null || levelList == null || natureList == null) {
            return;
        }

        // When no option list has entries the whole filter bar is hidden; otherwise each popup
        // button is hidden only when its own list is empty.
        if (areaList.size() == 0 && levelList.size() == 0 && classList.size() == 0 && natureList.size() == 0) {
            filterLayout.setVisibility(View.GONE);
        } else {
            filterLayout.setVisibility(View.VISIBLE);
            areaButton.setVisibility(areaList.size() == 0 ? View.GONE : View.VISIBLE);
            levelButton.setVisibility(levelList.size() == 0 ? View.GONE : View.VISIBLE);
            typeButton.setVisibility((classList.size() > 0 || natureList.size() > 0) ? View.VISIBLE : View.GONE);
            // New options always highlight the first area and first level. areaId and levelId
            // themselves are not changed here.
            if (areaList.size() > 0) {
                selectArea(0);
            }

            if (levelList.size() > 0) {
                selectLevel(0);
            }

            updateExpandButton();
        }

        areaAdapter.notifyDataSetChanged();
        levelAdapter.notifyDataSetChanged();
        classAdapter.notifyDataSetChanged();
        natureAdapter.notifyDataSetChanged();
    }

    //请求医院列表
    final void requestHospitals() {
        // Coordinates come from preferences and may be empty. They are sent as they are, along
        // with the current filters, page and page size.
        String longitude = preferences.getValue("longitude");
        String latitude = preferences.getValue("latitude");
        HospitalReq.requestUnitListByFilters(activity, areaId, levelId, classIds, natureIds, longitude, latitude, String.valueOf(page), pageSize, 1, false, handler);
    }

    //请求筛选list
    final void requestFilterOptions() {
        HospitalReq.requestUnitTag(activity, 2, false, handler);
    }

    final void reloadFromFirstPage() {
        page = 1;
        // page is reset before startRefresh so whatever request follows asks for the first page.
        listView.startRefresh();
    }

    //代码标识 返回
    public void onBackClick() {
        finish();
    }

    //代码标识 搜索
    public void onSearchClick() {
        UmengMobclickAgentUntil.recordEvent(activity, "hospitallist_search_click");
        // Cancel closes the dialog and clear empties its text; these two are the only listeners
        // set here.
        final SearchDialog dialog = new SearchDialog(activity, R.style.search_dialog).setCancelClickListener(new SearchDialog.OnSearchClickListener() {
            public void onClick(SearchDialog dialog) {
                dialog.dismiss();
            }
        }).setClearClickListener(new SearchDialog.OnSearchClickListener() {
            @Override
            public void onClick(SearchDialog dialog) {
                dialog.setSearchText("");
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The keyboard is requested from the show listener so that it opens only once the
                // dialog is on screen.
                dialog.showSoftInput();
            }
        });
        dialog.show();
    }

    public void onLocationClick() {
        sortByDistance();
    }

    void loadCachedData() {
        // Each getAsObject result is cast to its list type and may be null if nothing was cached
        // under that key.
        areaList = (ArrayList<AreaItem>) cache.getAsObject("mAreaList");
        classList = (ArrayList<ClassItem>) cache.getAsObject("mClassList");
        levelList = (ArrayList<LevelItem>) cache.getAsObject("mLeveList");
        natureList = (ArrayList<NatureItem>) cache.getAsObject("mNatureList");
        totalHospitals = (ArrayList<HospitalItem>) cache.getAsObject("mTotalHosList");
        // Cached data is used only when the city id stored with it matches the current one. For
        // another city both the options and the first page are fetched fresh.
        if (preferences.getValue("city_id").equals(cache.getAsString("city_id"))) {
            if (areaList == null || classList == null || levelList == null || natureList == null) {
                //request filter options
                requestFilterOptions();
            } else {
                // Cached options are drawn immediately, and the fresh request below then replaces
                // them.
                updateFilterViews();
                //request filter options
                requestFilterOptions();
            }
            if (totalHospitals == null) {
                listView.startRefresh();
            } else {
                // The cached first page is shown at once and then re-requested in the background;
                // page is still 1 at this point.
                showHospitals();
                requestHospitals();
            }
        } else {
            requestFilterOptions();
            listView.startRefresh();
        }
    }

    //筛选按钮class adapter
    class PopupClassAdapter extends BaseAdapter {
        /**
         * Counts only: with 14 classes, 9 are shown while classesExpanded is true and all 14 once
         * it is false.
         */
        public int getCount() {
            return classesExpanded ? (classList.size() > 9 ? 9 : classList.size()) : classList.size();
        }

        public Object getItem(int position) {
            return classList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ClassItem item = classList.get(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.listiem_class, parent, false);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tc_genre_txt);
                holder.background = (LinearLayout) convertView.findViewById(R.id.ll_background);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.label.setText(item.getClass_name());
            holder.label.setBackgroundResource(item.getCheck() == 0 ? R.drawable.home_rect_red_corner : R.drawable.shape_rectangle_corner);
            holder.label.setTextColor(item.getCheck() == 0 ? getResources().getColor(R.color.grey_80) : getResources().getColor(R.color.grey_20));
            // A new listener is set on every bind so a recycled row always toggles the position it
            // currently shows.
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleClassAt(position);
                    updateClassBadge();
                    updateFilterButton();
                }
            });
            return convertView;
        }

        /**
         * Rows themselves are disabled, so taps are handled only by the label's own click
         * listener.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }

    //筛选按钮nature adapter
    class PopupNatureAdapter extends BaseAdapter {
        public int getCount() {
            return natureList.size();
        }

        public Object getItem(int position) {
            return natureList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            NatureItem item = natureList.get(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.listiem_class, parent, false);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tc_genre_txt);

                holder.background = (LinearLayout) convertView.findViewById(R.id.ll_background);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.label.setText(item.getUnit_type_name());
            holder.label.setBackgroundResource(item.getCheck() == 0 ? R.drawable.home_rect_red_corner : R.drawable.shape_rectangle_corner);
            holder.label.setTextColor(item.getCheck() == 0 ? getResources().getColor(R.color.grey_80) : getResources().getColor(R.color.grey_20));
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleNatureAt(position);
                    updateNatureBadge();
                    updateFilterButton();
                }
            });
            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }

    //筛选按钮class tag
    class ViewHolder {
        TextView label;
        LinearLayout background;
    }

    //筛选按钮Area adapter
    class PopupAreaAdapter extends BaseAdapter {
        public int getCount() {
            return areaList.size();
        }

        public Object getItem(int position) {
            return areaList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            AreaItem item = areaList.get(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_filter_item, parent, false);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tc_genre_txt);
                holder.background = (LinearLayout) convertView.findViewById(R.id.ll_background);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Check 0 (selected) draws the label in the red highlight color, and others are drawn
            // grey.
            holder.label.setTextColor(item.getCheck() == 0 ? getResources().getColor(R.color.home_text_red_shallow) : getResources().getColor(R.color.grey_78));
            holder.label.setText(item.getArea_name());
            holder.background.setBackgroundResource(R.drawable.home_popup_filter_btn_selector);
            return convertView;
        }
    }

    //筛选按钮level adapter
    class PopupLeveAdapter extends BaseAdapter {
        public int getCount() {
            return levelList.size();
        }

        public Object getItem(int position) {
            return levelList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LevelItem item = levelList.get(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_filter_item, parent, false);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tc_genre_txt);

                holder.background = (LinearLayout) convertView.findViewById(R.id.ll_background);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.label.setTextColor(item.getCheck() == 0 ? getResources().getColor(R.color.home_text_red_shallow) : getResources().getColor(R.color.grey_78));
            holder.label.setText(item.getLevel_name());
            holder.background.setBackgroundResource(R.drawable.home_popup_filter_btn_selector);
            return convertView;
        }
    }

    /**
     * Renders displayedHospitals; the list's item click handler maps clicked positions back to
     * this list with the one-row offset.
     */
    class HospitalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return displayedHospitals.size();

        }

        @Override
        public Object getItem(int position) {
            return displayedHospitals.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // The holder cached in the row tag avoids repeating seven findViewById calls when
                // a row view is recycled.
                convertView = LayoutInflater.from(activity).inflate(R.layout.listview_item_hospitals, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_hos_title);
                holder.adFlagView = (ImageView) convertView.findViewById(R.id.iv_ad_flag);
                holder.classView = (TextView) convertView.findViewById(R.id.tvHosTypeTwo);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_hos_icon);
                holder.levelView = (TextView) convertView.findViewById(R.id.tvHosTypeOne);
                holder.areaView = (TextView) convertView.findViewById(R.id.tvHosTypeThree);
                holder.distanceView = (TextView) convertView.findViewById(R.id.tvHosTypeFour);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HospitalItem item = displayedHospitals.get(position);
            holder.nameView.setText(item.getUnit_name());
            holder.levelView.setText(Until.getLevelName(item.getUnit_level()));
            holder.classView.setText(item.getUnit_class());
            holder.areaView.setText(item.getArea_name());
            holder.distanceView.setText(item.getDistance());
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_hos);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设定位置
            // The arrow drawable is set or cleared on every bind, so a recycled row never keeps
            // the previous hospital's icon.
            if (item.getUnit_level().equals(GRADE_B_LEVEL)) {
                holder.nameView.setCompoundDrawables(null, null, drawable, null);//画到控件上
            } else {
                holder.nameView.setCompoundDrawables(null, null, null, null);
            }

            if (item.getIs_ad().equals(ADVERTISEMENT_FLAG)) {
                holder.adFlagView.setVisibility(View.VISIBLE);
            } else {
                holder.adFlagView.setVisibility(View.GONE);
            }

            // Rows with an image URL load it through the shared image loader with the launcher
            // icon in its display options; rows without one show the launcher icon directly.
            if (!StringUtils.isEmptyOrNull(item.getImage())) {
                DisplayImageOptions options = QDApplicationContext.buildDisplayOptions(R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher);
                QDApplicationContext.imageLoader.displayImage(item.getImage(), holder.image, options);
            } else {
                holder.image.setImageResource(R.drawable.ic_launcher);
            }
            return convertView;
        }

        /**
         * This ViewHolder is a different class from the activity-level ViewHolder and is the one
         * this adapter's getView uses.
         */
        public final class ViewHolder {
            public ImageView adFlagView;
            public TextView nameView;
            public TextView levelView;
            public TextView classView;
            public TextView areaView;
            public TextView distanceView;
            public ImageView image;
        }
    }

    /**
     * Replaces PauseOnScrollListener's scroll handling so that the location bar is hidden while
     * image loading is paused.
     */
    class HosPauseOnScrollListener extends PauseOnScrollListener {

        private ImageLoader imageLoader;
        private final AbsListView.OnScrollListener otherListener;
        private final boolean pauseOnScroll;
        private final boolean pauseOnFling;

        public HosPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
            // Both overrides below skip the superclass methods, so pausing and resuming happen
            // only through the copies kept in these fields.
            super(imageLoader, pauseOnScroll, pauseOnFling, null);
            this.imageLoader = imageLoader;
            this.pauseOnScroll = pauseOnScroll;
            this.pauseOnFling = pauseOnFling;
            this.otherListener = null;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (otherListener != null) {
                otherListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Image loading pauses during a touch scroll or fling when the matching flag is set,
            // and it resumes and the location bar returns once scrolling stops.
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    imageLoader.resume();
                    locationLayout.setVisibility(View.VISIBLE);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    if (pauseOnScroll) {
                        imageLoader.pause();
                        locationLayout.setVisibility(View.GONE);
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    if (pauseOnFling) {
                        imageLoader.pause();
                        locationLayout.setVisibility(View.GONE);
                    }
                    break;
            }
            if (otherListener != null) {
                otherListener.onScrollStateChanged(view, scrollState);
            }
        }
    }

    /**
     * Event bus callback on the main thread for the location result posted after sortByDistance
     * starts LocationService. It stops the refresh spin and shows the result message in every
     * case.
     */
    public void onEventMainThread(LocationModel model) {
        refreshIcon.clearAnimation();
        setLocationText(model.getMessage());
        // Only error code 0 reloads the list from page 1, so a failed location leaves the current
        // rows in place.
        if (model.getError_code() == 0) {
            reloadFromFirstPage();
        }
        releaseResources();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once paused, a failed page reply no longer opens the retry dialog and only rolls back
        // the page number.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }
}
