/*
 * Holds the form state and picker dialogs shared by the patient screens. onCreate loads the
 * parallel certificate name and value arrays, which showCardTypePicker and subclasses index
 * together. The pickers write each choice both into a passed view and into the shared fields
 * birthday, cardType and sex, which subclasses read later.
 */
package com.zallatra.pkuszh.activity.patients;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.ApplyMemberDetails;
import com.zallatra.pkuszh.entity.PatientPageEntity;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.view.TextWather.IdTextWatcher;

/**
 * 文件描述:患者管理基类
 */
public class PatientBaseActivity extends BaseActivity {
    /**
     * Index-aligned with cardTypeNames: entry i is the code for the name at i, so both arrays must
     * keep the same length and order.
     */
    public String[] cardTypeValues; // 证件类型键值
    public String[] cardTypeNames; // 证件类型名称
    public String formValue = "";
    public String sex = "";
    public String cardType = "";
    public String extraValue = "";
    public String memberId = "";
    public String type = ""; // 来源页面
    public String sourceType = "";
    public String cityId = ""; // 所选地区id
    public String areaId = "";
    ApplyMemberDetails memberDetails; // 家庭成员申请详情
    PatientPageEntity pageEntity; // 患者档案列表项
    /**
     * "0" contains no dash, so the birthday picker opens at its default date until a date is
     * picked or set in dash form.
     */
    String birthday = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardTypeNames = getResources().getStringArray(R.array.add_patient_cert_names_array);
        cardTypeValues = getResources().getStringArray(R.array.add_patient_cert_values_array);
    }

    protected void hideKeyboard(Context con, EditText et) {
        InputMethodManager imm = (InputMethodManager) con
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0); //强制隐藏键盘
    }

    protected void showBirthdayPicker(final Context con, final TextView view) {
        int year, month, day;
        DatePickerDialog mdialog;
        // Without a dash the dialog starts at year 1990, month index 0, day 1, because months are
        // zero-based. Otherwise birthday must hold three dash-separated integers: Y-MM-DD opens at
        // year Y, month index MM minus 1 and day DD. A parsed year of 0 switches to 2000 with
        // month index 1 and day 1.
        if (!birthday.contains("-")) {
            year = 1990;
            month = 0;
            day = 01;
        } else {
            String[] birthArr = birthday.split("-");
            year = Integer.valueOf(birthArr[0]);
            month = Integer.valueOf(birthArr[1]) - 1;
            day = Integer.valueOf(birthArr[2]);
            if (year == 0) {
                year = 2000;
                month = 1;
                day = 1;
            }
        }

        mdialog = new DatePickerDialog(con, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The month arrives zero-based, so it is shifted up by one, and month and day are
                // zero-padded to two digits. This keeps the stored value in the dash form that the
                // opening branch parses back.
                birthday = String.valueOf(year) + "-" + String.format("%02d", month + 1) + "-" + String.format("%02d", day);
                view.setText(birthday);
            }
        }, year, month, day);
        mdialog.show();
    }

    /**
     * The chosen index picks both the display name and the code from the parallel arrays. The
     * index is also passed to ViewCommonUtils.setIdTextWatcher together with the number field.
     */
    protected void showCardTypePicker(Context con, final IdTextWatcher idTextWatcher, final TextView cardTypeView, final EditText cardNoEdit) {
        new AlertDialog.Builder(con)
                .setTitle(con.getString(R.string.select_cert_type))
                .setItems(cardTypeNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cardTypeView.setText(cardTypeNames[which]);
                        cardTypeView.setTextColor(getResources().getColor(R.color.common_color5));
                        cardType = cardTypeValues[which];
                        ViewCommonUtils.setIdTextWatcher(idTextWatcher, cardNoEdit, which);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Item 0 is female and item 1 is male; the choice is stored in sex as "0" and "1"
     * respectively.
     */
    protected void showSexPicker(final Context con, final TextView view) {
        new AlertDialog.Builder(con)
                .setTitle(con.getString(R.string.select_sex))
                .setItems(new String[]{con.getString(R.string.female), con.getString(R.string.male)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            view.setText(con.getString(R.string.female));
                            sex = "0";
                        } else {
                            view.setText(con.getString(R.string.male));
                            sex = "1";
                        }
                        dialog.dismiss();
                    }
                }).show();
    }
}
