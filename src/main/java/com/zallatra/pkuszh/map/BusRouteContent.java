/*
 * Shows bus route results: showBusRouteResult fills a list of candidate paths, and a click on an
 * item calls showBusPath, which draws that path, fills the sliding drawer with its summary and
 * builds one row per step through fillStepsLayout, bindStepView, bindLineViews and
 * fillStationsLayout. The inflated view, drawer and overlay are kept in fields and reused, so
 * showBusRouteResult must run before a path can be shown, and refreshOverlay draws nothing until
 * showBusPath has made an overlay.
 */
package com.zallatra.pkuszh.map;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteResult;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.view.MultiDirectionSlidingDrawer;

import de.greenrobot.event.EventBus;

import java.util.List;

//知识点：List中包含了Path路线，每个Path中包含了Step、routebusline等元素
//排列方式：Listview的自定义的adapter来进行item的抽象
//显示内容：ListView的Item点击后显示抽屉层
	//抽屉层内容1，包含了基本信息，如费用、时间等信息
	//抽屉层内容2，包含了RouteStep内容，在路径上显示路线
public class BusRouteContent extends BaseRouteContent {
	public BusRouteContent(Context context, AMap map, String startAddressTitle,
			String endAddressTitle) {
		super(context, map, startAddressTitle, endAddressTitle);
	}

	/**
	 * Looked up lazily in showBusPath, so it stays null after showBusRouteResult alone, and the
	 * flag branches there then leave the drawer untouched.
	 */
	private MultiDirectionSlidingDrawer slidingDrawer;
	private BusRouteOverlay routeOverlay;
	boolean stationsExpanded=false;//是否展开站点列表
	FrameLayout detailContainer;
	boolean routeSelected=false;//公交路线是否选择

	/**
	 * Replaces the content of layout with the results view; result must be a BusRouteResult, since
	 * it is cast without a check. flag true gives a white background, drawer shown and details
	 * hidden; false gives grey, drawer hidden and details shown.
	 */
	public void showBusRouteResult(final RelativeLayout layout, RouteResult result, MapView mapview,boolean flag) {
		layout.removeAllViews();
		
		this.routeResult=result;
		final BusRouteResult busRouteResult = (BusRouteResult) result;
		// The taxi cost is cut to an int before it is stored, e.g. 23.7 is saved as the string 23.
		if(prefs!=null)
				prefs.putValue("amap_taxi_cost", (int) busRouteResult.getTaxiCost()+"");

		// Inflated once and reused by later calls; the lookups below run each time but find the
		// same children.
		if (view == null)
			view = inflater.inflate(
					R.layout.route_result, null);
		resultsList=(ListView) view.findViewById(R.id.route_result);
		this.layout= (LinearLayout) view.findViewById(R.id.route_detail);//获得信息详情的linearLayout
		detailContainer = (FrameLayout) view.findViewById(R.id.route_details_container);

		resultsList.setAdapter(new BusRouteResultsAdapter(context, busRouteResult.getPaths()));

		// The listener captures this call's busRouteResult and layout, so a click shows the path
		// at the clicked index of that result.
		resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				routeSelected=true;
				detailContainer.setVisibility(View.GONE);//选中路线后隐藏详情容器
				showBusPath(layout, busRouteResult, position);
			}
		});
		if (flag) {			
			layout.setBackgroundResource(R.color.white);
			if (slidingDrawer != null) {
				slidingDrawer.setVisibility(View.VISIBLE);
			}
			
			if (detailContainer != null) {
				detailContainer.setVisibility(View.GONE);
			}
			
		}else{
			layout.setBackgroundResource(R.color.bus_grey);
			if (slidingDrawer != null) {
				slidingDrawer.setVisibility(View.GONE);
			}
			
			if (detailContainer != null) {
				detailContainer.setVisibility(View.VISIBLE);
			}
		}
		// When the same container is passed again, removeAllViews at the top has already detached
		// the reused view, so it is attached once here.
		layout.addView(view);
	}
	/**
	 * Shows the path at position in busRouteResult.getPaths(). All steps run in one try block with
	 * an empty catch, so an exception such as an out-of-range position ends the method and keeps
	 * earlier changes. The walk distance label is cut to an int, so 349.8 shows as 349.
	 */
	final void showBusPath(final RelativeLayout layout, BusRouteResult busRouteResult,
			int position) {
		try { 
			final BusPath busPath = busRouteResult.getPaths().get(position);
			layout.setBackgroundResource(R.color.white); //选中之后，背景颜色改变

			// A new overlay for this path replaces the previous one; refreshOverlay then clears
			// the map before adding it, so only this path is drawn.
			routeOverlay = new BusRouteOverlay(context, map,
					busPath, busRouteResult.getStartPos(),
					busRouteResult.getTargetPos());
			refreshOverlay();

			if (slidingDrawer == null)
				slidingDrawer = (MultiDirectionSlidingDrawer) view
						.findViewById(R.id.route_sliding_drawer);

			slidingDrawer.reset();
			slidingDrawer.setVisibility(View.VISIBLE);//抽屉层的可见性

			// These listeners only swap the handle button icon: drag-down when the drawer opens,
			// drag-top when it closes.
			slidingDrawer
					.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {
						@Override
						public void onDrawerOpened() {
							((ImageButton) view
									.findViewById(R.id.route_sliding_drawer_button))
									.setImageResource(R.drawable.bus_drag_down_selector);
						}
					});
			slidingDrawer
					.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {
						@Override
						public void onDrawerClosed() {
							((ImageButton) view
									.findViewById(R.id.route_sliding_drawer_button))
									.setImageResource(R.drawable.bus_drag_top_selector);
						}
					});

			((TextView) view.findViewById(R.id.route_bus_line)).setText(MyAMapUtils.getBusRouteNames(context, busPath));//获得公交路径的路线名称
			((TextView) view.findViewById(R.id.route_duration)).setText(MyAMapUtils.formatDuration(context,
					busPath.getDuration()));//时长
			((TextView) view.findViewById(R.id.route_distance)).setText(MyAMapUtils.formatDistance(context,
					busPath.getBusDistance()));//里程 
			((TextView) view.findViewById(R.id.route_walk)).setText(String.format(context.getResources().getString(R.string.walk_distance),(int) (busPath.getWalkDistance())));//步行
			((TextView) view.findViewById(R.id.route_taxi)).setText(busPath.getCost()+context.getString(R.string.yuan));//价钱
			String firstStation = "";
			for (BusStep step : busPath.getSteps()) {
				if (step.getBusLines() != null && step.getBusLines().size() > 0) {
					firstStation = step.getBusLines().get(0).getDepartureBusStation().getBusStationName();
					break;
				}
			}
			((TextView) view.findViewById(R.id.route_bus_line_subtitle)).setText(firstStation);//起始上车站
 
			// This line runs only if all labels above were set. The subtitle uses the first step
			// that has a bus line, and stays empty when no step has one.
			fillStepsLayout((LinearLayout) view.findViewById(R.id.route_segments), busPath);

			// Posts a bare Object on the default EventBus after the details are filled; it carries
			// no data, so it only signals that a path was shown, and it is skipped if anything
			// above threw.
			EventBus.getDefault().post(new Object());
		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds the step list: a start row with startText, one row per step, then an end row with
	 * endText, so a path with 3 steps yields 5 children.
	 */
	private void fillStepsLayout(LinearLayout layout, BusPath busPath) {
		layout.removeAllViews();//移除站点列表内容

		View startSegment = inflater.inflate(
				R.layout.bus_station_item, null);
		TextView startSegmentLabel = (TextView) startSegment.findViewById(R.id.station_label);
		startSegmentLabel.setText(startText);//站点详情初始化添加起点内容
		MyAMapUtils.setCompoundDrawable(context,startSegmentLabel,R.drawable.bus_direction_from,0);
		layout.addView(startSegment);

		for (int i = 0; i < busPath.getSteps().size(); i++) {
			BusStep segment = busPath.getSteps().get(i);
			View segmentView = inflater.inflate(R.layout.bus_segment, null);

			List<RouteBusLineItem> lines = segment.getBusLines();//获取每一步的公交信息。用于LinearLayout中显示

			bindStepView(segmentView, segment, i, busPath);
			bindLineViews(segmentView, lines);//该处在站点列表中添加数据

			layout.addView(segmentView);
		}

		View endSegment = inflater.inflate(R.layout.bus_station_item,
				null);
		TextView endSegmentLabel = (TextView) endSegment.findViewById(R.id.station_label);
		endSegmentLabel.setText(endText);
		MyAMapUtils.setCompoundDrawable(context,endSegmentLabel,R.drawable.bus_direction_to,0);
		layout.addView(endSegment);
	}

	/**
	 * The transfer check runs first, so a step that MyAMapUtils.isTransferStation flags shows the
	 * transfer text with the first line's departure station in bold even if it also has a walk.
	 * Otherwise a walk step shows its distance cut to an int in the walk colour; a step with
	 * neither keeps the label as inflated.
	 */
	private void bindStepView(View segmentView, BusStep busStep, int index,
			BusPath busPath) {//步骤详情的添加
		TextView stepLabel = (TextView) segmentView
				.findViewById(R.id.segment_label);
		if(MyAMapUtils.isTransferStation(index,busPath)){
			MyAMapUtils.setCompoundDrawable(context,stepLabel,R.drawable.bus_transfer,0);
			String station = busStep.getBusLines().get(0).getDepartureBusStation().getBusStationName();
			stepLabel.setText(MyAMapUtils.makeBoldSpannable(context,String.format(context.getString(R.string.step_transfer_station),station),station));
		}else if (busStep.getWalk() != null) {
			//步行路段
			stepLabel.setText(String.format(context.getResources().getString(R.string.walk_distance), (int)busStep.getWalk().getDistance()));
			stepLabel.setTextColor(context.getResources().getColor(R.color.bus_walk));
		}
	}

	/**
	 * Fills the line block from the first bus line only; any further lines appear just as names in
	 * the other-lines label, which is shown only when there are two or more. An empty list hides
	 * the whole block.
	 */
	private void bindLineViews(View segmentView,final List<RouteBusLineItem> lines) {
		if (lines.size() > 0) {
			segmentView.findViewById(R.id.segment_lines).setVisibility(View.VISIBLE);
			RouteBusLineItem firstLine = lines.get(0);
			if (firstLine != null) {
				TextView transferFrom = (TextView) segmentView
						.findViewById(R.id.bus_line_from);
				TextView transferTo = (TextView) segmentView
						.findViewById(R.id.bus_line_to);

				// The line type is compared with a fixed label; a match puts the bus_route icon on
				// both station labels, and any other type gets the bus icon.
				if (firstLine.getBusLineType().equals("地铁线路")) {
					MyAMapUtils.setCompoundDrawable(context,transferFrom,R.drawable.bus_route,0);
					MyAMapUtils.setCompoundDrawable(context,transferTo,R.drawable.bus_route,0);
				} else {
					MyAMapUtils.setCompoundDrawable(context,transferFrom,R.drawable.bus,0);
					MyAMapUtils.setCompoundDrawable(context,transferTo,R.drawable.bus,0);
				}

				String arrivalStation = firstLine.getArrivalBusStation().getBusStationName();
				String departureStation = firstLine.getDepartureBusStation().getBusStationName();
				transferFrom.setText(MyAMapUtils.makeBoldSpannable(context,String.format(context.getString(R.string.step_start_station),departureStation),departureStation));
				transferTo.setText(MyAMapUtils.makeBoldSpannable(context,String.format(context.getString(R.string.step_to_station),arrivalStation),arrivalStation));

				((TextView) segmentView.findViewById(R.id.bus_line_name)).setText(firstLine.getBusLineName());//站点中的路线名称
			}

			TextView otherLinesLabel = (TextView) segmentView.findViewById(R.id.other_lines);
			if (lines.size() > 1) {
				segmentView.findViewById(R.id.other_lines).setVisibility(View.VISIBLE);//下面的公交路线的显示
				otherLinesLabel.setText(String.format(
						context.getString(R.string.step_bus_lines),
						MyAMapUtils.getBusLineNames(context, lines)));
			} else {
				otherLinesLabel.setVisibility(View.GONE);
			}

			final TextView passStationsLabel = (TextView) segmentView
					.findViewById(R.id.pass_stations_label);
			final LinearLayout stationsLayout = (LinearLayout) segmentView
					.findViewById(R.id.station_names_container);

			// The label shows one more than getPassStationNum, e.g. 4 passed stations gives 5.
			passStationsLabel.setText(String.format(context.getString(R.string.step_pass_station), firstLine.getPassStationNum() + 1));//经过站点的显示
			// With passed stations, the container is filled now and toggled by clicks; with none,
			// the label loses its icon and is disabled so it cannot be toggled, and the container
			// stays hidden.
			if (firstLine.getPassStationNum() > 0) {
				fillStationsLayout(stationsLayout, firstLine.getPassStations());
				// A one-element array lets the anonymous listener change the flag, since it can
				// only capture effectively final locals. It starts false, so the first click
				// expands the list.
				final boolean[] expanded = {false};

				passStationsLabel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each segment keeps its own expanded state, so a click on one segment's
						// label does not depend on clicks on other segments.
						if (expanded[0]) {
							MyAMapUtils.setCompoundDrawable(context,passStationsLabel,R.drawable.indicate_collapsed,1);
							stationsLayout.setVisibility(View.GONE);
						} else {
							MyAMapUtils.setCompoundDrawable(context,passStationsLabel,R.drawable.indicate_expanded,1);
							stationsLayout.setVisibility(View.VISIBLE);
						}
						expanded[0] = !expanded[0];
					}
				});
			} else {
				passStationsLabel.setCompoundDrawables(null, null, null, null);
				passStationsLabel.setEnabled(false);
				stationsLayout.setVisibility(View.GONE);
			}
		} else {
			segmentView.findViewById(R.id.segment_lines).setVisibility(View.GONE);
		}
	}

	/**
	 * Clears the container and adds one row per station with the loop icon; an empty list leaves
	 * it empty.
	 */
	private void fillStationsLayout(LinearLayout stationsLayout, List<BusStationItem> stations) {
		stationsLayout.removeAllViews();

		int stationsCount = stations.size();
		for (int i = 0; i < stationsCount; ++i) {
			View stationSegment = inflater.inflate(
					R.layout.bus_station_item, null);
			TextView stationSegmentLabel = (TextView) stationSegment.findViewById(R.id.station_label);
			stationSegmentLabel.setText(stations.get(i).getBusStationName());
			MyAMapUtils.setCompoundDrawable(context,stationSegmentLabel,R.drawable.loop,0);
			stationsLayout.addView(stationSegment);
		}
	}
 
	private ListView resultsList;
	public ListView getResultsList() {
		return resultsList;
	}

	/**
	 * Does nothing until showBusPath has made an overlay. Otherwise it clears everything on the
	 * map, so other markers go too, then adds the overlay with node icons hidden and zooms to fit
	 * it.
	 */
	public void refreshOverlay() {
		if(map!=null&&routeOverlay!=null){
			map.clear();
			routeOverlay.setNodeIconVisibility(false);
			routeOverlay.addToMap();
			routeOverlay.zoomToSpan();
		}
	}

	public boolean isRouteSelected() {
		return routeSelected;
	}

	public void setRouteSelected(boolean routeSelected) {
		this.routeSelected = routeSelected;
	}
	
	
}
