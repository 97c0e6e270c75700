/*
 * Feeds a list view with one row per bus route plan, each row showing cost, ride distance, walk
 * distance, duration, line names and the first boarding station. The constructor finds the
 * shortest duration once and keeps it in minDuration. It also reorders the given list in place so
 * the fastest plans come first. getView later reuses that same minute value to decide which rows
 * show the least-time icon. Durations are compared in whole minutes, so several plans can count as
 * fastest.
 */
package com.zallatra.pkuszh.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.zallatra.pkuszh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bus route results for a listview.
 *
 */
public class BusRouteResultsAdapter extends BaseAdapter {
    /**
     * Caches the row's child views so a recycled row skips the view lookups; it is stored as the
     * row view's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_bus_line)
        TextView lineNameView;  // 公交路线
        @InjectView(R.id.tv_duration)
        TextView durationView;  // 时间
        @InjectView(R.id.tv_distance)
        TextView distanceView;  // 距离
        @InjectView(R.id.tv_walk_distance)
        TextView walkDistanceView;  // 步行距离
        @InjectView(R.id.tv_cost)
        TextView costView;  // 费用
        @InjectView(R.id.tv_start_busstation)
        TextView departureStationView;  // 出发站名称
        @InjectView(R.id.iv_time_least)
        ImageView leastTimeIcon;  // 时间最少

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Shortest duration among all paths, set once by the constructor and read by getView; it is
     * only compared after dividing by 60.
     */
    private long minDuration;
    private Context context;
    private LayoutInflater inflater;
    private List<BusPath> paths = new ArrayList<>();

    public BusRouteResultsAdapter(Context context, List<BusPath> paths) {
        this.context = context;
        // The caller's list is kept and reordered directly, so the caller sees the new order too.
        this.paths = paths;
        this.inflater = LayoutInflater.from(this.context);

        // 耗时最短路径移至第一条
        moveFastestFirst(this.paths);
    }

    /**
     * 将耗时最短路径移至第一条.
     */
    private void moveFastestFirst(List<BusPath> paths) {

        minDuration = findMinDuration(paths);

        // Each path whose minute count matches the minimum is removed and reinserted at index 0;
        // the elements before it shift right by one, so index i+1 still holds an unchecked path.
        // Example with durations 2000, 1830 and 1859 seconds: the minimum minute is 30, i=1 moves
        // 1830 to the front, then i=2 moves 1859 in front of it, giving 1859, 1830, 2000, so the
        // last match ends up first.
        int len = paths.size();
        for (int i = 0; i < len; i++) {
            // 转化为分钟耗时 若与耗时最少的分钟相同 则将该路径放在第一条
            if ((this.paths.get(i).getDuration() / 60) == (minDuration / 60)) {
                BusPath shortestPath = this.paths.get(i);
                this.paths.remove(i);
                this.paths.add(0, shortestPath);

            }
        }
    }

    /**
     * 查找耗时最少的总时间.
     */
    private long findMinDuration(List<BusPath> paths) {
        // Copies all durations into an array and sorts it ascending to take the first one; the
        // list must not be empty, since index 0 is read without a check.
        int len = paths.size();
        long[] durations = new long[len];
        for (int i = 0; i < len; i++) {
            durations[i] = paths.get(i).getDuration();
        }
        // 从小到大排列
        Arrays.sort(durations);
        return durations[0];
    }


    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(
                    R.layout.item_route_result, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        BusPath busSegmentList = paths.get(position);

        viewHolder.costView.setText(busSegmentList.getCost()
                + this.context.getString(R.string.yuan));  // 费用
        viewHolder.distanceView.setText(MyAMapUtils.formatDistance(this.context,
                busSegmentList.getBusDistance()));  // 距离

        // Uses the same whole-minute test as the reordering, so every plan tied with the fastest
        // minute gets the icon; the else branch resets the icon on recycled rows.
        if (busSegmentList.getDuration() / 60 == minDuration / 60) {  // 该线路时间最少
            viewHolder.leastTimeIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.leastTimeIcon.setVisibility(View.GONE);
        }
        viewHolder.walkDistanceView.setText(String.format(
                this.context.getResources().getString(R.string.walk_distance),
                Integer.valueOf((int) busSegmentList.getWalkDistance())));  // 步行距离

        viewHolder.durationView.setText(MyAMapUtils.formatDuration(
                this.context, busSegmentList.getDuration()));  // 耗时
        viewHolder.lineNameView.setText(MyAMapUtils.getBusRouteNames(this.context, busSegmentList));
        // Uses the first step that has a bus line, and stays empty when no step has one.
        String firstStation = "";
        for (BusStep step : busSegmentList.getSteps()) {
            if (step.getBusLines() != null && step.getBusLines().size() > 0) {
                firstStation = step.getBusLines().get(0).getDepartureBusStation().getBusStationName();
                break;
            }
        }
        viewHolder.departureStationView.setText(firstStation);  // 出发站点
        return convertView;
    }
}
