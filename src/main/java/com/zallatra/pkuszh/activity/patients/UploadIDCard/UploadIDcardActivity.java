/*
 * Screen for uploading an identity card, built on CommonUploadPatientActivity. After the parent's
 * onCreate, the card type and number are preloaded from the "crad_type" and "crad_number" extras.
 * The right button uploads when imagePath2 is non-empty; otherwise it returns the card data with
 * result code 6 at once.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import android.os.Bundle;
import android.view.View;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.StringUtils;

/**
 * 上传身份证
 */
public class UploadIDcardActivity extends CommonUploadPatientActivity {

    UploadIDcardActivity context;


    @Override
    public void initViews() {
        topTitle.setText(getString(2131165346));
        topRightButton.setText(getString(2131165999));
        topRightButton.setVisibility(View.VISIBLE);
        topTip.setText(getString(2131165347));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        setCardType(StringUtils.getExtra(this, "crad_type"));
        idNumber.setText(StringUtils.getExtra(this, "crad_number"));
    }



    public void set_listener(View v) {
        switch (v.getId()) {
            case R.id.btn_top_right:
                if (!StringUtils.isEmptyOrNull(imagePath2)) {
                    uploadCardImage(true);
                } else {
                    setResult(6, buildCardIntent());
                    finish();
                }
                break;
            case R.id.btn_top_back:
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
                break;
        }
    }
}
