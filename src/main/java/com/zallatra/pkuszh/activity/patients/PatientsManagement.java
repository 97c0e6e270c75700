/*
 * Shows the user's patients in a list with a count of how many more may be added, and controls
 * access to the add-patient screen. onCreate binds the views, registers for events and fetches the
 * list with a progress dialog. The fetch callback stores the server's limit and permission flags
 * in fields, shows or hides the top-right button, and then either fills a new adapter or shows the
 * no-data layout. onClick reads those stored flags when the add button is tapped, so before the
 * first response it sees their initial values. Each event delivered to onEventMainThread repeats
 * the fetch without a dialog.
 */
package com.zallatra.pkuszh.activity.patients;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.patients.patientschecked.PatientsCheckedRecordsActivity;
import com.zallatra.pkuszh.activity.userinfo.MyEditActivity;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.entity.PatientEntity;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.EventBusUtil;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PatientsManagement extends BaseActivity {
    // views are bound by PatientsManagement$$ViewInjector
    TextView btnTopBack;
    TextView tvTopTitle;
    TextView btnTopRight;
    ListView lvPatientsList;
    TextView tvPatientsNumHint;
    TextView empty;
    RelativeLayout rlNoDataLayout;

    /**
     * Replaced on each successful fetch that returns at least one patient. It stays null until the
     * first such fetch.
     */
    PatientsListAdapter adapter;
    /**
     * Replaced by each fetch. The item-click listener indexes into this list by row position, and
     * that lines up with the rows because the adapter is built from the same list.
     */
    List<PatientEntity> patients = new ArrayList<PatientEntity>();
    /**
     * Starts as an empty string, so the isAddLimit.equals("0") check in onClick is false until a
     * fetch sets the value. isPerfect and delFlag start as null.
     */
    String isAddLimit = "";
    String limitPatientsNum = "";
    String isPerfect;
    String delFlag;

    /**
     * Holds this activity for use as a Context inside callbacks and listeners, and as the
     * event-bus subscriber.
     */
    PatientsManagement activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patients_management);
        // Binding has to happen before initViews and before any fetch, because both touch the view
        // fields, and those fields are null until inject runs.
        ButterKnife.inject(this);
        activity = this;
        // Registration is paired with unregistration in onDestroy, so that events no longer
        // trigger fetches once the screen is gone.
        EventBusUtil.registerEventBus(activity);
        initViews();
        loadPatients();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregisterEventBus(activity);
    }

    private void loadPatients() {
        fetchPatients(true);
    }

    /**
     * showDialog is true only for the first load. Refreshes triggered by events pass false.
     */
    private void fetchPatients(boolean showDialog) {
        new PatientsReq().getAllMembers(activity, showDialog, new LogicCallback.Callback() {
            @Override
            public void onSuccess(Response<BaseEntity> baseEntityResponse) {
                BaseEntity baseEntity = baseEntityResponse.result;
                // On failure, only the server message is shown as a toast. On success with no
                // data, nothing on screen or in the fields changes.
                if (baseEntity.isSuccess()) {
                    if (baseEntity.hasData()) {
                        // The fields are assigned one key at a time. If a key is missing,
                        // getString throws, and the remaining fields keep their previous values.
                        // The patient list is still parsed after the catch.
                        try {
                            JSONObject jsonObject = new JSONObject(baseEntity.getData());
                            isAddLimit = jsonObject.getString("is_add_limit");
                            isPerfect = jsonObject.getString("is_perfect");
                            limitPatientsNum = jsonObject.getString("limit_patients_num");
                            delFlag = jsonObject.getString("delFlag");
                            String showHistory = jsonObject.getString("audit_log");
                            // Only the exact value "1" shows the button. INVISIBLE hides it but
                            // keeps its space in the layout.
                            if (!StringUtils.isEmptyOrNull(showHistory) && showHistory.equals("1")) {
                                btnTopRight.setVisibility(View.VISIBLE);
                            } else {
                                btnTopRight.setVisibility(View.INVISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        patients = PatientsReq.parsePatientList(baseEntity.getData());
                        if (patients.size() == 0) {
                            showEmptyView();
                        } else {
                            // The second number in the hint is the number of places left. With a
                            // limit of "5" and 3 patients it is 5 - 3 = 2. With 6 patients the
                            // first branch applies and shows 0, so the count never goes negative.
                            if (patients.size() >= Integer.parseInt(limitPatientsNum)) {
                                tvPatientsNumHint.setText(String.format(getString(R.string.patients_num_hint), patients.size(), 0));
                            } else {
                                tvPatientsNumHint.setText(String.format(getString(R.string.patients_num_hint), patients.size(), Integer.parseInt(limitPatientsNum) - patients.size()));
                            }
                            // A new adapter is built on every refresh rather than updating the old
                            // one, so the list always shows exactly what the server returned.
                            adapter = new PatientsListAdapter(activity, patients);
                            lvPatientsList.setAdapter(adapter);
                            rlNoDataLayout.setVisibility(View.GONE);
                            lvPatientsList.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Logger.showShortToast(activity, baseEntity.getMsg());
                }
            }
        });
    }


    private void initViews() {
        // Only sets the texts and the row-click listener. The visibility of the top-right button
        // is decided later, in the fetch callback.
        tvTopTitle.setText(getString(R.string.manage_patients));
        btnTopRight.setText(getString(R.string.show_today));

        lvPatientsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, EditPatientActivity.class);
                // Opens the edit screen for the tapped patient, passing its member_id.
                intent.putExtra("member_id", patients.get(position).getMember_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a count of zero against the stored limit, then swaps the list for the no-data layout.
     * This matters when a refresh returns no patients after the list had rows.
     */
    final void showEmptyView() {
        tvPatientsNumHint.setText(String.format(getString(R.string.patients_num_hint), 0, limitPatientsNum));
        rlNoDataLayout.setVisibility(View.VISIBLE);
        lvPatientsList.setVisibility(View.GONE);
    }

    /**
     * Reached through the debouncing listeners set up by the view injector. The switch on the view
     * id picks the action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTopBack:
                finish();
                break;
            case R.id.btnTopRight:
                startActivity(new Intent(this, PatientsCheckedRecordsActivity.class));
                break;
            // The add action is checked in a fixed order. An incomplete profile comes first, then
            // the patient limit, then the server's isAddLimit flag. Only when all three allow it
            // does the add screen open.
            case R.id.iv_add_patient:
                if (!StringUtils.isEmptyOrNull(isPerfect) && isPerfect.equals("0")) {//资料不完善
                    // The first listener closes this screen. The second opens MyEditActivity with
                    // a type extra that identifies this screen as the caller. Both listeners
                    // dismiss the dialog.
                    DialogManager.showConfirmDialog(activity, getString(R.string.su_confirm_change), getString(R.string.btn_go_to_perfect), getString(R.string.btn_cancel),
                            getString(R.string.android_clear_ok), new CustomAlertDialog.OnCustomClickListener() {
                                @Override
                                public void onClick(CustomAlertDialog alertDialog) {
                                    finish();
                                    alertDialog.dismiss();
                                }
                            }, new CustomAlertDialog.OnCustomClickListener() {
                                @Override
                                public void onClick(CustomAlertDialog alertDialog) {
                                    Intent intent = new Intent(activity, MyEditActivity.class);
                                    intent.putExtra("type", "PatientsManagement_to_MyEditActivity");
                                    startActivity(intent);
                                    alertDialog.dismiss();
                                }
                            });
                } else if (!StringUtils.isEmptyOrNull(limitPatientsNum) && patients.size() > Integer.parseInt(limitPatientsNum) - 1) {
                    DialogManager.showConfirmDialog(activity, String.format(getString(R.string.nykj_your_patients_max_limit), limitPatientsNum), null, "", getString(R.string.string_confirm), null, new CustomAlertDialog.OnCustomClickListener() {
                        @Override
                        public void onClick(CustomAlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    // Here "0" forbids adding. Any other value, including the initial empty
                    // string, falls through to the add screen.
                    if (isAddLimit.equals("0")) {
                        DialogManager.showConfirmDialog(activity, getString(R.string.not_allow_add_patient), null, "", getString(R.string.string_confirm), null, new CustomAlertDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomAlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        Intent intent = new Intent(activity, AddPatientActivity.class);
                        // Passes delFlag exactly as last fetched. It is null if no fetch has yet
                        // succeeded with data.
                        intent.putExtra("add_patient_has_delete", delFlag);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the list it was given, so its positions match the activity's patients field, which the
     * item-click listener reads.
     */
    class PatientsListAdapter extends BaseAdapter {
        private List<PatientEntity> patients = new ArrayList<PatientEntity>();
        private Context context;

        public PatientsListAdapter(Context context, List<PatientEntity> patients) {
            this.context = context;
            this.patients = patients;
        }

        @Override
        public int getCount() {
            return patients.size();
        }

        @Override
        public Object getItem(int position) {
            return patients.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_managepatients, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            PatientEntity bean = patients.get(position);
            holder.tvName.setText(bean.getTruename());

            // Only "0" shows as male, the code the add and edit screens send for 男. Every other
            // value shows as female.
            if (bean.getSex().equals("0")) {
                holder.tvSex.setText(getString(R.string.su_male));
            } else {
                holder.tvSex.setText(getString(R.string.su_female));
            }
            // A patient with no card number shows "--", and the branches below then give it no
            // verification badge.
            if (StringUtils.isEmptyOrNull(bean.getCard())) {
                holder.tvId.setText("--");
            } else {
                holder.tvId.setText(bean.getCard());
            }

            holder.tvPhone.setText(bean.getPhone());
            // The badge is cleared first because a recycled row may still show the previous
            // patient's badge. It is set again only when a card number exists.
            holder.ivAuthenticate.setImageDrawable(null);
            // Only is_default "1" gets the highlighted background, blue text and the default
            // label. The other branch sets every color and label itself, so that a recycled row
            // loses the highlight.
            if (bean.getIs_default().equals("1")) {//默认就诊人
                convertView.setBackgroundResource(R.color.manage_patients_background_selected);
                int blue = getResources().getColor(R.color.patients_default_bg_blue);
                holder.tvDefaultPatient.setText(getString(R.string.default_patients));
                holder.tvName.setTextColor(blue);
                holder.tvLine.setText("|");
                holder.tvLine.setTextColor(blue);
                holder.tvSex.setTextColor(blue);
                holder.tvDefaultPatient.setTextColor(blue);
                holder.tvIdTitle.setTextColor(blue);
                holder.tvPhoneTitle.setTextColor(blue);
                holder.tvPhone.setTextColor(blue);
                holder.tvId.setTextColor(blue);
                if (!StringUtils.isEmptyOrNull(bean.getCard())) {
                    if (bean.getIs_verify().equals("1")) {//已实名认证
                        // A verified default patient gets the blue badge. Unverified patients get
                        // the same black badge in both branches.
                        holder.ivAuthenticate.setImageResource(R.drawable.authenticate_status_blue);
                    } else {
                        holder.ivAuthenticate.setImageResource(R.drawable.authenticate_status_black_no);
                    }
                }
            } else {
                int lightBlack = getResources().getColor(R.color.light_black_text);
                // Non-default rows use the patients_default_bg_blue color as their background,
                // while default rows use manage_patients_background_selected.
                convertView.setBackgroundResource(R.color.patients_default_bg_blue);
                int b6b6b6 = getResources().getColor(R.color.text_color_b6b6b6);
                holder.tvDefaultPatient.setText("");
                holder.tvName.setTextColor(lightBlack);
                holder.tvLine.setText("|");
                holder.tvLine.setTextColor(lightBlack);
                holder.tvSex.setTextColor(lightBlack);
                holder.tvDefaultPatient.setTextColor(lightBlack);
                holder.tvIdTitle.setTextColor(b6b6b6);
                holder.tvPhoneTitle.setTextColor(b6b6b6);
                holder.tvPhone.setTextColor(b6b6b6);
                holder.tvId.setTextColor(b6b6b6);
                if (!StringUtils.isEmptyOrNull(bean.getCard())) {
                    if (bean.getIs_verify().equals("1")) {//已实名认证
                        // A verified non-default patient gets the green badge instead of the blue
                        // one.
                        holder.ivAuthenticate.setImageResource(R.drawable.authenticate_status_green);
                    } else {
                        holder.ivAuthenticate.setImageResource(R.drawable.authenticate_status_black_no);
                    }
                }
            }
            return convertView;
        }

        class ViewHolder {
            // views are bound by PatientsManagement$PatientsListAdapter$ViewHolder$$ViewInjector
            TextView tvName;
            TextView tvLine;
            TextView tvSex;
            TextView tvDefaultPatient;
            TextView tvIdTitle;
            TextView tvId;
            TextView tvPhoneTitle;
            TextView tvPhone;
            ImageView ivAuthenticate;

            ViewHolder(View convertView) {
                // Fills the nine fields from this row's views, using the ViewHolder injector.
                ButterKnife.inject(this, convertView);
            }
        }
    }


    /**
     * Every event that arrives here reloads the list without a progress dialog, whatever the
     * event's type. The new data replaces the list, the limits and the flags.
     */
    public void onEventMainThread(Object event) {
        fetchPatients(false);
    }
}
