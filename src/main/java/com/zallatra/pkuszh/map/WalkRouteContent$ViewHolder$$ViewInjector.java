/*
 * Binds the walk route panel's views into a WalkRouteContent$ViewHolder, as a ButterKnife
 * injector. inject is called from the holder's constructor with the inflated panel as source.
 * reset clears the same fields. No listeners are set here; the drawer's open and close listeners
 * are added in WalkRouteContent.showRoute.
 */
package com.zallatra.pkuszh.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.view.MultiDirectionSlidingDrawer;

public class WalkRouteContent$ViewHolder$$ViewInjector<T extends WalkRouteContent$ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * All nine ids are required. A missing id makes findRequiredView throw, and a view of another
     * class makes castView throw, each naming the field in its message. The walk layout must
     * therefore keep every one of these ids with these types.
     */
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_route_content_arrow, "field 'ibArrow'");
        target.ibArrow = (ImageButton) finder.castView(view, R.id.iv_route_content_arrow, "field 'ibArrow'");
        view = (View) finder.findRequiredView(source, R.id.tv_mdsd_duration, "field 'tvMdsdDuration'");
        target.tvMdsdDuration = (TextView) finder.castView(view, R.id.tv_mdsd_duration, "field 'tvMdsdDuration'");
        view = (View) finder.findRequiredView(source, R.id.tv_mdsd_distance, "field 'tvMdsdDistance'");
        target.tvMdsdDistance = (TextView) finder.castView(view, R.id.tv_mdsd_distance, "field 'tvMdsdDistance'");
        view = (View) finder.findRequiredView(source, R.id.tv_mdsd_taxi_cost, "field 'tvMdsdTaxiCost'");
        target.tvMdsdTaxiCost = (TextView) finder.castView(view, R.id.tv_mdsd_taxi_cost, "field 'tvMdsdTaxiCost'");
        view = (View) finder.findRequiredView(source, R.id.ll_mdsd_handle, "field 'handle'");
        target.handle = (LinearLayout) finder.castView(view, R.id.ll_mdsd_handle, "field 'handle'");
        view = (View) finder.findRequiredView(source, R.id.lv_mdsd_content, "field 'lvMdsdContent'");
        target.lvMdsdContent = (ListView) finder.castView(view, R.id.lv_mdsd_content, "field 'lvMdsdContent'");
        view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (FrameLayout) finder.castView(view, R.id.content, "field 'content'");
        // The drawer is cast to the project's MultiDirectionSlidingDrawer, so the layout element
        // with this id must be that class or a subclass of it.
        view = (View) finder.findRequiredView(source, R.id.mdsd_walk_route, "field 'mdsdWalkRoute'");
        target.mdsdWalkRoute = (MultiDirectionSlidingDrawer) finder.castView(view, R.id.mdsd_walk_route, "field 'mdsdWalkRoute'");
        view = (View) finder.findRequiredView(source, R.id.ll_walk_content, "field 'llWalkContent'");
        target.llWalkContent = (LinearLayout) finder.castView(view, R.id.ll_walk_content, "field 'llWalkContent'");
    }

    /**
     * Clears the nine references that inject filled, so the holder no longer keeps the panel's
     * views.
     */
    @Override public void reset(T target) {
        target.ibArrow = null;
        target.tvMdsdDuration = null;
        target.tvMdsdDistance = null;
        target.tvMdsdTaxiCost = null;
        target.handle = null;
        target.lvMdsdContent = null;
        target.content = null;
        target.mdsdWalkRoute = null;
        target.llWalkContent = null;
    }
}
