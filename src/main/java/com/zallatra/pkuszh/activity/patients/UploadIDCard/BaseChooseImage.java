/*
 * Base screen that offers a photo popup with three choices: take a new picture, pick one from the
 * gallery, or do nothing. For the camera choice it first picks a timestamped file under the image
 * directory and records its path in imagePath, so a subclass can read the file once the camera
 * returns.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import android.os.Bundle;
import android.view.View;

import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.util.FileUtils;
import com.zallatra.pkuszh.util.Pictureutil;
import com.zallatra.pkuszh.view.popupview.PhotoWindows;

import java.io.File;

public class BaseChooseImage extends BaseActivity {
    public BaseChooseImage activity;
    public String imagePath = "";


    public void initPopWindows(View root) {
        new PhotoWindows(activity, root, new PhotoWindows.OnPopClickListener() {

            @Override
            public void onPopClick(PhotoWindows popup) {
                // The current time in milliseconds names the file, so each capture gets a new
                // path.
                File file = new File(FileUtils.ensureImageDirectory(),
                        String.valueOf(System.currentTimeMillis()) + ".jpg");
                imagePath = file.getPath();
                // Request code 0 marks a camera result; the gallery choice below uses 1.
                Pictureutil.takePhoto(activity, 0, file);
            }
        }, new PhotoWindows.OnPopClickListener() {

            @Override
            public void onPopClick(PhotoWindows popup) {
                Pictureutil.choosePhoto(activity, 1);
            }
        }, new PhotoWindows.OnPopClickListener() {

            @Override
            public void onPopClick(PhotoWindows popup) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPopWindows passes this field to the popup and helpers, so it needs onCreate to have
        // run first.
        activity = this;
    }
}
