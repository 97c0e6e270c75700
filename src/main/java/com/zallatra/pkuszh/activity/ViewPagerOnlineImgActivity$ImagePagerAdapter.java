/*
 * Pager adapter for remote images; each page is a cropped, full-size ImageView filled by
 * QDApplicationContext.imageLoader. Each page's address comes from the activity's imagePaths when
 * non-empty, otherwise from prefix joined to pics. Pages are added and removed in instantiateItem
 * and destroyItem, and tapping the last page closes the viewer.
 */
package com.zallatra.pkuszh.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallatra.pkuszh.QDApplicationContext;

public class ViewPagerOnlineImgActivity$ImagePagerAdapter extends PagerAdapter
{
    final ViewPagerOnlineImgActivity activity;

    public ViewPagerOnlineImgActivity$ImagePagerAdapter(final ViewPagerOnlineImgActivity activity) {
        this.activity = activity;
    }

    public View createItemView(final int index) {
        ImageView imageView = new ImageView(this.activity);
        // CENTER_CROP fills the page while keeping aspect ratio, cropping the overflow.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = null;
        // Full image paths take precedence over prefix + picture names
        if(activity.imagePaths!=null && activity.imagePaths.length>0){
            // Safe index because pageCount equals imagePaths.length in this case.
            url = activity.imagePaths[index];
        }else{
            // Example: prefix "img/" and pic "a.jpg" give "img/a.jpg"; with no prefix extra the
            // pic name is used alone.
            url = activity.prefix + activity.pics[index];
        }
        imageView.setTag(index);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        QDApplicationContext.imageLoader.displayImage(url,imageView);
        // Only the last page closes on tap; taps on earlier pages do nothing.
        if (index == this.activity.pageCount - 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    activity.finish();
                }
            });
        }
        return imageView;
    }

    @Override
    public void destroyItem(final View view, final int n, final Object o) {
        ((ViewPager)view).removeView((View)o);
    }

    @Override
    public void finishUpdate(final View view) {
    }

    @Override
    public int getCount() {
        return this.activity.pageCount;
    }

    @Override
    public Object instantiateItem(final View view, final int n) {
        final View itemView = this.createItemView(n);
        ((ViewPager)view).addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        // The page key is the view itself, so identity comparison is enough.
        return view == o;
    }

    @Override
    public void restoreState(final Parcelable parcelable, final ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, and restoreState ignores its input.
        return null;
    }

    @Override
    public void startUpdate(final View view) {
    }
}
