/*
 * Shows one chosen image full size and hands its path back to the caller. onCreate sets the
 * layout, lets ButterKnife bind the views, fills the titles and loads the image named by the
 * "path" extra. The right button opens BaseChooseImage's chooser popup, and replies to requests 0
 * and 1 arrive in onActivityResult, which updates imagePath and redraws it. Both the back button
 * and the back key return imagePath under "back_path" with result code 3.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.Until;

/**
 * 显示所选图片
 */
public class ShowImageActivity extends BaseChooseImage {

    TextView tvTopTitle;
    TextView btnTopRight;
    ImageView bigImage;

    /**
     * Set to this in onCreate and used for string lookups and toasts.
     */
    private ShowImageActivity context;

    private void initTitles() {
        tvTopTitle.setText(context.getString(2131165902));
        btnTopRight.setText(context.getString(2131165939));
        btnTopRight.setVisibility(View.VISIBLE);
    }

    /**
     * Without the extra, imagePath is set to an empty string, so finishing returns "" under
     * "back_path".
     */
    private void initImage() {
        if (getIntent().hasExtra("path")) {
            imagePath = getIntent().getStringExtra("path");
            QDApplicationContext.imageLoader.displayImage("file:/" + imagePath, bigImage);
        } else {
            imagePath = "";
        }
    }

    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("back_path", imagePath);
        // Result code 3 is not RESULT_OK (-1), so the caller has to match on 3 itself.
        setResult(3, intent);
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent imageReturnIntent) {
        switch (requestCode) {
            // Request 0 relies on imagePath having been set before the request was launched. On
            // success the same path is redrawn; otherwise a toast is shown and imagePath keeps its
            // old value.
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    QDApplicationContext.imageLoader.displayImage("file:/" + imagePath, bigImage);
                } else {
                    Until.showToast(context, context.getString(2131165517));
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned content Uri is resolved to a file path through the MediaStore
                    // DATA column. A null cursor or a missing column gives -1, which sends the
                    // code to the toast branch instead of reading. A non-OK result for request 1
                    // does nothing.
                    Uri mImageCaptureUri = imageReturnIntent.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = managedQuery(mImageCaptureUri, proj, null, null, null);
                    int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (column_index >= 0 && cursor.moveToFirst()) {
                        imagePath = cursor.getString(column_index);
                        QDApplicationContext.imageLoader.displayImage("file:/" + imagePath, bigImage);
                    } else {
                        Until.showToast(context, context.getString(2131165517));
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968703);
        // Fields must be bound before initTitles and initImage use them.
        ButterKnife.inject(this);
        // context must be assigned before initTitles, which reads strings through it.
        context = this;
        initTitles();
        initImage();
    }

    /**
     * Both injector listeners call this method: the right button opens the chooser popup, and the
     * back button returns the current path.
     */
    public void set_listener(View v) {
        switch (v.getId()) {
            case R.id.btn_top_right:
                initPopWindows(v);
                break;
            case R.id.btn_top_back:
                finishWithResult();
                break;
        }
    }
}
