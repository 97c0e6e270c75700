/*
 * Shows the cards of one member, whose id comes from the member_id extra, and opens the edit
 * screen either for a tapped card or for a new one. onCreate binds the views, reads the extras,
 * creates an empty list and sets up the header and the adapter. onResume fetches the card list
 * each time the screen comes to the front, so changes made on the edit screen show up on return.
 * The fetched list replaces medicalCards, which the adapter reads directly, and either the list or
 * the no-data layout is shown depending on the result.
 */
package com.zallatra.pkuszh.activity.patients;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.entity.MedicalCardItem;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.request.base.UserinfoRequest;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class PatientIDCardListActivity extends BaseActivity {


    ListView listView;
    TextView topTitleView;
    TextView backButton;
    TextView rightButton;
    RelativeLayout noDataLayout;


    PatientIDCardListActivity activity;
    PreferencesHelper preferencesHelper;
    Context context;
    PatientIDCardListActivity$Adapter adapter;
    User user = new User();
    List<MedicalCardItem> medicalCards;
    /**
     * These extras default to empty strings, so a missing extra is forwarded as "" rather than
     * null.
     */
    private String memberId = "";
    String patientName = "";
    String birthday = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968671);
        context = this;
        // Injection has to follow setContentView so that the bound views exist in the layout.
        ButterKnife.inject(this);
        preferencesHelper = new PreferencesHelper(this);

        loadExtras();

        // The list must exist before initList attaches the adapter, because the adapter's getCount
        // reads it straight away.
        medicalCards = new ArrayList<>();
        initViews();
        initList();
    }

    private void loadExtras() {
        if (getIntent().hasExtra("member_id")) {
            memberId = getIntent().getStringExtra("member_id");
        }
        if (getIntent().hasExtra("name")) {
            patientName = getIntent().getStringExtra("name");
        }
        if (getIntent().hasExtra("birthday")) {
            birthday = getIntent().getStringExtra("birthday");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        loadUserInfo();
    }

    /**
     * type goes into the is_add_or_edit extra: a row tap passes "" and the add button passes "0".
     * The card travels as a Serializable under Medical_Card_Item along with the current member id.
     * The Intent uses the activity field, which initViews sets in onCreate before any click can
     * arrive.
     */
    final void startEditActivity(MedicalCardItem aItem, String type) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, PatientIDCardEditActivity.class);
        intent.putExtra("is_add_or_edit", type);
        intent.putExtra("member_id", memberId);
        bundle.putSerializable("Medical_Card_Item", aItem);

        intent.putExtras(bundle);

        startActivity(intent);
    }

    final void loadUserInfo() {
        UserinfoRequest req = new UserinfoRequest();
        // Runs on every resume; the adapter used in this callback already exists, because initList
        // runs in onCreate.
        req.fetchCardList(context, memberId, "", true, new LogicCallback.Callback() {
            @Override
            public void onSuccess(Response<BaseEntity> r) {
                BaseEntity aEntity = r.result;
                try {
                    if (aEntity.isSuccess()) {

                        if (aEntity.hasData()) {
                            // The adapter sees this new list because it reads the field on each
                            // call; a null or empty result hides the list without notifying the
                            // adapter.
                            medicalCards = UserinfoRequest.parseCardList(context, aEntity.getData());

                            if (null != medicalCards && medicalCards.size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                                noDataLayout.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            } else {
                                listView.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            listView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {

                        // On a failed result a dialog is shown. Its first listener only dismisses
                        // it, and its second calls loadUserInfo again before dismissing, so
                        // retries can repeat for as long as requests keep failing.
                        DialogManager.showConfirmDialog(activity, getString(2131165919),
                                getString(2131165984),
                                getString(2131165339), getString(2131165400),
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                },
                                new CustomAlertDialog.OnCustomClickListener() {//重新加载
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        loadUserInfo();
                                        dialog.dismiss();
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initList() {

        adapter = new PatientIDCardListActivity$Adapter(this, context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes medicalCards directly, which matches the rows because the
                // adapter reads the same list.
                MedicalCardItem item = medicalCards.get(position);
                startEditActivity(item, "");
            }
        });
    }

    private void initViews() {
        activity = this;
        topTitleView.setText(getString(2131165748));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(getString(2131165859));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new card is prefilled with the birthday and name from the extras, a fixed
                // unit name and unit id "21", and it is then opened with type "0".
                MedicalCardItem item = new MedicalCardItem();
                item.setBirth(birthday);
                item.setTruename(patientName);
                item.setUnit_name("示例诊所");
                item.setUnit_id("21");

                startEditActivity(item, "0");
            }
        });

    }
}
