/*
 * Screen for viewing and editing one member's profile and default-patient flag, with a list of
 * that member's medical cards. onCreate shows the User passed as the "item" extra, then asks the
 * server for the full record. The shared handler parses that record: it refills the fields, sets
 * the default flag, fills the card list and locks some rows for relation "1". Single fields are
 * edited through pick dialogs or through a sub-screen that returns on request code 3. save
 * validates the visible values plus the sex, cardType, birthday and isDefault fields, then submits
 * them. The handler's case 0 reports the result and, on success, closes the screen with RESULT_OK.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.BindingCardActivity;
import com.zallatra.pkuszh.activity.UserEditSomeActivity;
import com.zallatra.pkuszh.activity.patients.PatientIDCardListActivity;
import com.zallatra.pkuszh.entity.MedicalCardItem;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.entity.UserWithMedicalItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.CircleImageView;
import com.zallatra.pkuszh.view.ScrollViewIncludeListView2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemEditActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Card list driven by adapter, which reads medicalCards; it is hidden when the loaded record has
   * no cards.
   */
  ScrollViewIncludeListView2 mListView;
  //是否设置为默认就诊人
  RelativeLayout defaultLayout;
  TextView defaultStatusText;

  PreferencesHelper preferences;

  /**
   * Set to this in onCreate; used by the adapter and by the load requests.
   */
  Context context;

  RelativeLayout nameLayout;
  RelativeLayout sexLayout;
  RelativeLayout certTypeLayout;
  RelativeLayout certNumLayout;
  RelativeLayout phoneLayout;
  RelativeLayout birthdayLayout;
  RelativeLayout socialCardLayout;
  RelativeLayout bindingCardLayout;

  TextView nameText;
  TextView sexText;
  TextView certTypeText;
  TextView certNumText;
  TextView phoneText;
  TextView birthdayText;
  TextView socialCardText;

  TextView titleText;
  TextView backButton;
  TextView rightButton;

  ImageView nameArrow;
  ImageView sexArrow;
  ImageView certTypeArrow;
  ImageView avatarArrow;
  ImageView phoneArrow;
  ScrollView scrollView;

  Adapter adapter;
  /**
   * Parallel arrays: cardTypeNames[i] is the label shown for the code cardTypeValues[i]. They are
   * filled by loadStringArrays, which must run before bindUserInfo or the card-type dialog.
   */
  String[] cardTypeNames;
  String[] cardTypeValues;
  String[] optionValues, optionNames;
  /**
   * Codes that save sends as-is: sex is "0" or "1", and birthday is a "yyyy-MM-dd" string from the
   * picker or the user record. bindUserInfo overwrites all of these except cardType, which it
   * changes only when the card type matches a known value.
   */
  String sex = "0", birthday = "0", cardType = "", areaId = "";
  /**
   * Assigned in initTitleBar; setClickListeners registers this reference, so it must run after
   * initTitleBar.
   */
  MemEditActivity activity;
  /**
   * Null until the first successful load; save refuses to submit while it is still null.
   */
  UserWithMedicalItem userWithMedical;
  User user = new User();
  /**
   * Replaced wholesale by the loaded card list; the adapter reads this field on every call, so
   * notifyDataSetChanged picks up the new list.
   */
  List<MedicalCardItem> medicalCards;
  /**
   * Sent as is_default "1"/"0". It is set true when the server marks the member as default, or
   * toggled by the user.
   */
  boolean isDefault = false;

  //判断是从哪个页面进入此页面的
  String fromType;

  //处理加载和提交的请求结果
  Handler handler = new Handler() {

    public void handleMessage(Message msg) {

      switch (msg.what) {

        // Branch for the member-record response; its retry path calls requestUserCard again.
        case 1:

          if (!StringUtils.isEmptyOrNull((String) msg.obj)) {

            scrollView.setVisibility(View.VISIBLE);

            try {

              JSONObject jsonObj = new JSONObject((String) msg.obj);
              int status = jsonObj.getInt("status");

              if (status > 0) {

                JSONArray jsonArray = jsonObj.getJSONArray("data");
                // Only the first element of data is used. An empty array throws JSONException,
                // which is caught and leaves the screen unchanged.
                JSONObject jo = jsonArray.getJSONObject(0);
                Gson gson = new GsonBuilder().create();
                userWithMedical = gson.fromJson(jo.toString(), UserWithMedicalItem.class);
                // Order matters: the record must be copied into user and the text views before the
                // default state and relation locks are applied to them.
                applyMedicalItem();
                updateDefaultState();

                medicalCards = userWithMedical.getList();

                if (medicalCards.size() > 0) {

                  mListView.setVisibility(View.VISIBLE);
                } else {

                  mListView.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
                applyRelationRestrictions();
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else {

            // Empty or null response: the confirm button re-sends the same load request, and
            // cancel leaves the screen as it is.
            DialogManager.showConfirmDialog(
                    activity, getString(R.string.tishi), "加载失败，是否重新加载?", getString(R.string.cancel),
                    getString(R.string.ok), new CustomAlertDialog.OnCustomClickListener() {
                      @Override public void onClick(CustomAlertDialog dialog) {

                        dialog.dismiss();
                      }
                    }, new CustomAlertDialog.OnCustomClickListener() {
                      @Override public void onClick(CustomAlertDialog dialog) {

                        UserReq.requestUserCard(context, user.getMember_id(), "", 1, true, false,
                                handler);
                        dialog.dismiss();
                      }
                    }
            );
          }

          break;

        // Branch for the submit response started by save.
        case 0:

          if (!StringUtils.isEmptyOrNull((String) msg.obj)) {

            try {
              JSONObject jsonObj = new JSONObject((String) msg.obj);
              String result = jsonObj.getString("msg");
              int status = jsonObj.getInt("status");

              // The server message is shown whatever the status; the screen closes only when
              // status > 0.
              Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
              if (status > 0){
                //如果是就诊列表进入，传递参数
                if (fromType.equals("jiuzhenlistactivity_flag")){
                  Intent intent = new Intent();
                  intent.putExtra("health_card",socialCardText.getText().toString());
                  intent.putExtra("member_id",user.getMember_id());
                  intent.putExtra("true_name",nameText.getText().toString());
                  intent.putExtra("is_default", isDefault?"1":"0");
                  setResult(RESULT_OK,intent);
                }else {
                  setResult(RESULT_OK);
                }
                finish();
              }

            } catch (JSONException e) {
              e.printStackTrace();
            }

          } else {
            //add error
            DialogManager.showConfirmDialog(activity, getString(R.string.tishi),
                    "提交失败，是否重新提交?", getString(R.string.cancel), getString(R.string.ok),
                    new CustomAlertDialog.OnCustomClickListener() {
                      @Override public void onClick(CustomAlertDialog dialog) {
                        //cancle
                        dialog.dismiss();
                      }
                    }, new CustomAlertDialog.OnCustomClickListener() {
                      // Retrying calls save again, so validation runs anew on the current field
                      // values.
                      @Override public void onClick(CustomAlertDialog v) {
                        //submit again
                        save();
                        v.dismiss();
                      }
                    });
          }

          break;

        default:

          break;
      }
    }
  };

  /**
   * Tapping a card opens BindingCardActivity with the tapped position and the whole loaded record,
   * on request code 1. onActivityResult then reloads the record when that screen returns
   * RESULT_OK.
   */
  private void initAdapter() {

    adapter = new Adapter(context);
    mListView.setAdapter(adapter);

    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity, BindingCardActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("type", "ListViewItem");
        bundle.putInt("position", position);
        bundle.putSerializable("UserWithMedicalItem", userWithMedical);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
      }
    });
  }

  /**
   * Copies user into the text views and the sex/birthday/areaId fields. Card types are matched by
   * a linear scan of cardTypeValues; with no match, both cardType and the card-type label keep
   * their previous values.
   */
  private void bindUserInfo() {

    nameText.setText(user.getTruename());
    birthdayText.setText(user.getBirth());
    birthday = user.getBirth();
    areaId = user.getArea_id();
    phoneText.setText(user.getPhone());
    sexText.setText(ApplicationUtil.genderCodeToText(user.getSex()));
    sex = user.getSex();
    socialCardText.setText(user.getHealth_card());
    certNumText.setText(user.getCard());

    for (int i = 0; i < cardTypeValues.length; i++) {

      if (user.getCard_type().equals(cardTypeValues[i])) {

        cardType = user.getCard_type();
        certTypeText.setText(cardTypeNames[i]);
      }
    }
  }

  private void loadStringArrays() {

    cardTypeNames = getResources().getStringArray(R.array.cardTypes);
    cardTypeValues = getResources().getStringArray(R.array.cardTypeValues);
    optionValues = getResources().getStringArray(R.array.options_value);
    optionNames = getResources().getStringArray(R.array.options);
  }

  private void setClickListeners() {

    nameLayout.setOnClickListener(activity);
    sexLayout.setOnClickListener(activity);
    certTypeLayout.setOnClickListener(activity);
    certNumLayout.setOnClickListener(activity);
    phoneLayout.setOnClickListener(activity);
    birthdayLayout.setOnClickListener(activity);
    socialCardLayout.setOnClickListener(activity);
    bindingCardLayout.setOnClickListener(activity);
  }

  /**
   * Copies six fields from the server record into user and re-binds. Name and member id are not
   * copied, so the name shown still comes from the intent's User or from later edits.
   */
  final void applyMedicalItem() {

    user.setBirth(userWithMedical.getBirth());
    user.setCard_type(userWithMedical.getCard_type());
    user.setCard(userWithMedical.getCard());
    user.setPhone(userWithMedical.getPhone());
    user.setHealth_card(userWithMedical.getHealth_card());
    user.setSex(userWithMedical.getSex());

    bindUserInfo();
  }

  /**
   * A server default of "1" checks the row and disables it, so the user cannot uncheck it. Any
   * other value clears isDefault and leaves the row tappable.
   */
  final void updateDefaultState() {
    if(userWithMedical.getIs_default().equals("1")){

      showDefaultChecked();
      defaultLayout.setEnabled(false);
    }else {

      isDefault = false;
      defaultLayout.setEnabled(true);
    }
  }

  /**
   * setCompoundDrawables draws using the drawable's own bounds, so they are set to its minimum
   * size first; without this the icon would not appear.
   */
  private void showDefaultChecked() {

    isDefault = true;
    Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_check_mark);;
    drawableLeft.setBounds(0,0,drawableLeft.getMinimumWidth(),drawableLeft.getMinimumHeight());
    defaultStatusText.setCompoundDrawables(drawableLeft, null, null, null);
  }

  /**
   * For relation "1", the name, sex, card type, card number and phone rows stop responding to
   * taps, and their arrows are hidden. Birthday and social card stay editable. Nothing in this
   * class re-enables these rows.
   */
  final void applyRelationRestrictions() {

    if (userWithMedical.getRelation().equals("1")) {//亲属信息

      nameLayout.setEnabled(false);
      sexLayout.setEnabled(false);
      certTypeLayout.setEnabled(false);
      certNumLayout.setEnabled(false);
      phoneLayout.setEnabled(false);

      nameArrow.setVisibility(View.INVISIBLE);
      sexArrow.setVisibility(View.INVISIBLE);
      certTypeArrow.setVisibility(View.INVISIBLE);
      avatarArrow.setVisibility(View.INVISIBLE);
      phoneArrow.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Sets activity first, because setClickListeners and the dialogs use it.
   */
  private void initTitleBar() {

    activity = this;
    titleText.setText("修改资料");
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        finish();
      }
    });

    rightButton.setVisibility(View.VISIBLE);
    rightButton.setText("保存");
    rightButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        save();
      }
    });
  }

  /**
   * Checks run in this order: name, then sex label, then birthday; the first failing check shows a
   * toast and stops. The local cardNo actually holds the name text.
   */
  public void save() {

    String cardNo = nameText.getText().toString();
    if (StringUtils.isEmptyOrNull(cardNo)) {

      Toast.makeText(activity, "请输入姓名", Toast.LENGTH_LONG).show();
    }else if (StringUtils.isEmptyOrNull(sexText.getText().toString())) {

      Toast.makeText(activity, "请选择性别", Toast.LENGTH_LONG).show();
    }else{

      String cardNum = certNumText.getText().toString();
      String phone = phoneText.getText().toString();
      if (birthday.equals("")) {

        Toast.makeText(activity, "请选择出生日期", Toast.LENGTH_LONG).show();
      }else{

        PreferencesHelper preferencesHelper = new PreferencesHelper(activity);
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("f_id", preferencesHelper.getValue("f_id"));
        parameters.put("city_id", preferencesHelper.getValue("city_id"));
        parameters.put("member_id", user.getMember_id());
        parameters.put("truename", cardNo);
        parameters.put("sex", sex);
        parameters.put("card_type", cardType);
        parameters.put("card", cardNum);
        parameters.put("phone", phone);
        parameters.put("birthday", birthday);
        parameters.put("social_card", socialCardText.getText().toString());
        parameters.put("is_default", isDefault ? "1":"0");

        // Parameters are built before this check. With no record loaded nothing is sent, and
        // relation "1" selects the family endpoint instead of the member endpoint.
        if (userWithMedical == null) {

          Toast.makeText(activity, "资料尚未加载完成", Toast.LENGTH_LONG).show();
        }else if (userWithMedical.getRelation().equals("1")) {//是亲属时请求的方法

          ConnectionUntil.requestWithMap(activity, parameters, "doFamily", "user", 0, true,handler);
        }else{

          ConnectionUntil.requestWithMap( activity, parameters, "doMember", "user", 0, true, handler);
        }
      }
    }
  }

  /**
   * Flips isDefault and swaps between the checked and unchecked icons, setting bounds for the same
   * reason as showDefaultChecked.
   */
  public void toggleDefault(){

    if (isDefault){

      isDefault = false;
      Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_check_mark_deafult);;
      drawableLeft.setBounds(0,0,drawableLeft.getMinimumWidth(),drawableLeft.getMinimumHeight());
      defaultStatusText.setCompoundDrawables(drawableLeft, null, null, null);
    }else {

      showDefaultChecked();
    }
  }

  protected void showCardTypeDialog() {

    new AlertDialog.Builder(this).setTitle("选择证件类型").setItems(cardTypeNames,
            new DialogInterface.OnClickListener() {
              // which indexes both parallel arrays, so the code stored in cardType always matches
              // the label shown.
              @Override public void onClick(DialogInterface dialog, int which) {
                //cardTypes
                cardType = cardTypeValues[which];
                certTypeText.setText(cardTypeNames[which]);
                dialog.dismiss();
              }
            }).show();
  }

  protected void showSexDialog() {

    new AlertDialog.Builder(this).setTitle("选择性别").setItems(
            new String[] { "男", "女"}, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                // Index 0 is "男" with code "0"; any other index is "女" with code "1".
                if (which == 0) {
                  sex = "0";
                  sexText.setText("男");
                }else{
                  sex = "1";
                  sexText.setText("女");
                }
                dialog.dismiss();
              }
            }).show();
  }

  /**
   * Without a '-' in birthday, the picker opens on 2000-01-01 (month 0 is January). A value with
   * '-' but not three numeric parts throws from the split index or Integer.valueOf.
   */
  protected void showBirthdayDialog() {
    int year = 2000;
    int month = 0;
    int day = 1;
    if (birthday.contains("-")) {
      year = Integer.valueOf(birthday.split("-")[0]);
      // DatePicker months are 0-based. For "1985-07-09" the picker opens at 1985, 6, 9; picking
      // that date gives tempMonth 6, formatted as "07", which rebuilds "1985-07-09".
      month = Integer.valueOf(birthday.split("-")[1]) - 1;
      day = Integer.valueOf(birthday.split("-")[2]);
    }
    new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
      @Override public void onDateSet(DatePicker datePicker, int tempYear, int tempMonth,
              int tempDay) {
        birthday = tempYear
                + "-"
                + String.format("%02d", tempMonth + 1)
                + "-"
                + String.format("%02d", tempDay);
        birthdayText.setText(birthday);
      }
    }, year, month, day).show();
  }

  //处理返回值
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed sub-screens change nothing.
    if (resultCode == RESULT_OK) {

      switch (requestCode) {

        //点击卡后，返回刷新数据
        case 1:

          UserReq.requestUserCard(context, user.getMember_id(), "", 1, true, false, handler);

          break;
        case 2:

          UserReq.requestUserCard(context, user.getMember_id(), "", 1, true, false, handler);
          break;

        //二级页面传过来的
        case 3:

          // The value is routed by the "type" extra returned from the sub-screen. Only the label
          // is updated, since save reads these values from the text views.
          if (data.getStringExtra("type").equals("shebaoka")) {

            socialCardText.setText(data.getStringExtra("value"));
          } else if (data.getStringExtra("type").equals("name")) {

            nameText.setText(data.getStringExtra("value"));
          } else if (data.getStringExtra("type").equals("zjhm")) {

            certNumText.setText(data.getStringExtra("value"));
          } else if (data.getStringExtra("type").equals("phone")) {

            phoneText.setText(data.getStringExtra("value"));
          }

          break;

        default:
          break;
      }
    }
  }

  /**
   * The name, zjhm, phone and shebaoka rows share request code 3 and pass a "type" key that
   * onActivityResult matches on. The binding-card row uses startActivity, so returning from it
   * does not reload the card list.
   */
  @Override public void onClick(View v) {

    switch (v.getId()) {
      case R.id.ll_name:

        Intent nameIntent = new Intent(activity, UserEditSomeActivity.class);
        nameIntent.putExtra("type", "name");
        nameIntent.putExtra("name", "名字");
        startActivityForResult(nameIntent, 3);//用来判断哪个二级页面返回

        break;

      case R.id.ll_zjlx:

        showCardTypeDialog();
        break;

      case R.id.ll_zjhm:

        Intent zjhmIntent = new Intent(activity, UserEditSomeActivity.class);
        zjhmIntent.putExtra("type", "zjhm");
        zjhmIntent.putExtra("name", "证件号码");
        startActivityForResult(zjhmIntent, 3);//用来判断哪个二级页面返回

        break;

      case R.id.ll_sex:

        showSexDialog();
        break;

      case R.id.ll_birthday:

        showBirthdayDialog();
        break;

      case R.id.ll_phone:

        Intent phoneIntent = new Intent(activity, UserEditSomeActivity.class);
        phoneIntent.putExtra("type", "phone");
        phoneIntent.putExtra("name", "手机号码");
        startActivityForResult(phoneIntent, 3);//用来判断哪个二级页面返回

        break;

      case R.id.ll_shebaoka:

        Intent shebaoIntent = new Intent(activity, UserEditSomeActivity.class);
        shebaoIntent.putExtra("type", "shebaoka");
        shebaoIntent.putExtra("name", "社保卡");
        startActivityForResult(shebaoIntent, 3);//用来判断哪个二级页面返回

        break;

      case R.id.rl_bindingcard:

        Intent intent = new Intent(activity, PatientIDCardListActivity.class);
        intent.putExtra("name", nameText.getText());
        intent.putExtra("member_id", user.getMember_id());
        intent.putExtra("birthday", user.getBirth());
        startActivity(intent);

        break;

      default:

        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_myedit);
    context = this;
    ButterKnife.inject(this);
    preferences = new PreferencesHelper(this);
    // The name row takes focus when the screen opens.
    nameLayout.setFocusable(true);
    nameLayout.setFocusableInTouchMode(true);
    nameLayout.requestFocus();
    Intent intent = getIntent();
    if (intent.hasExtra("item")) {

      user = (User) getIntent().getSerializableExtra("item");
    }
    if (intent.hasExtra("type")){
      fromType = intent.getStringExtra("type");
    }

    // Must be set before initAdapter, because the adapter's getCount reads it as soon as it is
    // attached.
    medicalCards = new ArrayList<>();

    bindingCardLayout.setVisibility(View.VISIBLE);

    // Order needed: initTitleBar sets activity for setClickListeners, and loadStringArrays fills
    // the card-type arrays that bindUserInfo scans.
    initTitleBar();
    loadStringArrays();
    setClickListeners();
    bindUserInfo();
    initAdapter();

    UserReq.requestUserCard(context, user.getMember_id(), "", 1, true, false, handler);
  }

  /**
   * Adapter over the outer medicalCards list; row ids are simply positions.
   */
  class Adapter extends BaseAdapter {

    Context context;

    private LayoutInflater inflater;

    public Adapter(Context context) {

      this.context = context;
      inflater = LayoutInflater.from(context);
    }

    @Override public int getCount() {

      return medicalCards.size();
    }

    @Override public Object getItem(int position) {

      return medicalCards.get(position);
    }

    @Override public long getItemId(int position) {

      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {

      ViewHolder holder = null;
      // 取出holer对象
      if (convertView != null) {

        holder = (ViewHolder) convertView.getTag();
      } else {

        convertView = inflater.inflate(R.layout.medicalcarditem, parent, false);
        holder = new ViewHolder(convertView);
        // 保存holder对象
        convertView.setTag(holder);
      }

      MedicalCardItem medicalCardItem = medicalCards.get(position);

      holder.cardNumText.setText(medicalCardItem.getCard_no());
      holder.hospitalText.setText(medicalCardItem.getUnit_name());
      // Unit id "111" gets its own hospital image; every other unit gets the default image.
      if (medicalCardItem.getUnit_id().equals("111")) {

        holder.image.setImageResource(R.drawable.icon_tianjin_170);
      } else {

        holder.image.setImageResource(R.drawable.moren);
      }

      // Card_verify "1" shows the verified icon; any other value shows the unverified one.
      if (medicalCardItem.getCard_verify().equals("1")) {//绑卡

        holder.authenticatedIcon.setImageResource(R.drawable.sfrz);
      }else {

        holder.authenticatedIcon.setImageResource(R.drawable.sfrz_none);
      }

      return convertView;
    }

    // holder对象缓存listview单个item所有控件的引用
    class ViewHolder {

      CircleImageView image;
      TextView hospitalText;
      TextView cardNumText;
      ImageView authenticatedIcon;

      ViewHolder(View convertView) {

        // Binds this holder's fields to views inside the given row, not the activity.
        ButterKnife.inject(this, convertView);
      }
    }
  }
}
