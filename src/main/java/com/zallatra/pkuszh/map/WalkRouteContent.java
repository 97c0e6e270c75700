/*
 * Builds the walk route panel and draws the walk overlay on the map shared with the other modes.
 * showRoute inflates a new panel from a result, draws the first path and fills in duration,
 * distance, taxi cost and the step list. It also sets the map's bottom margin from the handle's
 * height. drawRoute redraws the kept overlay when RoutePlanActivity switches back to the walk tab.
 */
package com.zallatra.pkuszh.map;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.route.RouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.view.MultiDirectionSlidingDrawer.OnDrawerCloseListener;
import com.zallatra.pkuszh.view.MultiDirectionSlidingDrawer.OnDrawerOpenListener;

public class WalkRouteContent extends BaseRouteContent {
	/**
	 * Overlay of the last shown path. It stays null until showRoute gets a result with a path, and
	 * drawRoute does nothing while it is null.
	 */
	private WalkRouteOverlay walkOverlay;

	public WalkRouteContent(Context context, AMap map, String startName,
			String endName) {
		super(context, map, startName, endName);
	}

	public void showRoute(RelativeLayout contentLayout, RouteResult result,
			MapView mapView, boolean refresh) {
		// Clears the container first, so each call builds the panel from scratch.
		contentLayout.removeAllViews();
		this.routeResult = result;
		WalkRouteResult walkRouteResult = (WalkRouteResult) routeResult;

		view = inflater.inflate(R.layout.view_routeplan_content_walk, null);
		layout = (LinearLayout) view.findViewById(R.id.ll_mdsd_handle);

		final WalkRouteContent$ViewHolder holder = new WalkRouteContent$ViewHolder(view);

		if (walkRouteResult.getPaths() != null
				&& walkRouteResult.getPaths().size() > 0) {
			// Only the first path is drawn on the map and listed in the panel.
			WalkPath walkPath = walkRouteResult.getPaths().get(0);
			walkOverlay = new WalkRouteOverlay(context, map, walkPath,
					routeResult.getStartPos(), routeResult.getTargetPos());

			drawRoute();
			holder.mdsdWalkRoute.open();

			holder.tvMdsdDuration.setText(MyAMapUtils.formatDuration(context,
					walkPath.getDuration()));
			holder.tvMdsdDistance.setText(MyAMapUtils.formatDistance(context,
					walkPath.getDistance()));

			// Taxi cost comes from the "amap_taxi_cost" preference and shows "--" when it is
			// unset. Without prefs, the field keeps the text from the layout.
			if (prefs != null) {
				holder.tvMdsdTaxiCost.setText(String.format(context
						.getString(R.string.str_routeplan_taxi_cost), prefs
						.getValueOrDefault("amap_taxi_cost",
								"--")));
			}

			holder.lvMdsdContent.setAdapter(new WalkRouteResultAdapter(context,
					walkPath.getSteps()));
			holder.mdsdWalkRoute
					.setOnDrawerCloseListener(new OnDrawerCloseListener() {
						@Override
						public void onDrawerClosed() {
							holder.ibArrow
									.setImageResource(R.drawable.arrow_up);
						}
					});
			holder.mdsdWalkRoute
					.setOnDrawerOpenListener(new OnDrawerOpenListener() {
						@Override
						public void onDrawerOpened() {
							holder.ibArrow
									.setImageResource(R.drawable.arrow_down);
						}
					});
		}

		// The margin is set to the handle's measured height so the route is not drawn behind the
		// panel. This happens even when there is no path.
		MyAMapUtils.setBottomMargin(mapView, MyAMapUtils.measureHeight(layout));

		contentLayout.addView(view);
	}

	/**
	 * 清空地图并绘制步行路线
	 */
	public void drawRoute() {
		// map.clear removes every overlay, including those drawn for other modes, before the walk
		// overlay is added with node icons hidden and the camera fitted to the route.
		if (map != null && walkOverlay != null) {
			map.clear();
			walkOverlay.setNodeIconVisibility(false);
			walkOverlay.addToMap();
			walkOverlay.zoomToSpan();
		}
	}
}
