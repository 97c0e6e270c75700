/*
 * Base screen for entering a patient's identity data and uploading a photo of their ID card.
 * onCreate injects the views, creates the handler and then calls the subclass's initViews, and row
 * clicks go through base_listener to pick a card type, sex, birthday or image. A picked image
 * passes through ShowImageActivity and returns in onActivityResult, where it is scaled and saved
 * as a JPEG, and its path is kept in imagePath2. uploadCardImage posts that file on a worker
 * thread. CommonUploadPatientActivityMyHandler takes the reply and either returns a result intent
 * or calls submitPatient to register the patient.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.patients.PatientsReq;
import com.zallatra.pkuszh.activity.patients.patientschecked.PatientsCheckedRecordsActivity;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.ActivityEvent;
import com.zallatra.pkuszh.entity.ApplyMemberDetails;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.network.NetWork;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.FileUtils;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.Pictureutil;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.view.TextWather.IdTextWatcher2;
import com.zallatra.pkuszh.view.dialog.InfoEditDialog;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply initViews, which runs last in onCreate after the views and handler exist.
 * imagePath is inherited from BaseChooseImage.
 */
public abstract class CommonUploadPatientActivity extends BaseChooseImage {
    TextView idType;
    TextView topTitle;
    TextView topRightButton;
    TextView topTip;
    ImageView uploadImage;
    ImageView typeImageDemo;
    ImageView arrowIdType;
    ImageView arrowSex;
    ImageView arrowBirthday;
    RelativeLayout reSetName;
    RelativeLayout reSex;
    RelativeLayout reBirthday;
    RelativeLayout reChooseIdType;
    RelativeLayout reUploadImage;
    TextView tvSex;
    TextView tvBirthday;
    TextView example;
    EditText tvName;
    EditText idNumber;
    /**
     * Set to this in onCreate and used as the Context for requests, dialogs and toasts, including
     * from the handler.
     */
    public CommonUploadPatientActivity activity2;
    Dialog loadingDialog;
    CommonUploadPatientActivityMyHandler handler;
    public ApplyMemberDetails memberDetails;
    /**
     * Path or URL of the card image. It holds a saved JPEG after cropping, or the stored card
     * image URL after fillFields runs in apply mode, and uploadCardImage sends this file.
     */
    public String imagePath2 = "";
    public String patientId = "";
    /**
     * Card type code sent with the patient data and the result intents. It is replaced by the code
     * chosen in showIdTypeDialog or loaded in fillFields.
     */
    public String cardType = "00";
    /**
     * Set by each uploadCardImage call and read by the handler to choose between returning a
     * result intent and submitting the patient.
     */
    boolean returnResultMode = false;
    public String phone = "";
    private IdTextWatcher2 idTextWatcher;
    /**
     * Cleared by disableEditing; showIdTypeDialog re-enables the sex and birthday rows only while
     * it is true.
     */
    boolean editable = true;

    /**
     * Reuses the dialog unless none exists yet or it was built for a different Context, in which
     * case a new one is inflated. cancelabel controls only dismissal by an outside touch;
     * setCancelable(true) is fixed, so the back key can always cancel it.
     */
    private void initDialog(Context context, boolean cancelabel) {
        if (loadingDialog == null || (loadingDialog != null && loadingDialog.getContext() != context)) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_loading_dialog_cotent, null);
            loadingDialog = new Dialog(context, R.style.alert_dialog);
            loadingDialog.setCanceledOnTouchOutside(cancelabel);
            loadingDialog.setCancelable(true);
            loadingDialog.setContentView(view);
        }
    }

    /**
     * Reads data.img from the upload reply, putting an empty string when it is empty or null, and
     * pairs it with the current card type and the typed number. A missing data object or img key
     * throws JSONException, which the handler turns into a failure toast.
     */
    public Intent buildResultIntent(JSONObject jsonObject) throws JSONException {
        JSONObject data = jsonObject.getJSONObject("data");
        Intent intent = new Intent();
        if (StringUtils.isEmptyOrNull(data.getString("img"))) {
            intent.putExtra("back_image_path", "");
        } else {
            intent.putExtra("back_image_path", data.getString("img"));
        }
        intent.putExtra("crad_type", cardType);
        intent.putExtra("crad_number", idNumber.getText().toString());
        return intent;
    }

    abstract void initViews();

    /**
     * type is the index chosen in the ID-type dialog and is passed to ViewCommonUtils with a new
     * watcher built on the number field and the sex and birthday views. Each card-type change
     * therefore installs a new watcher.
     */
    protected void initIdTextWatcher(int type) {
        idTextWatcher = new IdTextWatcher2(this, tvSex, tvBirthday, reSex, reBirthday, idNumber, idType);
        ViewCommonUtils.setIdTextWatcher(idTextWatcher, idNumber, type);
    }

    /**
     * applyCodeView returns the label for the code and also receives typeImageDemo.
     */
    public void setCardType(String cardType1) {
        cardType = cardType1;
        idType.setText(StringUtils.applyCodeView(cardType, activity2, typeImageDemo));
    }

    /**
     * Fetches member details for the phone parameter, not the phone field. On success the parsed
     * details replace memberDetails and fillFields shows them; otherwise the server message is
     * toasted. isApplyMember is passed through to fillFields unchanged.
     */
    public void queryPatient(String phone, final boolean isApplyMember) {
        new PatientsReq().applyMemberDetails(activity2, phone,true, new LogicCallback.Callback() {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity baseEntity = response.result;
                if (baseEntity.isSuccess()) {
                    memberDetails = PatientsReq.parseApplyMemberDetails(baseEntity.getData());
                    fillFields(isApplyMember);
                } else
                    Logger.showShortToast(activity2, baseEntity.getMsg());
            }

        });
    }

    /**
     * returnResultMode is stored before the thread starts because the handler reads it when the
     * reply arrives. The loading dialog is shown without outside-touch cancelling and is dismissed
     * by the handler. handler must already exist, and onCreate creates it before initViews.
     */
    public void uploadCardImage(boolean returnResultMode) {
        this.returnResultMode = returnResultMode;
        initDialog(activity2, false);
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
        // These are parallel arrays: form field signpush carries the encrypted parameters, and
        // file field cardimg carries the file at imagePath2.
        final String[] parmsV = new String[]{FileUtils.encryptCardImgParams(activity2)};
        final String[] parms = new String[]{"signpush"};
        // The multipart post runs off the main thread. Its reply, or null after a protocol or I/O
        // error, is sent as message 17, so the handler clears the dialog in each of these cases.
        new Thread() {
            public void run() {
                String response = null;
                try {
                    response = NetWork.postMultipart(activity2, String.format(Config.pkuszIndexUrl, "user", "upCardImg"), parms, parmsV, new String[]{"cardimg"}, new String[]{imagePath2});
                    // 17: upload result, handled by the handler
                    handler.sendMessage(Message.obtain(handler, 17, response));
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    handler.sendMessage(Message.obtain(handler, 17, null));
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendMessage(Message.obtain(handler, 17, null));
                }
            }
        }.start();

    }

    /**
     * Uses the same img extraction as buildResultIntent and supplies the uploaded image's server
     * path to applyMember.
     */
    public String getImagePath(JSONObject jsonObject) throws JSONException {
        JSONObject data = jsonObject.getJSONObject("data"); // 返回图片地址
        return StringUtils.isEmptyOrNull(data.getString("img")) ? "" : data.getString("img");
    }

    /**
     * Shows the name, sex and birthday rows. disableEditing does not hide these rows, so both
     * methods can apply together.
     */
    public void showEditLayouts() {
        reSetName.setVisibility(RelativeLayout.VISIBLE);
        reSex.setVisibility(RelativeLayout.VISIBLE);
        reBirthday.setVisibility(RelativeLayout.VISIBLE);

    }

    /**
     * Does nothing until queryPatient has set memberDetails. In apply mode the card type goes
     * through applyCodeView, and the stored image URL becomes imagePath2 and is shown in the
     * upload preview when non-empty. Otherwise the type is shown by its name from getCodeName, and
     * the stored card image replaces the demo image. The sex code is shown as text, which
     * submitPatient converts back to a code.
     */
    public void fillFields(boolean isApplyMember) {
        if(memberDetails != null){
            tvName.setText(memberDetails.getTruename());
            tvSex.setText(ApplicationUtil.genderCodeToText(memberDetails.getSex()));
            cardType = memberDetails.getCard_type();
            idNumber.setText(memberDetails.getCard_no());
            tvBirthday.setText(memberDetails.getBirthday());
            phone = memberDetails.getPhone();
            if (isApplyMember) {
                idType.setText(StringUtils.applyCodeView(cardType, activity2, typeImageDemo));
                imagePath2 = memberDetails.getCard_image_url();

                if (!"".equals(imagePath2)) {
                    QDApplicationContext.imageLoader.displayImage(imagePath2, uploadImage);
                }

            } else {
                idType.setText(StringUtils.getCodeName(cardType, activity2));
                QDApplicationContext.imageLoader.displayImage(memberDetails.getCard_image_url(), typeImageDemo);
            }
        }

    }

    /**
     * Hides the keyboard first so it does not cover the dialog or popup. Ids other than the four
     * rows bound in the injector fall through without any action.
     */
    public void base_listener(View v) {
        ViewCommonUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.re_choose_id_type:
                showIdTypeDialog();
                break;
            case R.id.re_sex:
                InfoEditDialog.showOptionDialog(tvSex, activity2);
                break;
            case R.id.re_birthday:
                InfoEditDialog.showDatePickerDialog(tvBirthday, activity2);
                break;
            case R.id.re_upload_image:
                initPopWindows(v);
                break;
        }
    }

    /**
     * Locks the form for viewing. The inputs and rows stop taking input, and the edit arrows
     * become invisible while keeping their layout space. The example text and the image-upload row
     * are removed from the layout.
     */
    public void disableEditing() {
        editable = false;
        tvName.setEnabled(false);
        idNumber.setEnabled(false);
        reChooseIdType.setClickable(false);
        reSex.setClickable(false);
        reBirthday.setClickable(false);
        arrowIdType.setVisibility(View.INVISIBLE);
        arrowSex.setVisibility(View.INVISIBLE);
        arrowBirthday.setVisibility(View.INVISIBLE);
        example.setVisibility(View.GONE);
        reUploadImage.setVisibility(View.GONE);
    }

    /**
     * jsonObject is the upload reply, from which getImagePath takes the stored image path; the
     * other values are read from the form at call time. On success the records screen opens, this
     * activity finishes and two events are posted on the default EventBus. On failure only the
     * server message is toasted. A missing data or img in the reply throws before any request is
     * sent.
     */
    public void submitPatient(JSONObject jsonObject) throws JSONException {
        new PatientsReq().applyMember(activity2, patientId, tvName.getText().toString(),
                tvBirthday.getText().toString(),
                ApplicationUtil.genderTextToCode(tvSex.getText().toString()), cardType,
                idNumber.getText().toString(),
                "", "", "", phone, "", getImagePath(jsonObject),
                "3", true, new LogicCallback.Callback() {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity baseEntity = response.result;
                        if (baseEntity.isSuccess()) {
                            Intent intent = new Intent(activity2, PatientsCheckedRecordsActivity.class);
                            startActivity(intent);
                            finish();
                            EventBus.getDefault().post(new ActivityEvent("edit_patient_activity"));
                            EventBus.getDefault().post(new Object());
                            Logger.showShortToast(activity2, baseEntity.getMsg());
                        } else
                            Logger.showShortToast(activity2, baseEntity.getMsg());
                    }
                });
    }

    /**
     * Works like buildResultIntent but without an upload: it returns imagePath2 as it is, which
     * may be a local file path.
     */
    public Intent buildCardIntent(){
        Intent intent = new Intent();
        intent.putExtra("back_image_path",imagePath2);
        intent.putExtra("crad_type", cardType);
        intent.putExtra("crad_number", idNumber.getText().toString());
        return intent;
    }

    /**
     * The label, code and image arrays are matched by index, so which picks one entry from each.
     * cardImageArr has three entries, so a fourth card type in the resources would throw here. For
     * example, choosing index 0 sets the first label and code and shows bg_idcard.
     */
    protected void showIdTypeDialog() {
        final String[] idtypes = getResources().getStringArray(R.array.card_type);
        final String[] idCodes = getResources().getStringArray(R.array.card_type_code);
        final int[] cardImageArr = {R.drawable.bg_idcard, R.drawable.bg_other_card, R.drawable.bg_hk_macou};
        new AlertDialog.Builder(this).setTitle(getString(R.string.custom_dialog_title_tips)).setItems(idtypes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                idType.setText(idtypes[which]);
                cardType = idCodes[which];
                initIdTextWatcher(which);
                typeImageDemo.setImageDrawable(getResources().getDrawable(cardImageArr[which]));
                // For code 01 the sex and birthday rows are left as they are. For other codes they
                // become clickable again, unless editing was disabled.
                if (editable) {
                    if (!cardType.equals("01")) {
                        reSex.setClickable(true);
                        reBirthday.setClickable(true);
                    }
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Requests 0 (camera) and 1 (gallery) both hand imagePath to ShowImageActivity under request
     * 2, where result code 3 with back_path means an image came back. That image is scaled and
     * saved as a new JPEG named after the current time in milliseconds; the saved path becomes
     * imagePath2 for upload and the preview shows the bitmap. Any other result code for request 2,
     * a missing back_path or an I/O error shows the crop-failed toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:// 相机完成
                if (resultCode == RESULT_OK) {
                    // 获取相机数据
                    Intent intent = new Intent(activity2,ShowImageActivity.class);
                    intent.putExtra("path",imagePath);
                    startActivityForResult(intent,2);
                }
                break;
            case 1:// 相册完成
                if (resultCode == RESULT_OK) {
                    // The gallery returns a content URI, which Pictureutil turns into a file path
                    // before the preview opens.
                    imagePath = Pictureutil.getPath(activity2, data.getData());
                    Intent intent = new Intent(activity2,ShowImageActivity.class);
                    intent.putExtra("path",imagePath);
                    startActivityForResult(intent,2);
                }
                break;
            case 2:
                if(resultCode == 3){
                    try {
                        if(data.hasExtra("back_path")) {
                            imagePath = data.getStringExtra("back_path");
                            Bitmap bitmap = FileUtils.loadScaledBitmap(imagePath);
                            imagePath2 = FileUtils.saveBitmapAsJpeg(bitmap,String.valueOf(System.currentTimeMillis()));
                            uploadImage.setImageBitmap(bitmap);
                        }else{
                            Logger.showShortToast(activity2,getString(R.string.get_crop_image_failed));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.showShortToast(activity2,getString(R.string.get_crop_image_failed));
                    }
                }else{
                    Logger.showShortToast(activity2,getString(R.string.get_crop_image_failed));
                }

                break;
        }
    }

    /**
     * The order matters: the layout must be set before inject looks up views, and activity2 and
     * the handler must be set before initViews so the subclass can start queries or uploads from
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_patient_idcard);
        activity2 = this;
        ButterKnife.inject(this);
        handler = new CommonUploadPatientActivityMyHandler(this,this);
        initViews();
    }
}
