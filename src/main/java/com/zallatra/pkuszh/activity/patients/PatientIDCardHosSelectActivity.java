/*
 * Lets the user pick a hospital for the current city and hands the choice back by posting the
 * tapped HospitalItem on the default EventBus, then finishing. onCreate injects the views, creates
 * the preferences, registers for events, then runs initViews and initData; initData reads the city
 * from preferences and issues the first request. Responses arrive through handler. Message 1
 * carries the full unit list, which fills the area and hospital lists. Message 2 only refilters
 * the hospitals by selectedAreaId. A ProvinceCityItem event resets the area selection and reloads
 * for the new city.
 */
package com.zallatra.pkuszh.activity.patients;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.AreaItem;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.entity.ProvinceCityItem;
import com.zallatra.pkuszh.request.HospitalReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.EventBusUtil;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class PatientIDCardHosSelectActivity extends BaseActivity {

    /**
     * Self-reference set in onCreate. It is used as the Context for requests and dialogs, and the
     * inner adapters reach it as activity.activity.
     */
    PatientIDCardHosSelectActivity activity;

    /**
     * These widget fields are assigned by ButterKnife.inject in onCreate and stay null until then.
     */
    TextView tvTop;

    TextView btnBack;
    TextView btnRight;


    // 当前的城市
    RelativeLayout cityLayout;
    TextView provinceCityTitle;

    ListView areaList;

    ListView hospitalList;

    TextView emptyView;

    RelativeLayout noDataLayout;

    LinearLayout hospitalLayout;


    /**
     * Both lists are replaced wholesale by handler. The adapters read these fields on every call,
     * so assigning a new list and then notifying is enough to show it.
     */
    List<AreaItem> areaItems;
    List<HospitalItem> hospitalItems;
    AreaAdapter areaAdapter;
    HosLIstAdapter hospitalAdapter;
    /**
     * selectedAreaIndex picks the highlighted area row. selectedAreaId is the key passed to
     * parseHospitalListByKey. resetSelection restores both defaults, index 0 and id "0".
     */
    int selectedAreaIndex = 0;
    String selectedAreaId = "0";

    PreferencesHelper preferences;


    /**
     * This default is overwritten in initData by the stored city_id before any request is sent.
     */
    private String cityId="5";

    private void initViews() {

        tvTop.setText(getString(R.string.patient_hos_select));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData(){

        // The title is the province followed by a space and the city; if no province is stored,
        // only the city is shown. For example, province "A" and city "B" give "A B", while an
        // empty province gives "B".
        cityId = preferences.getValue("city_id");
        provinceCityTitle.setText((StringUtils.isEmptyOrNull(preferences.getValue("province"))?"":preferences.getValue("province") + " ") + preferences.getValue("city"));

        // Empty lists are created before the adapters so that both report zero rows until the
        // first response arrives.
        areaItems = new ArrayList<>();
        hospitalItems = new ArrayList<>();

        areaAdapter = new AreaAdapter(this);
        areaList.setAdapter(areaAdapter);

        hospitalAdapter = new HosLIstAdapter(this);
        hospitalList.setAdapter(hospitalAdapter);

        hospitalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes hospitalItems directly, which is the same list HosLIstAdapter
                // draws from. The tapped item is posted before finish returns to the caller.
                EventBus.getDefault().post(hospitalItems.get(position));

                finish();
            }
        });

        loadHospitals(true);
    }

    private void resetSelection(){
        selectedAreaIndex = 0;
        selectedAreaId = "0";
    }


    public void openProvinceSelect() {
        startActivity(new Intent(activity, PatientIDCardProvinceActivity.class));
    }

    /**
     * Sends the unit list request for cityId. The results come back as messages to handler.
     */
    final void loadHospitals(boolean useLocation) {
        HospitalReq.requestAllUnitList(activity, cityId,useLocation, handler);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_id_card_hos_select);
        activity = this;

        // Injection and the preferences must exist before initViews and initData, because both
        // touch the widget fields and initData reads the preferences.
        ButterKnife.inject(this);
        preferences = new PreferencesHelper(this);
        EventBusUtil.registerEventBus(activity);

        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, so the destroyed activity stops receiving
        // ProvinceCityItem events.
        EventBusUtil.unregisterEventBus(activity);
    }

    /**
     * By EventBus naming, this runs on the main thread, so it may touch views directly. The
     * selection is reset before reloading, so the new city's hospitals are filtered with key "0"
     * rather than an area id from the previous city.
     */
    public void onEventMainThread(ProvinceCityItem selectedCity) {
        if (selectedCity != null) {

            resetSelection();

            provinceCityTitle.setText(selectedCity.getArea_name()+" "+selectedCity.getCity_name());
            cityId = selectedCity.getCity_id();
            loadHospitals(true);
        }

    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread. This lets handleMessage update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // A non-empty body must be JSON with status and msg. A status above zero
                    // counts as success; any parse error falls into the catch block and shows the
                    // no-data layout.
                    if (!StringUtils.isEmptyOrNull((String)msg.obj)) {

                        try {
                            JSONObject jsonObject = new JSONObject((String)msg.obj);
                            int status = jsonObject.getInt("status");
                            String message = jsonObject.getString("msg");
                            if (status > 0) {//获取数据成功

                                // Areas are parsed first, and hospitals are filtered from the same
                                // body by the current selectedAreaId. Both adapters are then
                                // notified.
                                areaItems = HospitalReq.parseAreas(activity, (String)msg.obj);

                                if (areaItems != null && areaItems.size() > 0) {

                                    hospitalItems = HospitalReq.parseHospitalListByKey(activity, (String)msg.obj, selectedAreaId);
                                    areaAdapter.notifyDataSetChanged();
                                    hospitalAdapter.notifyDataSetChanged();

                                    hospitalLayout.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                }else{
                                    hospitalLayout.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                            }else{
                                // A non-positive status shows the no-data layout and toasts the
                                // server's msg text.
                                hospitalLayout.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                                Logger.showShortToast(activity,message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            hospitalLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }

                    } else {

                        // An empty or null body opens a dialog. Cancel closes this screen, and
                        // retry repeats the location-based load.
                        DialogManager.showConfirmDialog(activity, getString(R.string.warm_tip), getString(R.string.loading_failed),getString(R.string.cancel), getString(R.string.retry), new CustomAlertDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomAlertDialog dialog) {
                                finish();
                                dialog.dismiss();
                            }
                        }, new CustomAlertDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomAlertDialog dialog) {
                                loadHospitals(true);
                                dialog.dismiss();
                            }
                        });


                    }
                    break;
                case 2:

                    // Message 2 re-filters only the hospitals for the newly chosen area, and the
                    // area list is left untouched. An empty body is ignored without any feedback.
                    if (!StringUtils.isEmptyOrNull((String)msg.obj)) {
                        hospitalItems = HospitalReq.parseHospitalListByKey(activity, (String)msg.obj, selectedAreaId);
                        hospitalAdapter.notifyDataSetChanged();
                    }

                    break;


                default:
                    break;
            }
        }
    };


    // 地区列表适配器
    public class AreaAdapter extends BaseAdapter {
        /**
         * The adapter keeps the activity and reads areaItems and selectedAreaIndex from it live on
         * each call.
         */
        final PatientIDCardHosSelectActivity activity;

        public AreaAdapter(PatientIDCardHosSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.areaItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity.activity).inflate(R.layout.item_doc_depart_list, null);
            }

            TextView departNameView = (TextView) convertView.findViewById(R.id.tv_depart_name);
            RelativeLayout itemLayout=(RelativeLayout)convertView.findViewById(R.id.item_doc_depart_layout);
            String departName = activity.areaItems.get(position).getArea_name();
            departNameView.setText(departName);
            itemLayout.setBackgroundResource(R.drawable.divider_line);
            // Convert views are recycled, so both branches set the colors explicitly; otherwise a
            // reused row could keep a stale highlight.
            if (activity.selectedAreaIndex == position) {
                itemLayout.setBackgroundColor(getResources().getColor(R.color.color_bg_gray_white));
                departNameView.setTextColor(getResources().getColor(R.color.color_font_blue));
            } else {
                itemLayout.setBackgroundColor(getResources().getColor(R.color.color_bg_gray_white_1));
                departNameView.setTextColor(getResources().getColor(R.color.color_font_gray));
            }
            // A tap stores the row's index and area id and redraws the highlight. It then requests
            // the second page with useLocation false; the answer comes back as message 2, which
            // filters by the new selectedAreaId.
            departNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.selectedAreaIndex = position;
                    activity.selectedAreaId = activity.areaItems.get(position).getArea_id();
                    activity.areaAdapter.notifyDataSetChanged();
                    HospitalReq.requestAllUnitsPage2(activity.activity,false, activity.handler);
                }
            });
            return convertView;
        }
    }



    /**
     * This adapter reads the outer instance's hospitalItems, which is the same object as the
     * activity field it holds.
     */
    public class HosLIstAdapter extends BaseAdapter {
        final PatientIDCardHosSelectActivity activity;

        public HosLIstAdapter(PatientIDCardHosSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return hospitalItems.size();
        }

        @Override
        public Object getItem(int position) {
            return hospitalItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types are declared and every row reports type 1, which lies within the
            // range 0..1 this count allows.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public boolean isEnabled (int position) {
            return super.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The child lookups run once per inflated row and are cached in the tag, so recycled
            // rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity.activity).inflate(R.layout.item_patient_hos_select, null);
                holder = new ViewHolder();

                holder.nameView = (TextView) convertView.findViewById(R.id.tv_deptName);
                holder.extraView = (TextView) convertView.findViewById(R.id.tv_hospital_grade);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            HospitalItem hospital = hospitalItems.get(position);

            // Only the name is written, from the item at this position of the current
            // hospitalItems.
            holder.nameView.setText(hospital.getUnit_name());

            return convertView;
        }

        public final class ViewHolder {
            public TextView nameView;
            public TextView extraView;

        }
    }
}
