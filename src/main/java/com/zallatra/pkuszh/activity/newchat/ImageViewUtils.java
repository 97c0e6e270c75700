/*
 * Sizes an ImageView to a loaded bitmap relative to the screen, then shows the bitmap as a rounded
 * drawable. loadScreenSize must run first to fill the static screen dimensions; until then they
 * are zero and so is every threshold. The shared loadingListener calls displayBitmap when a load
 * completes. displayBitmap runs the fitting steps in a fixed order on one LayoutParams object,
 * each later step overwriting what earlier ones set, and applies the minimum size last.
 */
package com.zallatra.pkuszh.activity.newchat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zallatra.pkuszh.util.ImageUtils;

/**
 * @description 加载图片的工具类
 */
public class ImageViewUtils {

    /**
     * Pixel size of the default display, read by every sizing step and written only by
     * loadScreenSize.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Only a completed load changes the view; started, failed and cancelled loads leave it as it
     * was.
     */
    public static ImageLoadingListener loadingListener = new ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            displayBitmap(view, loadedImage);
        }
    };

    /**
     * 加载图片尺寸适配
     */
    private static void fitImageSize(int pictureWidth, int pictureHeight, ViewGroup.LayoutParams layoutParams) {
        // Scales the capped side down and keeps the aspect ratio; an image within its cap leaves
        // the params untouched. On a 1080x1920 screen, an image 400 wide and 800 tall gets height
        // 384, rate 0.48 and width 192.
        if (pictureHeight > pictureWidth) {
            // 超过 屏幕高度的1/5的高度
            if (pictureHeight > screenHeight / 5) {
                layoutParams.height = screenHeight / 5;
                // The string round trip only turns the int height into a float.
                float rate = Float.valueOf(String.valueOf(layoutParams.height)) / ((float) pictureHeight);
                layoutParams.width = (int) (rate * pictureWidth);
            }
        } else {
            if (pictureWidth > screenWidth / 3) {
                layoutParams.width = screenWidth / 3;
                float rate = Float.valueOf(String.valueOf(layoutParams.width)) / ((float) pictureWidth);
                layoutParams.height = (int) (rate * pictureHeight);
            }
        }
    }

    /**
     * 强制高等于默认值
     */
    private static void applyFixedWidth(int pictureWidth, ViewGroup.LayoutParams layoutParams) {
        layoutParams.width = pictureWidth;
        layoutParams.height = screenHeight / 5;
    }

    /**
     * 加载屏幕尺寸
     */
    public static void loadScreenSize(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The metrics follow the display's current orientation, so calling again after a rotation
        // swaps the two values.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * 显示图片的Bitmap<br/>
     * 加载不同的情况显示图片
     */
    protected static void displayBitmap(View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            int pictureWidth = loadedImage.getWidth();
            int pictureHeight = loadedImage.getHeight();
            // The view must already have layout params, and the cast below requires an ImageView.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            fitImageSize(pictureWidth, pictureHeight, layoutParams);

            // 高:宽=5:1
            fitTallImage(pictureWidth, pictureHeight, layoutParams);


            // 宽:高=5:1
            fitWideImage(pictureWidth, pictureHeight, layoutParams);

            // Runs last, so the minimum width of a sixth of the screen width and minimum height of
            // a tenth of the screen height override every earlier step.
            enforceMinSize(layoutParams);
            view.setLayoutParams(layoutParams);
            ((ImageView) view).setImageDrawable(new ImageUtils.RoundedDrawable(loadedImage, (int) 16, 0));
        }
    }

    /**
     * 检查是否小于最小值
     */
    private static void enforceMinSize(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams.width < screenWidth / 6) {
            layoutParams.width = screenWidth / 6;
        }
        if (layoutParams.height < screenHeight / 10) {
            layoutParams.height = screenHeight / 10;
        }
    }

    /**
     * 适应窄高的图片
     */
    private static void fitTallImage(int pictureWidth, int pictureHeight, ViewGroup.LayoutParams layoutParams) {
        // The ratio is computed in float, so ceil rounds it up: 550x100 gives 6 and passes the
        // check, as does 600x100. A zero width yields a non-finite ratio.
        float tallRate = (float) pictureHeight / pictureWidth;
        int tall = (int) Math.ceil(tallRate);
        // On a 1080x1920 screen, an image 100 wide and 600 tall gives 6. Width 100 is not above
        // 216, but height 600 is above 384, so the view becomes 100 wide and 384 tall, replacing
        // fitImageSize's result.
        if (tall > 5) {
            // 宽 > 1/5屏幕宽
            if (pictureWidth > screenWidth / 5) {
                applyDefaultSize(layoutParams);
            } // 高 > 1/5屏幕高
            else if (pictureHeight > screenHeight / 5) {
                applyFixedWidth(pictureWidth, layoutParams);
            } // 同比例 宽、高不变
            else {
                setExactSize(pictureWidth, pictureHeight, layoutParams);
            }
        }
    }

    /**
     * 强制宽等于默认值
     */
    private static void applyFixedHeight(int pictureWidth, ViewGroup.LayoutParams layoutParams) {
        // Whatever value arrives here becomes the height; fitWideImage passes the picture height.
        layoutParams.height = pictureWidth;
        layoutParams.width = screenWidth / 5;
    }

    /**
     * 强制宽、高等于默认值
     */
    private static void applyDefaultSize(ViewGroup.LayoutParams layoutParams) {
        layoutParams.width = screenWidth / 5;
        layoutParams.height = screenHeight / 5;
    }

    /**
     * 适应宽高的图片
     */
    private static void fitWideImage(int pictureWidth, int pictureHeight, ViewGroup.LayoutParams layoutParams) {
        // The ratio is computed in float here too. A zero height yields a non-finite ratio.
        float hightRate = (float) pictureWidth / pictureHeight;
        int hight = (int) Math.ceil(hightRate);
        // On a 1080x1920 screen, an image 600 wide and 100 tall gives 6. Height 100 is not above
        // 384, but width 600 is above 216, so applyFixedHeight sets height 100 and width 216.
        // enforceMinSize then raises the height to 192.
        if (hight > 5) {
            // 高 > 1/5屏幕高
            if (pictureHeight > screenHeight / 5) {
                applyRotatedDefaultSize(layoutParams);
            }
            // 宽 > 1/5屏幕宽
            else if (pictureWidth > screenWidth / 5) {
                applyFixedHeight(pictureHeight, layoutParams);
            } // 同比例 宽、高不变
            else {
                // Reached only for an extreme ratio whose sides are both within a fifth of the
                // screen, so the image shows at its own pixel size unless the minimum raises it.
                setExactSize(pictureWidth, pictureHeight, layoutParams);
            }
        }
    }

    /**
     * 强制宽等于屏幕高1/5，高等于屏幕宽1/5
     */
    private static void applyRotatedDefaultSize(ViewGroup.LayoutParams layoutParams) {
        layoutParams.width = screenHeight / 5;
        layoutParams.height = screenWidth / 5;
    }

    /**
     * 等于原始宽高
     */
    private static void setExactSize(int pictureWidth, int pictureHeight, ViewGroup.LayoutParams layoutParams) {
        layoutParams.width = pictureWidth;
        layoutParams.height = pictureHeight;
    }

}
