/*
 * Shows a hospital's service entries as a grid. newInstance stores the unit id, unit name and
 * class id as arguments. onCreate reads them and starts the list request at once, before any view
 * exists; the callback fills items and calls showServices only if a view is present. onCreateView
 * binds gridView and onDestroyView clears it. Tapping the report entry can call
 * requestCheckReport, whose reply is handled by handler.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.HosHomePageServicePartGVItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.HospitalHomePageRequest;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class Hos_ServiceFragment extends Fragment{

    Context context;

    PreferencesHelper preferences;
    String unitId;
    String unitName;
    String classId;

    List<HosHomePageServicePartGVItem> items = new ArrayList<HosHomePageServicePartGVItem>();

    GridView gridView;

    /**
     * Values go into the arguments Bundle, which the framework keeps when it re-creates the
     * fragment, so onCreate always reads them from there.
     */
    public static Hos_ServiceFragment newInstance(String unitid, String name, String classId) {
        Hos_ServiceFragment instance = new Hos_ServiceFragment();
        Bundle arguments = new Bundle();
        arguments.putString("unit_id", unitid);
        arguments.putString("unit_name", name);
        arguments.putString("class_id", classId);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        preferences = new PreferencesHelper(context);
        unitId = getArguments().getString("unit_id");
        unitName = getArguments().getString("unit_name");
        classId = getArguments().getString("class_id");

        // The request runs once per fragment creation, not once per view. A new view after
        // onDestroyView therefore gets no fresh request from here.
        loadServiceList();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_hos_service, container, false);
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the binding is cleared, gridView is null until onCreateView binds it again, so
        // showServices must not run in between.
        ButterKnife.reset(this);
    }

    public void loadServiceList() {
        HospitalHomePageRequest.requestHomePage(context, unitId, classId, false, new Hos_ServiceFragment$1(this));

    }

    public void showServices() {
        // Each call installs a new adapter and click listener, both reading the current items
        // list.
        Hos_ServiceFragment$GVAdapter adapter = new Hos_ServiceFragment$GVAdapter(this, context, items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new Hos_ServiceFragment$2(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records an analytics event each time the fragment becomes visible to the user.
        if (isVisibleToUser){
            UmengMobclickAgentUntil.recordEvent(context, "hospita_service");
        }
    }

    /**
     * Sends the check-report request with the session cid and token, the stored city and mobile
     * values and the unit id. The reply is delivered to handler with message code 2, the only code
     * its handleMessage handles.
     */
    final void requestCheckReport() {
        List<BasicNameValuePair> valuePairList = new ArrayList<BasicNameValuePair>();
        valuePairList.add(new BasicNameValuePair("cid", ConnectionUntil.getCid(context)));
        valuePairList.add(new BasicNameValuePair("token", ConnectionUntil.getToken(context)));
        valuePairList.add(new BasicNameValuePair("city_id", preferences.getValue("city_id")));
        valuePairList.add(new BasicNameValuePair("unit_id", unitId));
        valuePairList.add(new BasicNameValuePair("mobile", preferences.getValue("mobile")));
        ConnectionUntil.requestWithParams(context,
                "mine", "checkReport", 2, valuePairList, true, "checkReport", false, handler);
    }

    /**
     * The field initializer runs when the fragment is constructed, so handler already exists
     * before any report request is sent.
     */
    Handler handler = new Hos_ServiceFragment$3(this);
}
