/*
 * Screen for adding or editing a medical card for a member. onCreate registers for EventBus
 * events, then reads the mode, member id and MedicalCardItem from the Intent before setting the
 * title and button listeners. The card item is changed in place when a hospital is chosen on
 * PatientIDCardHosSelectActivity. Saving validates the hospital and card number, then sends a bind
 * request. Its reply, like that of an unbind request, comes back through messageHandler, which may
 * change editMode and bindOperation and resubmit.
 */
package com.zallatra.pkuszh.activity.patients;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.hoshomepage.HosHomePageReq;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.entity.MedicalCardItem;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.EventBusUtil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：就诊卡添加与编辑
 */
public class PatientIDCardEditActivity extends BaseActivity {
    
    TextView tvTop;
    
    TextView btnBack;
    
    // 右上角保存按钮
    TextView btnRight;
    
    TextView btnRightSecond;
    
    PreferencesHelper preferences;
    
    TextView tvLabel;
    
    // 模块-姓名
    TextView tvName;
    
    RelativeLayout nameLayout;
    
    // 模块-出生日期
    TextView birthdayLabel;
    
    TextView birthdayValue;
    
    RelativeLayout birthdayLayout;
    
    // 模块-院区
    TextView hosTitle;
    
    TextView hosValue;
    
    RelativeLayout hosLayout;
    
    // 模块-卡号
    TextView cardTitle;
    
    EditText cardNumberInput;
    
    RelativeLayout cardNoLayout;
    
    RelativeLayout deleteLayout;
    
    // 添加或编辑模式，"0"为添加
    String editMode = "";
    
    // 卡绑定操作类别： 为空为第一次添加，1为覆盖
    String bindOperation = "";
    
    String memberId = "";
    
    // 当前视图
    PatientIDCardEditActivity self;
    
    /**
     * Set only from the Medical_Card_Item extra. validateInput, submitBinding, the unbind listener
     * and onEventMainThread all read it, so the screen expects that extra.
     */
    MedicalCardItem medicalCard;
    
    /**
     * Created together with the activity, so bind and unbind replies are handled on the thread
     * that built the activity.
     */
    Handler messageHandler = new PatientIDCardEditMessageHandler(this);
    
    /**
     * 判断是否为添加卡片
     */
    private boolean isAddMode(String currentMode) {
        // Only "0" means add. "1", the empty default and any other value count as edit, so a
        // missing is_add_or_edit extra gives the edit title.
        boolean flag = false;
        if (currentMode.equals("0")) {
            flag = true;
        } else if (currentMode.equals("1")) {
            // 当前为编辑模式
            flag = false;
        }
        return flag;
    }
    
    /**
     * 获取Intent数据
     */
    private void loadIntentData() {
        // 接收页面跳转参数，添加或编辑模式
        if (getIntent().hasExtra("is_add_or_edit")) {
            editMode = getIntent().getStringExtra("is_add_or_edit");
            // 删除按钮在添加模式下不显示，其余模式下显示
            deleteLayout.setVisibility(isAddMode(editMode) ? View.GONE : View.VISIBLE);
        }
        // 接收页面跳转传入的成员ID
        if (getIntent().hasExtra("member_id")) {
            memberId = getIntent().getStringExtra("member_id");
        }
        
        // 接收传入的就诊卡信息实体
        if (getIntent().hasExtra("Medical_Card_Item")) {
            medicalCard = (MedicalCardItem) getIntent().getSerializableExtra("Medical_Card_Item");
            if (null != medicalCard) {
                fillFields();
            }
        }
    }
    
    /**
     * 根据传递过来的实体填充页面
     */
    private void fillFields() {
        tvName.setText(medicalCard.getTruename());
        birthdayValue.setText(medicalCard.getBirth());
        hosValue.setText(medicalCard.getUnit_name());
        cardNumberInput.setText(medicalCard.getCard_no());
        
    }
    
    /**
     * 验证输入是否有误，有误时提示并返回true
     */
    final boolean validateInput() {
        // The card number is trimmed here only for checking; submitBinding reads the raw text
        // again and strips only line breaks.
        String cardNo = cardNumberInput.getText().toString().trim();
        
        // Returns true on error, the reverse of a usual isValid check. Checks stop at the first
        // failure, in the order hospital, empty card number, forbidden characters, so only one
        // toast shows.
        boolean hasError = false;
        if (StringUtils.isEmptyOrNull(medicalCard.getUnit_id())) {
            Toast.makeText(self, getString(2131166019), Toast.LENGTH_LONG).show();
            hasError = true;
        } else if (StringUtils.isEmptyOrNull(cardNo)) {
            Toast.makeText(self, getString(2131165653),
                    Toast.LENGTH_LONG).show();
            hasError = true;
        } else if (containsSpecialChars(cardNo)) {
            Toast.makeText(self, getString(2131165650), Toast.LENGTH_LONG).show();
            hasError = true;
        }
        return hasError;
    }
    
    /**
     * 检测特殊字符串
     */
    private boolean containsSpecialChars(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // find() succeeds on any single character from the class anywhere in the string. For
        // example, "A1.2" is caught by '.', while "123-456" passes because the ASCII hyphen is not
        // in the class.
        return m.find();
    }
    
    /**
     * 描述：验证通过后，进行绑定操作
     */
    final void submitBinding() {
        // Line breaks are removed, so a number typed on two lines as 12 and 34 is sent as 1234.
        // The 0 passed here and the 2 passed by the unbind listener match the two message.what
        // cases that PatientIDCardEditMessageHandler handles.
        HosHomePageReq.bindCard(self, medicalCard.getUnit_id(), "", memberId, cardNumberInput.getText().toString()
                .replaceAll("(\r\n|\r|\n|\n\r)", ""), editMode, bindOperation, 0, true, false, messageHandler);
        
    }
    
    /**
     * 描述：初始化控件
     */
    private void initViews() {
        self = this;
        // The title depends on editMode, so loadIntentData must run before this.
        tvTop.setText(isAddMode(editMode) ? getString(2131165860) : getString(2131165861));
        
        btnBack.setOnClickListener(new PatientIDCardEditBackClickListener(this));
        // 选择院区：所选医院经 onEventMainThread(HospitalItem) 回到本页
        hosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(self, PatientIDCardHosSelectActivity.class));
            }
        });
        
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(getString(2131165999));
        btnRight.setOnClickListener(new PatientIDCardEditSubmitClickListener(this));
    }
    
    /**
     * 描述：显示卡片解绑确认对话框
     */
    public void showUnbindDialog() {
        DialogManager.showConfirmDialog(self, getString(2131165919),
                getString(2131165433), getString(2131165339),
                getString(2131165400), new PatientIDCardEditCancelListener(this),
                new PatientIDCardEditUnbindConfirmListener(this));
    }
    
    /**
     * 描述：选择院区
     */
    public void onEventMainThread(HospitalItem event) {
        // EventBus calls this on the main thread when a HospitalItem is posted. The updated
        // unit_id is what validateInput checks and what submitBinding sends.
        medicalCard.setUnit_id(event.getUnit_id());
        hosValue.setText(event.getUnit_name());
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968669);
        self = this;
        // Views must be injected before loadIntentData, which sets the delete row's visibility and
        // fills the text fields.
        ButterKnife.inject(this);
        preferences = new PreferencesHelper(this);
        // Registered before any hospital can be picked, and unregistered in onDestroy so a
        // finished screen no longer receives HospitalItem events.
        EventBusUtil.registerEventBus(self);
        loadIntentData();
        initViews();
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregisterEventBus(self);
    }
}
