/*
 * Pager adapter for the bundled guide images, reading imageIds and imageCount from the owning
 * activity. Each page is a full-size ImageView built in instantiateItem, added to the pager and
 * returned as the page key. destroyItem removes it again. Only the last page gets a click
 * listener, which leaves the guide.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallatra.pkuszh.util.StringUtils;

public class ViewPagerImgActivity$ImagePagerAdapter extends PagerAdapter
{
    final ViewPagerImgActivity activity;

    public ViewPagerImgActivity$ImagePagerAdapter(final ViewPagerImgActivity activity) {
        this.activity = activity;
    }

    public View createItemView(final int index) {
        ImageView imageView = new ImageView(this.activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Index runs from 0 to imageCount-1 because getCount returns imageCount, which onCreate
        // sets to imageIds.length.
        imageView.setImageResource(this.activity.imageIds[index]);
        imageView.setTag(index);
        // -1 is MATCH_PARENT, so the image fills the page in both directions.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The last guide page leads on to the main screen or to city selection
        if (index == this.activity.imageCount - 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // A saved non-empty city_id opens the main tabs; otherwise the province/city
                    // chooser opens with type "1".
                    if (!StringUtils.isEmptyOrNull(activity.preferences.getValueOrDefault("city_id", ""))) {
                        activity.startActivity(new Intent(activity.context, TabMainActivity.class));
                    }
                    else {
                        final Intent intent = new Intent(activity.context, ProvinceCityActivity.class);
                        intent.putExtra("type", "1");
                        activity.context.startActivity(intent);
                    }
                    // Runs on both branches, so the guide closes whichever screen follows.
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
        return this.activity.imageCount;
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
