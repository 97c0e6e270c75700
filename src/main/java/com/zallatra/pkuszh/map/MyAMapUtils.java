/*
 * Static helpers for showing AMap bus routes: they measure layouts, style and format text, and
 * build readable line-name strings from the route objects of AMap's route search. The distance and
 * duration formatters turn meters and seconds into unit strings taken from resources. The bus-name
 * builders cut each line name before its last "(" and join the pieces with separators from
 * resources. Failures while building those names are caught and turn into an empty string.
 * isTransferStation compares consecutive steps of one BusPath to tell whether the rider changes
 * vehicles at the same station.
 */
package com.zallatra.pkuszh.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.zallatra.pkuszh.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 *
 * 高德地图路线展示用的工具类
 */
public class MyAMapUtils {
	/**
	 * 测量视图高度
	 */
	public static int measureHeight(LinearLayout linearLayout) {
		// Measuring with UNSPECIFIED in both directions gives the layout's natural height with no
		// parent limit. This is useful for views that have not been laid out yet.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		linearLayout.measure(w, h);
		return linearLayout.getMeasuredHeight();
	}
	     /**
	     * 设置内容为粗体字体
	     */
	    public static SpannableString makeBoldSpannable(Context context,String srcStr,String boldText) {
	        SpannableString sp = new SpannableString(srcStr);
	        // The span covers the first boldText.length() characters of srcStr, whatever text they
	        // hold, so boldText is expected to be a prefix of srcStr. If it is longer than srcStr,
	        // setSpan throws.
	        sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,boldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	      
	        return sp;

	    }
	public static String formatDistance(Context context,float distance) {
		   if (distance < 1000) {
			   // Below 1000 m the meters are truncated, so 850.7 becomes "850" followed by the
			   // unit string. From 1000 m up to 100 km one decimal place is kept, so 2345 m
			   // becomes "2.3". From 100 km up whole kilometers are used, so 123456 m becomes
			   // "123". Only NaN reaches the final return.
			   return (int)distance+context.getString(R.string.map_distance_km2);
		   }
		   else if (distance >= 1000 && distance < 100000) {
			   DecimalFormat decimalFormat = new DecimalFormat("##0.0");
			   return decimalFormat.format(distance / 1000) + context.getString(2131165285);
		   } else if (distance >= 100000){
			   return (int)(distance / 1000)+context.getString(2131165285);
		   }
		return context.getString(R.string.map_distance_null);
		
	}

	public static String formatDuration(Context context,long duration) {
		if (duration >= 3600) {

			// duration is in seconds. For example, 5400 gives 5400/3600 = 1 hour and
			// (5400%3600)/60 = 30 minutes. Below an hour only minutes are shown, so 125 becomes
			// "2" and the leftover seconds are dropped.
			return (duration / 3600) + context.getString(R.string.map_h)+(duration%3600)/60 + context.getString(R.string.map_min_withsss);
		}
		return (duration / 60) + context.getString(R.string.map_min_withsss);
	}

	  /** 获取公交路线名称 
	    public BusPath busPath 所要设置的公交路线
	     */
	    public static String getBusRouteNames(Context context,BusPath busPath) {
	    	String str="";
	    	String strFinnal="";
	        List<BusStep> steps = busPath.getSteps();
	        try {
	            // Within a step, alternative lines are joined with "/". The map_jtzx separator is
	            // appended after each step that has lines, and the trailing separator is cut off
	            // at the end.
	            for (BusStep step : steps) {
	                List<RouteBusLineItem> lines = step.getBusLines();
	                int size = lines.size();
	                if (size > 0) {
	                    for(int i=0;i<size;i++){
	                        String routebuline = lines.get(i).getBusLineName();
	                        if(i<(size-1)){
	                            str+=routebuline.substring(0, routebuline.lastIndexOf("("))+"/";
	                        }else{
	                            str+=routebuline.substring(0, routebuline.lastIndexOf("("));
	                        }
	                    }


	                    str+=context.getString(R.string.map_jtzx);
	                }
	            }
	            // If no step had bus lines, str is empty and this substring gets a negative end,
	            // so it throws. The catch then returns "". A line name without "(" also throws in
	            // the loop, with the same result.
	            strFinnal=str.substring(0,str.length()-context.getString(R.string.map_jtzx).length());
	          
	            return strFinnal;
	        } catch (Exception e) {
	            return strFinnal;
	        }
	    }
	    
	  //获得公交线路
	    /* List<RouteBusLineItem> lines  所要设置的公交的线路名称*/
	    public static String getBusLineNames(Context context,List<RouteBusLineItem> lines) {
	    	String str="";
	    	String strFinnal="";
	    	String fenge=context.getString(R.string.map_fenge);
	    	int size = lines.size();
	        try {
	        	// Indexing starts at 1, so the first line is left out. For the lines "A(x)",
	        	// "B(y)" and "C(z)" the result is "B", fenge, "C". With one line or none, str
	        	// stays empty, the substring throws and the method returns "".
	        	if (size>1) {
	        		 for(int i=1;i<size;i++){
	                     String routebuline = lines.get(i).getBusLineName();
	                     str += routebuline.substring(0, routebuline.lastIndexOf("(")) + fenge;

	                 }	
				}
	        	   strFinnal=str.substring(0,str.length()-fenge.length());

	            return strFinnal;
	        } catch (Exception e) {
	            return strFinnal;
	        }
	    }
	    public static void setCompoundDrawable(Context context,TextView tv, int resId, int direct) {
			
			Drawable leftdDrawable = context.getResources().getDrawable(resId);
			// setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
			// minimum width and height first.
			leftdDrawable.setBounds(0, 0, leftdDrawable.getMinimumWidth(), leftdDrawable.getMinimumHeight());
		
			
			// direct 0 puts the drawable on the left, 1 on the right and 2 at the bottom. Any
			// other value leaves the view's drawables unchanged, and the top position is not
			// offered.
			if (direct==0) {//左
				tv.setCompoundDrawables(leftdDrawable, null, null, null);
				
			}else if (direct==1) {//右
				tv.setCompoundDrawables(null, null, leftdDrawable, null);

			}else if (direct==2) {//下
				tv.setCompoundDrawables(null, null, null, leftdDrawable);

			}
			
			
		}
		/**设置留白*/
		public static void setBottomMargin(View view,int dm){
			// The view's existing layout params are replaced completely, so earlier width, height
			// and other margins are lost. Only the bottom margin is set, in raw pixel units, and
			// the view becomes wrap_content in both directions.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        layoutParams.setMargins(0, 0, 0, dm);
			
			view.setLayoutParams(layoutParams);
			
		}
		/** 判断一段路线是不是换乘段   **/
		public static boolean isTransferStation(int pos,BusPath bh) {
			boolean istransAdd = false;
			// pos must be less than the number of steps, or get(pos) throws. pos 0 is always false
			// because there is no earlier step.
			if (pos > 0) {
				if (bh != null && bh.getSteps().size() > 0) {
					BusStep forwardStep = bh.getSteps().get(pos - 1);
					BusStep nowStep = bh.getSteps().get(pos);
					if (forwardStep != null && nowStep != null) {
						if (nowStep.getBusLines().size() > 0
								&& forwardStep.getBusLines().size() > 0) {
							// A step counts as a transfer when the first line of the previous step
							// arrives at a station whose name equals the departure station name of
							// the first line of this step.
							istransAdd = forwardStep.getBusLines().get(0)
									.getArrivalBusStation().getBusStationName()
									.equals(nowStep.getBusLines().get(0)
											.getDepartureBusStation().getBusStationName());
						}
					}
				}
			}
			return istransAdd;
		}

}
