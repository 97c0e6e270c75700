/*
 * Lets the user narrow a list by city, hospital, department, sub-department and sort order, each
 * picked from a PopupButton that holds a ListView. Each popup init method inflates
 * simple_listview, attaches an adapter and installs a row click handler that stores the chosen id
 * and name in fields and passes them to the given listener. Hospital and department rows come from
 * requests whose replies reach handler as messages 4 and 5. Sub-departments come from a local
 * SQLite table, and sort options are built in code. onCreate must set activity, and
 * initServiceType must set preferences and serviceType, before initHospitalPopup runs.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.CatItem;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.entity.KeShiItem;
import com.zallatra.pkuszh.entity.UnitItem;
import com.zallatra.pkuszh.request.FenyuanReq;
import com.zallatra.pkuszh.request.HospitalReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DBManager;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.popupview.PopupButton;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Subclasses wire their own PopupButtons through the init methods. HospitalListAdapter and
 * DepartmentListFromServerAdapter read this activity's lists and selection fields on every call,
 * so changing those fields and then notifying the adapter is how their rows refresh.
 */
public class DoctorListChooiceBaseActivity extends BaseActivity{
    ListView hospitalListView;
    HospitalListAdapter hospitalListAdapter;
    ListView departmentServerListView;
    DepartmentListFromServerAdapter departmentListFromServerAdapter;
    ListView sortListView;
    ListView subDepartmentListView;
    SQLiteDatabase keshiDb;
    /**
     * Stays null until initHospitalPopup sets an empty list, and is replaced by each non-empty
     * message 4 reply; HospitalListAdapter reads it on every call.
     */
    List<HospitalItem> hospitals;
    List<UnitItem> unitList;
    List<KeShiItem> sortList;
    List<KeShiItem> subDepartments;
    /**
     * Department rows: a leading "全部" entry with an empty true_cat_no, then the categories parsed
     * from a message 5 reply.
     */
    List<CatItem> catItems;
    PopupButton hospitalButton;
    PopupButton departmentButton;
    PopupButton sortButton;
    MyAdapter subDepartmentAdapter;
    /**
     * Set to this in onCreate; the init methods and adapters inflate views through it, so none of
     * them may run before onCreate.
     */
    DoctorListChooiceBaseActivity activity;
    setPopWinClick listener;
    int hospitalIndex = 0;
    int departmentIndex = 0;

    String reserveFlag = "0";
    TextView cityView;
    PreferencesHelper preferences;
    /**
     * Becomes the first unit's class id when a message 5 reply parses into at least one unit;
     * otherwise it keeps "0".
     */
    String  classId = "0";
    // what 4: hospital list response, what 5: department list response
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    // A null or empty body counts as a failure. The retry dialog appears only
                    // while resumed is true, so a failure that arrives while paused gets no dialog
                    // and no retry.
                    if(!StringUtils.isEmptyOrNull((String) msg.obj))
                    {
                        // The list is replaced rather than filled in place; the adapter still sees
                        // the new rows because it reads activity.hospitals on each call.
                        hospitals = HospitalReq.parseHospitalList(activity, (String)msg.obj);
                        // This is the only place the three buttons are made visible, so they
                        // become visible only after a hospital reply with a non-empty body.
                        showPopupButtons();
                        hospitalListAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        if(resumed){
                            // Cancel finishes the activity. Confirm repeats the hospital request
                            // with the city_id saved in preferences rather than the cityId field,
                            // and its reply returns here as message 4.
                            DialogManager.showConfirmDialog(activity, getString(R.string.dialog_title), "获取医院列表失败，是否重新获取", getString(R.string.dialog_cancel), getString(R.string.dialog_sure), new CustomAlertDialog.OnCustomClickListener() {
                                @Override
                                public void onClick(CustomAlertDialog dialog) {
                                    activity.finish();
                                    dialog.dismiss();
                                }
                            }, new CustomAlertDialog.OnCustomClickListener() {
                                @Override
                                public void onClick(CustomAlertDialog dialog) {
                                    HospitalReq.requestUnitListByService(activity, preferences.getValue("city_id"), false, handler, serviceType);
                                    dialog.dismiss();
                                }
                            });
                        }

                    }

                    break;

                case 5:
                    if(!StringUtils.isEmptyOrNull((String) msg.obj))
                    {
                        // catItems is rebuilt only when at least one unit parses; an empty or null
                        // unit list leaves the earlier department rows in place.
                        unitList = FenyuanReq.parseUnitItems(activity, (String) msg.obj);
                        if(unitList != null && unitList.size() > 0)
                        {
                            classId = unitList.get(0).getClass_id();
                            catItems = new ArrayList<>();
                            catItems = FenyuanReq.parseCatItemsWithClassName((String) msg.obj);
                            // The prepended row has an empty true_cat_no, so choosing row 0
                            // reports an empty department code to the listener.
                            CatItem catItem  = new CatItem();
                            catItem.setCat_name("全部");
                            catItem.setTrue_cat_no("");
                            catItems.add(0, catItem);
                            departmentListFromServerAdapter.notifyDataSetChanged();
                        }

                    }
                    else
                    {
                        if(resumed){
                            DialogManager.showConfirmDialog(activity, getString(R.string.dialog_title), "获取医院科室列表失败，是否重新获取", getString(R.string.dialog_cancel), getString(R.string.dialog_sure), new CustomAlertDialog.OnCustomClickListener() {
                                @Override
                                public void onClick(CustomAlertDialog dialog) {
                                    activity.finish();
                                    dialog.dismiss();
                                }
                            }, new CustomAlertDialog.OnCustomClickListener() {
                                @Override
                                public void onClick(CustomAlertDialog dialog) {
                                    // The retry sends requestDepList rather than the
                                    // requestDepListNoSon call made by initDepartmentPopup, and
                                    // again asks for a reply as message 5.
                                    FenyuanReq.requestDepList(activity, hospitalId, true, handler, 5);
                                    dialog.dismiss();
                                }
                            });
                        }

                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Dereferences hospitalButton, departmentButton and sortButton, so all three must be assigned
     * before a non-empty message 4 is handled.
     */
    private void showPopupButtons() {
        hospitalButton.setVisibility(View.VISIBLE);
        departmentButton.setVisibility(View.VISIBLE);
        sortButton.setVisibility(View.VISIBLE);
    }

    // check 0 marks the chosen row, 1 all other rows
    private void markSelected(int index, List<KeShiItem> subDepartments) {
        // An index outside the list, such as -1, sets every item to 1. Example: index 2 in a
        // three-item list gives checks 1, 1, 0.
        for (int i = 0; i < subDepartments.size(); i++) {
            KeShiItem item = subDepartments.get(i);
            if (i == index) {
                item.setCheck(0);
            }else {
                item.setCheck(1);
            }
        }
    }
    /**
     * Appends three fixed options whose id and number are "0", "1" and "2" in order, and returns
     * the same list it was given; calling it twice on one list adds the options twice.
     */
    public List<KeShiItem> addDefaultSortOptions(List<KeShiItem> list)
    {
        KeShiItem item = new KeShiItem();
        item.setCatId("0");
        item.setCatName("默认排序");
        item.setCatNo("0");
        list.add(item);
        KeShiItem item1 = new KeShiItem();
        item1.setCatId("1");
        item1.setCatName("三甲医院");
        item1.setCatNo("1");
        list.add(item1);
        KeShiItem item2 = new KeShiItem();
        item2.setCatId("2");
        item2.setCatName("按活跃度");
        item2.setCatNo("2");
        list.add(item2);
        return  list;

    }
    /**
     * Sends the hospital request for cityId and serviceType first, then builds the popup with an
     * empty hospitals list, so no rows show until message 4 replaces that list.
     */
    public void initHospitalPopup(final setPopWinClick listener,final PopupButton button)
    {
        HospitalReq.requestUnitListByService(activity, cityId, false, handler, serviceType);
        hospitalButton = button;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.simple_listview, null);
        hospitals = new ArrayList<>();
        hospitalListView = (ListView)contentView.findViewById(R.id.lv_main);
        hospitalListAdapter = new HospitalListAdapter(this);
        hospitalListView.setAdapter(hospitalListAdapter);
        hospitalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 clears the button's chosen state and any other row sets it; the same rule
                // applies in every popup below.
                if (position == 0) {
                    button.setChoice(false);
                }else {
                    button.setChoice(true);
                }
                hospitalButton.dismissPopup();
                HospitalItem hospitalItem = hospitals.get(position);
                // hospitalId is stored before the listener runs, so the listener, and
                // HospitalListAdapter's next draw, both see the new choice.
                hospitalId = hospitalItem.getUnit_id();
                hospitalName = hospitalItem.getUnit_name();
                listener.onSelected(hospitalId, hospitalName);

            }
        });
        hospitalButton.clearPopupWindow();
        hospitalButton.setPopupView(contentView);
    }

    /**
     * Falls back to the saved "city" preference, and then to "选择城市", only when cityName is empty.
     * It needs preferences, which initServiceType creates before calling it.
     */
    public void initCityView(final String type)
    {
        cityView  = (TextView) findViewById(R.id.title_middle_tv);
        if(StringUtils.isEmptyOrNull(cityName))
        {
            cityName = preferences.getValueOrDefault("city", "选择城市");
        }
        cityView.setText(cityName);
        cityView.setVisibility(View.VISIBLE);
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CityActivity.class);
                intent.putExtra("service", type);
                intent.putExtra("type", "3");
                // onActivityResult tests resultCode, not requestCode, against 10001, so the choice
                // is applied only when CityActivity returns result code 10001.
                startActivityForResult(intent, 10001);
            }
        });

    }
    /**
     * Opens keshi.db from the app data directory, with R.raw.keshi as its source. keshiDb must be
     * open before querySubDepartments runs below, and is closed after it.
     */
    public void initSubDepartmentPopup(final setPopWinClick listener,final PopupButton button)
    {
        departmentButton = button;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.simple_listview, null);
        subDepartments = new ArrayList<>();
        DBManager dbManager = new DBManager(this);
        keshiDb = dbManager.openOrCopyDatabase(dbManager.appDataDirectory + "/keshi.db", R.raw.keshi);
        subDepartmentListView = (ListView)contentView.findViewById(R.id.lv_main);
        subDepartmentAdapter = new MyAdapter(this, activity);
        subDepartmentListView.setAdapter(subDepartmentAdapter);
        // Only top-level rows, those whose PARENTID is "0", are loaded.
        subDepartments= querySubDepartments("0");
        // Any later querySubDepartments call needs keshiDb reopened first.
        if (keshiDb != null) keshiDb.close();
        KeShiItem item = new KeShiItem();
        item.setCatId("0");
        item.setCatName("全部科室");
        item.setCatNo("0");
        // The "全部科室" row goes in at index 0 after the query, with catNo "0". That matches the
        // default subDepartmentCatNo of "0", and markSelected(0) starts it highlighted.
        subDepartments.add(0, item);
        subDepartmentAdapter.setItems(subDepartments);
        markSelected(0, subDepartments);
        subDepartmentAdapter.notifyDataSetChanged();
        subDepartmentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    button.setChoice(false);
                }else {
                    button.setChoice(true);
                }
                // The check flags change in the same list the adapter holds, so the next draw
                // highlights the clicked row.
                markSelected(position, subDepartments);
                subDepartmentCatNo = subDepartments.get(position).getCatNo();
                subDepartmentName = subDepartments.get(position).getCatName();
                listener.onSelected(subDepartmentCatNo, subDepartmentName);
                departmentButton.dismissPopup();

            }
        });
        departmentButton.clearPopupWindow();
        departmentButton.setPopupView(contentView);

    }
    /**
     * Creates preferences before initCityView reads them, and sets serviceType, which every
     * hospital request passes on.
     */
    public void initServiceType(String type)
    {

        preferences = new PreferencesHelper(this);
        initCityView(type);
        serviceType = type;

    }
/**
 * Returns every pubcat row whose PARENTID equals catId, as items with name, id and number. No
 * match gives an empty list, never null. keshiDb must be open, and a null catId is sent as the
 * text "null".
 */
public     List<KeShiItem> querySubDepartments(String catId)
    {
        String sql = "SELECT * from pubcat where PARENTID = ?";
        Cursor cursor = this.keshiDb.rawQuery(sql, new String[]{String.valueOf(catId)});
        List<KeShiItem> list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                KeShiItem item = new KeShiItem();
                item.setCatName(cursor.getString(cursor.getColumnIndex("CATNAME")));
                item.setCatId(cursor.getString(cursor.getColumnIndex("CATID")));
                item.setCatNo(cursor.getString(cursor.getColumnIndex("CAT_NO")));
                list.add(item);
            } while (cursor.moveToNext());

        }
        if (cursor != null) {
            cursor.close();
        }
        return list;


    }
    /**
     * Requests departments for the current cityId and hospitalId; the reply arrives as message 5
     * and rebuilds catItems. This method and initSubDepartmentPopup both assign departmentButton,
     * so the last one called owns that field.
     */
    public void initDepartmentPopup(final setPopWinClick listener, final PopupButton button)
    {
        FenyuanReq.requestDepListNoSon(activity,cityId, hospitalId, true, handler, 5,false);
        departmentButton = button;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.simple_listview, null);
        unitList = new ArrayList<>();
        catItems = new ArrayList<>();
        departmentServerListView = (ListView)contentView.findViewById(R.id.lv_main);
        departmentListFromServerAdapter= new DepartmentListFromServerAdapter(this);
        departmentServerListView.setAdapter(departmentListFromServerAdapter);
        departmentServerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    button.setChoice(false);
                }else {
                    button.setChoice(true);
                }
                // catItems is read at click time, so positions follow the latest message 5 reply,
                // with row 0 being the "全部" entry.
                CatItem catItem =catItems.get(position);
                departmentCatNo = catItem.getTrue_cat_no();
                departmentCatName = catItem.getCat_name();
                listener.onSelected(departmentCatNo, departmentCatName);
                departmentButton.dismissPopup();

            }
        });
        departmentButton.clearPopupWindow();
        departmentButton.setPopupView(contentView);

    }
    /**
     * Options are built locally, so unlike the hospital and department popups this needs no
     * request; the first option starts highlighted through markSelected(0).
     */
    public void initSortPopup(final setPopWinClick listener, final PopupButton button)
    {
        sortButton = button;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.simple_listview, null);
        sortList = new ArrayList<>();
        sortList = addDefaultSortOptions(sortList);
        sortListView = (ListView)contentView.findViewById(R.id.lv_main);
        MyAdapter adapter = new MyAdapter(this, activity);
        sortListView.setAdapter(adapter);
        adapter.setItems(sortList);
        markSelected(0, sortList);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    button.setChoice(false);
                }else {
                    button.setChoice(true);
                }
                sortButton.dismissPopup();
                markSelected(position, sortList);
                KeShiItem keShiItem = sortList.get(position);
                // The sort choice is stored in keshiId and keshiName; sortKey is not touched here.
                keshiId = keShiItem.getCatId();
                keshiName = keShiItem.getCatName();
                listener.onSelected(keshiId,keshiName);
            }
        });
        sortButton.clearPopupWindow();
        sortButton.setPopupView(contentView);
    }
    /**
     * Set by initServiceType and sent with every hospital request.
     */
    String serviceType = "";

    /**
     * Empty until a hospital is clicked; while empty, HospitalListAdapter highlights row 0, and
     * the department request is sent with an empty id.
     */
    String hospitalId = "";
    String hospitalName = "";
    /**
     * Starts empty, which equals the empty true_cat_no of the "全部" row, so that row is highlighted
     * until a department is chosen.
     */
    String departmentCatNo = "";
    String departmentCatName = "";
    String keshiId = "";
    String keshiName = "";
    String cityId = "";
    String cityName = "";
    String sortKey  = "0";
    /**
     * Starts at "0", the catNo given to the "全部科室" row.
     */
    String subDepartmentCatNo = "0";
    String subDepartmentName = "0";
    String searchKeyword  = "";

    /**
     * Applies a city chosen in CityActivity. It reads city_name and city_id from data, so data
     * must be non-null whenever resultCode is 10001.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 10001)
        {
            cityName = data.getStringExtra("city_name");
            cityId = data.getStringExtra("city_id");
            cityView.setText(cityName);
            listener.onSelected(cityId, cityName);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;

    }

    /**
     * Starts true, goes false in onPause and true again in onResume; handler shows its retry
     * dialogs only while it is true.
     */
    boolean resumed = true;
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Each popup's click handler calls it with the chosen row's id and display name.
     */
    public interface setPopWinClick {
        void onSelected(String id, String name);
    }

    /**
     * Holds no list of its own: every call reads activity.hospitals, so the list must be non-null
     * whenever the ListView draws or counts rows.
     */
    public static class HospitalListAdapter extends BaseAdapter{

        final DoctorListChooiceBaseActivity activity;
        public HospitalListAdapter(DoctorListChooiceBaseActivity activity)
        {
            this.activity = activity;

        }

        @Override
        public int getCount() {
            return activity.hospitals.size();
        }
        @Override
        public Object getItem(int position) {
            return activity.hospitals.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if(convertView == null)
            {
                // Each row view is inflated once and then reused; the holder kept in its tag saves
                // looking up the child views again.
                convertView = LayoutInflater.from(activity.activity).inflate(R.layout.pop_itemview_iitem, null);
                viewHolder = new ViewHolder(this, convertView);
                convertView.setTag(viewHolder);

            }else
            {

                viewHolder = (ViewHolder) convertView.getTag();
            }
            HospitalItem item = activity.hospitals.get(position);
            viewHolder.titleView.setText(item.getUnit_name());
            // Example: doc_num "12" shows "12位医生". An empty or null count hides the view, which
            // also clears a count left over from a reused row.
            if(!StringUtils.isEmptyOrNull(item.getDoc_num()))
            {
                viewHolder.numView.setText(item.getDoc_num()+"位医生");
                viewHolder.numView.setVisibility(View.VISIBLE);
            }else
            {
                viewHolder.numView.setVisibility(View.GONE);
            }
            // the chosen hospital, or the first row while none is chosen, is highlighted
            if(item.getUnit_id().equals(activity.hospitalId))
            {
                viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.item_text_selected));
            }
            else if( activity.hospitalId.equals("") && position == 0)
            {
                viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.item_text_selected));

            }
            else{
                viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.item_text_normal));
            }
            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            return super.isEnabled(position);
        }

        /**
         * ButterKnife.inject fills titleView, numView and itemLayout from the row view; the row
         * layout must contain all three.
         */
        static class ViewHolder {
            TextView titleView;
            TextView numView;

            RelativeLayout itemLayout;

            final HospitalListAdapter adapter;

            ViewHolder(HospitalListAdapter adapter, View view) {
                this.adapter = adapter;
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Reads activity.catItems on every call, so replacing that list and then calling
     * notifyDataSetChanged, as message 5 does, refreshes the rows.
     */
    public static class DepartmentListFromServerAdapter extends BaseAdapter{

        final DoctorListChooiceBaseActivity activity;
        public DepartmentListFromServerAdapter(DoctorListChooiceBaseActivity activity)
        {
            this.activity = activity;

        }

        @Override
        public int getCount() {
            return activity.catItems.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.catItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if(convertView == null)
            {
                convertView = LayoutInflater.from(activity.activity).inflate(R.layout.pop_itemview_iitem, null);
                viewHolder = new ViewHolder(this, convertView);
                convertView.setTag(viewHolder);

            }else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            CatItem item = activity.catItems.get(position);
            viewHolder.titleView.setText(item.getCat_name());
            // Every item needs a non-null true_cat_no. Row 0 is also highlighted when
            // departmentCatNo is "0", even if its own code differs.
            if(item.getTrue_cat_no().equals(activity.departmentCatNo))
            {
                viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.item_text_selected));

            }else if(activity.departmentCatNo.equals("0") && position == 0)
            {
                viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.item_text_selected));

            }
            else{
                viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.item_text_normal));

            }
            return convertView;
        }

        /**
         * Only titleView and itemLayout are bound here, so this row holder has no count view.
         */
        static class ViewHolder {
            TextView titleView;
            RelativeLayout itemLayout;

            final DepartmentListFromServerAdapter adapter;

            ViewHolder(DepartmentListFromServerAdapter adapter, View view) {
                this.adapter = adapter;
                ButterKnife.inject(this, view);
            }

        }
    }

    /**
     * Shows KeShiItem names from a list handed in through setItems. It starts with an empty list,
     * so it shows no rows until setItems is called, and each row's highlight comes from the check
     * flag that markSelected sets.
     */
    public static class MyAdapter extends BaseAdapter {
        List<KeShiItem> items = new ArrayList<>();
       final DoctorListChooiceBaseActivity activity;
        public MyAdapter(DoctorListChooiceBaseActivity activity, Context context)
        {
        this.activity = activity;
        }
        /**
         * Keeps the caller's list itself, so later markSelected calls on that list change what
         * this adapter draws.
         */
        public void setItems(List<KeShiItem> items)
        {
            this.items = items;
        }
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if(convertView == null)
            {
                convertView = LayoutInflater.from(activity.activity).inflate(R.layout.pop_itemview_iitem, null);
                viewHolder = new ViewHolder(this, convertView);
                convertView.setTag(viewHolder);

            }else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.titleView.setText(items.get(position).getCatName());
            // Check 0 uses the selected color; any other value uses item_text_unchecked, unlike
            // the item_text_normal color used by the other two adapters.
            if(items.get(position).getCheck() == 0)
            {
                viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.item_text_selected));
            }else
            {
                viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.item_text_unchecked));
            }

            return convertView;
        }

        /**
         * Binds all three views, although getView sets only titleView.
         */
        static class ViewHolder {
            TextView titleView;
            TextView numView;

            RelativeLayout itemLayout;

            final MyAdapter adapter;

            ViewHolder(MyAdapter adapter, View view) {
                this.adapter = adapter;
                ButterKnife.inject(this, view);
            }
        }
    }
}
