/*
 * Wraps a caller's view in a full-width LinearLayout tinted semi-transparent black, and shows it
 * as a focusable popup that can be touched outside and closes when the tinted area is clicked. One
 * constructor sizes the window to fill the parent in both directions. The other takes an animation
 * style and lets the height follow the content. The show and dismiss overrides only pass through
 * to PopupWindow.
 */
package com.zallatra.pkuszh.view.popupview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class AnimPopupWindow extends PopupWindow
{
    
    public AnimPopupWindow(Context context, View view)
    {
        super(context);
        
        LinearLayout windowView = new LinearLayout(context);
        
        // The given view spans the container's width but keeps its own height, so any space the
        // container has left over shows the tint.
        LinearLayout.LayoutParams ll =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        
        view.setLayoutParams(ll);
        windowView.addView(view);
        // Alpha 60 out of 255 gives black at about 24% opacity.
        windowView.setBackgroundColor(Color.argb(60, 0, 0, 0));
        setContentView(windowView);
        
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(2131558429));
        setOutsideTouchable(true);
        
        // 点击阴影区域关闭窗口
        windowView.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View arg0)
            {
                dismiss();
            }
        });
    }
    
    /**
     * Wraps the view in the same way as the first constructor, but also applies animStyle and uses
     * WRAP_CONTENT for the window height, so the tinted layer is only as tall as its content.
     */
    public AnimPopupWindow(Context context, View view, int animStyle)
    {
        super(context);
        
        LinearLayout windowView = new LinearLayout(context);
        
        LinearLayout.LayoutParams ll =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        
        view.setLayoutParams(ll);
        windowView.addView(view);
        windowView.setBackgroundColor(Color.argb(60, 0, 0, 0));
        setContentView(windowView);
        // 窗口动画
        setAnimationStyle(animStyle);
        
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(2131558429));
        setOutsideTouchable(true);
        
        // 点击阴影区域关闭窗口
        windowView.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View arg0)
            {
                dismiss();
            }
        });
    }
    
    /**
     * Passes the call to PopupWindow unchanged, as do the two overrides below.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff)
    {
        super.showAsDropDown(anchor, xoff, yoff);
    }
    
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y)
    {
        super.showAtLocation(parent, gravity, x, y);
    }
    
    @Override
    public void dismiss()
    {
        super.dismiss();
    }
    
}
