/*
 * Lists patient-record applications fetched from the server. onCreate sets the layout, binds
 * views, sets the title and gives the list its empty view. onResume requests the records on every
 * resume, so the list reloads after returning from a detail screen, and the callback fills
 * lvPatientsRecordsList. Back starts an EventBusThread with a plain Object before finishing.
 */
package com.zallatra.pkuszh.activity.patients.patientschecked;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.patients.EventBusThread;
import com.zallatra.pkuszh.adapter.PatientsCheckedRecordsAdapter;
import com.zallatra.pkuszh.callback.LogicCallback;

/**
 * 就诊人记录
 */
public class PatientsCheckedRecordsActivity extends BaseActivity {

    /**
     * Set in onCreate; the item click listener uses it as the Context for its intents.
     */
    PatientsCheckedRecordsActivity context;

    PatientsCheckedRecordsAdapter adapter;
    TextView btnTopBack;
    TextView tvTopTitle;
    ListView lvPatientsRecordsList;
    TextView empty;

    private void initViews() {
        tvTopTitle.setText(getString(2131165876));
        lvPatientsRecordsList.setEmptyView(empty);
    }

    private void loadRecords() {
        PatientsCheckedRecordsReq.requestRecords(this, true, callback);
    }

    /**
     * Field initializers run before onCreate, so the callback exists by the first onResume.
     */
    private LogicCallback.Callback callback = new PatientsCheckedRecordsActivity$1(this);

    public void onClick() {
        new EventBusThread(new Object()).start();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968672);
        ButterKnife.inject(this);
        initViews();
        context = this;
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadRecords();
    }
}
