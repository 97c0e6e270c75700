/*
 * Builds and manages the driving route panel below the map. It inflates the detail layout, draws
 * the first returned path as a map overlay, fills in duration, distance and a step list, and wires
 * up three preference tabs and a sliding drawer. showRoute does the first display, keeps the
 * container and animates an info panel. refreshRoute rebuilds the same layout into that stored
 * container, so it depends on showRoute having run first. Tab clicks record routeType and ask the
 * activity to search again, and refreshRoute picks the highlighted tab from routeType, while
 * drawerOpen lets a rebuilt panel reopen in the same drawer state.
 */
package com.zallatra.pkuszh.map;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteResult;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.view.MultiDirectionSlidingDrawer;

public class DriveRouteContent extends BaseRouteContent implements View.OnClickListener {
    /**
     * Selected preference: 0 for the cost tab, 1 for distance and 2 for time, as set by onClick;
     * refreshRoute treats any value other than 0 and 2 as distance.
     */
    private int routeType;

    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    private DrivingRouteOverlay routeOverlay;

    public LinearLayout infoPanel;

    private RoutePlanActivity activity;
    private RelativeLayout container;

    /**
     * Tracks whether the drawer is open; it is updated by the drawer listeners of each inflated
     * view and read by refreshRoute to restore that state on a freshly inflated view.
     */
    boolean drawerOpen = false;

    public DriveRouteContent(Context context, AMap map, RoutePlanActivity activity, LatLonPoint startPoint, LatLonPoint endPoint, String startText,
            String endText) {
        super(context, map, startText, endText);

        this.activity = activity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    /**
     * Resets all three tab labels to the dark color, then gives the chosen tab the check icon and
     * blue text and the other two the plain icon. An id outside the three only resets the colors
     * and leaves the icons as they were.
     */
    private void highlightTab(int index) {
        ((TextView) view.findViewById(R.id.tv_cost_driving)).setTextColor(context.getResources().getColor(R.color.Dark));
        ((TextView) view.findViewById(R.id.tv_distance_driving)).setTextColor(context.getResources().getColor(R.color.Dark));
        ((TextView) view.findViewById(R.id.tv_time_driving)).setTextColor(context.getResources().getColor(R.color.Dark));

        switch (index) {
            case (R.id.tv_cost_driving): {
                MyAMapUtils.setCompoundDrawable(context, (TextView) view.findViewById(R.id.tv_cost_driving), R.drawable.icon_designatedline_check,
                        2);
                MyAMapUtils.setCompoundDrawable(context, (TextView) (view.findViewById(R.id.tv_time_driving)),
                        R.drawable.icon_leastcost, 2);
                MyAMapUtils.setCompoundDrawable(context, (TextView) (view.findViewById(R.id.tv_distance_driving)),
                        R.drawable.icon_leastcost, 2);
                ((TextView) view.findViewById(R.id.tv_cost_driving)).setTextColor(context.getResources().getColor(R.color.Blue));
                break;
            }
            case (R.id.tv_distance_driving): {
                MyAMapUtils.setCompoundDrawable(context, (TextView) view.findViewById(R.id.tv_distance_driving),
                        R.drawable.icon_designatedline_check, 2);
                MyAMapUtils.setCompoundDrawable(context, (TextView) (view.findViewById(R.id.tv_time_driving)),
                        R.drawable.icon_leastcost, 2);
                MyAMapUtils.setCompoundDrawable(context, (TextView) (view.findViewById(R.id.tv_cost_driving)),
                        R.drawable.icon_leastcost, 2);
                ((TextView) view.findViewById(R.id.tv_distance_driving)).setTextColor(context.getResources().getColor(R.color.Blue));
                break;
            }
            case (R.id.tv_time_driving): {
                MyAMapUtils.setCompoundDrawable(context, (TextView) view.findViewById(R.id.tv_time_driving), R.drawable.icon_designatedline_check,
                        2);
                MyAMapUtils.setCompoundDrawable(context, (TextView) (view.findViewById(R.id.tv_distance_driving)),
                        R.drawable.icon_leastcost, 2);
                MyAMapUtils.setCompoundDrawable(context, (TextView) (view.findViewById(R.id.tv_cost_driving)),
                        R.drawable.icon_leastcost, 2);
                ((TextView) view.findViewById(R.id.tv_time_driving)).setTextColor(context.getResources().getColor(R.color.Blue));
                break;
            }
            default:
                break;
        }
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    /**
     * Builds a fresh view on every call and replaces whatever the container holds. The container
     * is stored only on the first call, so later calls keep drawing into the first container even
     * if another one is passed.
     */
    public void showRoute(RelativeLayout container, RouteResult result, MapView mapView, boolean animate) {
        if (this.container == null) {
            this.container = container;
        }
        this.routeResult = result;
        // The cast assumes the caller passes a drive result; any other RouteResult fails here with
        // a ClassCastException.
        DriveRouteResult routeResult = (DriveRouteResult) result;
        view = inflater.inflate(R.layout.home_carmap_detail_route, null);
        layout = (LinearLayout) view.findViewById(R.id.ll_route_panel);
        infoPanel = (LinearLayout) view.findViewById(R.id.ll_info_panel);
        
        ((TextView) view.findViewById(R.id.tv_start_name)).setText(this.startText);
        ((TextView) view.findViewById(R.id.tv_end_name)).setText(this.endText);
        
        // The first display always marks the cost tab, whatever routeType holds.
        highlightTab(R.id.tv_cost_driving);

        final MultiDirectionSlidingDrawer drawer = (MultiDirectionSlidingDrawer) view.findViewById(R.id.car_slideding_drawer);
        
        drawer.setmIsHandleViewInterceptTouch(false);
        // The drawer starts closed here; the listeners below keep drawerOpen and the handle icon
        // in step with later opens and closes, and the handle button toggles it.
        drawer.close();

        infoPanel.requestFocus();
        view.findViewById(R.id.tv_cost_driving).setOnClickListener(this);
        view.findViewById(R.id.tv_time_driving).setOnClickListener(this);
        view.findViewById(R.id.tv_distance_driving).setOnClickListener(this);

        drawer.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                ((ImageButton) view.findViewById(R.id.ib_open_panel)).setImageResource(R.drawable.icon_detail);
                drawerOpen = false;
            }
        });
        drawer.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                ((ImageButton) view.findViewById(R.id.ib_open_panel)).setImageResource(R.drawable.icon_close);
                drawerOpen = true;
            }
        });
        view.findViewById(R.id.ib_open_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.toggle();
            }
        });

        // Only the first path is drawn and listed; with a null or empty path list the panel shows
        // just the names and tabs, and the map is not touched.
        if (routeResult.getPaths() != null && routeResult.getPaths().size() > 0) {
            DrivePath drivePath = routeResult.getPaths().get(0);
            routeOverlay = new DrivingRouteOverlay(context, this.map, drivePath, routeResult.getStartPos(), routeResult.getTargetPos());
            refreshOverlay();

            ((TextView) view.findViewById(R.id.tv_drive_duration)).setText(MyAMapUtils.formatDuration(context, drivePath.getDuration()));
            ((TextView) view.findViewById(R.id.tv_drive_distance)).setText(MyAMapUtils.formatDistance(context, drivePath.getDistance()));

            // The step list is attached only when the path has steps, so the adapter receives a
            // non-empty step list here.
            if (drivePath.getSteps().size() > 0) {
                ((ListView) view.findViewById(R.id.list_there_result_item)).setAdapter(new DriveRouteResultAdapter(context, drivePath.getSteps(), this.startText, this.endText));
            }
        }
        this.container.removeAllViews();
        // The map view's bottom margin is derived from the route panel's measured height, which is
        // taken before the panel is attached to the container.
        MyAMapUtils.setBottomMargin(mapView, MyAMapUtils.measureHeight(layout));
        
        // The info panel animation starts before the view joins the container; refreshRoute does
        // not repeat it, so the panel animates only on first display.
        animateInfoPanel();
        this.container.addView(view);
    }

    /**
     * Rebuilds the panel for a new search result in the container saved by showRoute; if called
     * before showRoute, this.container is null and removeAllViews throws. Unlike showRoute, it
     * sets no layout, bottom margin or animation. It restores the drawer and the tab highlight
     * from drawerOpen and routeType.
     */
    public void refreshRoute(RouteResult result) {
        this.routeResult = result;
        DriveRouteResult routeResult = (DriveRouteResult) result;
        
        view = inflater.inflate(R.layout.home_carmap_detail_route, null);
        
        infoPanel = (LinearLayout) view.findViewById(R.id.ll_info_panel);
        // Example: routeType 1, set by the distance tab, falls through to the else branch and
        // highlights distance.
        if (routeType == 0) {
            highlightTab(R.id.tv_cost_driving);
        } else if (routeType == 2) {
            highlightTab(R.id.tv_time_driving);
        } else {
            highlightTab(R.id.tv_distance_driving);
        }
        infoPanel.requestFocus();

        final MultiDirectionSlidingDrawer drawer = (MultiDirectionSlidingDrawer) view.findViewById(R.id.car_slideding_drawer);
        
        drawer.setmIsHandleViewInterceptTouch(false);
        // Applies the remembered state to the new view's drawer and sets the handle icon by hand,
        // since the open and close listeners are only attached further down.
        if (drawerOpen) {
            drawer.open();
            ((ImageButton) view.findViewById(R.id.ib_open_panel)).setImageResource(R.drawable.icon_close);
        } else {
            drawer.close();
            ((ImageButton) view.findViewById(R.id.ib_open_panel)).setImageResource(R.drawable.icon_detail);
        }

        view.findViewById(R.id.tv_cost_driving).setOnClickListener(this);
        view.findViewById(R.id.tv_time_driving).setOnClickListener(this);
        view.findViewById(R.id.tv_distance_driving).setOnClickListener(this);

        drawer.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                ((ImageButton) view.findViewById(R.id.ib_open_panel)).setImageResource(R.drawable.icon_detail);
                drawerOpen = false;
            }
        });
        drawer.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                ((ImageButton) view.findViewById(R.id.ib_open_panel)).setImageResource(R.drawable.icon_close);
                drawerOpen = true;
            }
        });
        view.findViewById(R.id.ib_open_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.toggle();
            }
        });

        // As in showRoute, only the first path is used, and the overlay is replaced with a new one
        // for it.
        if (routeResult.getPaths() != null && routeResult.getPaths().size() > 0) {
            DrivePath drivePath = routeResult.getPaths().get(0);
            routeOverlay = new DrivingRouteOverlay(context, this.map, drivePath, routeResult.getStartPos(), routeResult.getTargetPos());
            refreshOverlay();

            ((TextView) view.findViewById(R.id.tv_drive_duration)).setText(MyAMapUtils.formatDuration(context, drivePath.getDuration()));
            ((TextView) view.findViewById(R.id.tv_drive_distance)).setText(MyAMapUtils.formatDistance(context, drivePath.getDistance()));

            if (drivePath.getSteps().size() > 0) {
                ((ListView) view.findViewById(R.id.list_there_result_item)).setAdapter(new DriveRouteResultAdapter(context, drivePath.getSteps(), this.startText, this.endText));
            }
        }
        this.container.removeAllViews();
        this.container.addView(view);
    }

    /**
     * Clears everything on the map, not just the previous route, then adds the overlay without
     * node icons and zooms to fit it. It does nothing while the map is null or before any path has
     * produced an overlay.
     */
    public void refreshOverlay() {
        if (this.map != null && routeOverlay != null) {
            this.map.clear();
            routeOverlay.setNodeIconVisibility(false);
            routeOverlay.addToMap();
            routeOverlay.zoomToSpan();
        }
    }

    /**
     * Plays a two-stage animation on the info panel. showButton waits 1000 ms, then fades the
     * panel in and slides it down from one panel height above over 1000 ms. When it ends, it
     * starts hidenButton, which waits 2000 ms, fades the panel out and slides it back up over 1000
     * ms, then sets it GONE. Timeline: showing starts at 1 s, the panel is fully shown at 2 s,
     * hiding begins at 4 s and the panel is gone at 5 s.
     */
    public void animateInfoPanel() {
        if (infoPanel != null) {
            // The height is measured once and used as the slide distance for both stages.
            final int height = MyAMapUtils.measureHeight(infoPanel);
            final AnimatorSet hidenButton = new AnimatorSet();
            hidenButton.playTogether(
                    ObjectAnimator.ofFloat(infoPanel, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(infoPanel, "translationY", 0, -height));
            hidenButton.setStartDelay(2000);
            hidenButton.setDuration(1000);
            hidenButton.setTarget(infoPanel);

            hidenButton.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    infoPanel.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            AnimatorSet showButton = new AnimatorSet();
            showButton.playTogether(
                    ObjectAnimator.ofFloat(infoPanel, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(infoPanel, "translationY", -height, 0));
            showButton.setStartDelay(1000);
            showButton.setTarget(infoPanel);
            showButton.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    infoPanel.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hidenButton.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            showButton.setDuration(1000).start();
        }
    }

    public int getRouteType() {
        return routeType;
    }

    /**
     * Each tab triggers a new search only when it differs from the current routeType, so tapping
     * the active tab does nothing. routeType is changed before the search starts, so any later
     * refreshRoute highlights the new tab. The last argument passed to searchRoute differs per
     * tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cost_driving:
                if (getRouteType() != 0) {
                    setRouteType(0);
                    activity.searchRoute(this.startPoint, this.endPoint, 1, 4);
                }
                break;
            case R.id.tv_distance_driving:
                if (getRouteType() != 1) {
                    setRouteType(1);
                    activity.searchRoute(this.startPoint, this.endPoint, 1, 0);
                }
                break;
            case R.id.tv_time_driving:
                if (getRouteType() != 2) {
                    setRouteType(2);
                    activity.searchRoute(this.startPoint, this.endPoint, 1, 5);
                }
                break;
            default:
                break;
        }
    }
}
