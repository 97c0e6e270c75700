/*
 * Builds and immediately shows a full-screen chooser popup anchored at the bottom, with three
 * buttons. A fade-in runs on the whole layout and a second animation runs on its inner panel. Each
 * button calls its own listener with this popup and then dismisses the popup itself, so listeners
 * do not have to dismiss it. The nested interface is how those clicks reach the caller.
 */
package com.zallatra.pkuszh.view.popupview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zallatra.pkuszh.R;

public class PhotoWindows extends PopupWindow
{
    
    public PhotoWindows(Activity activity, View parent, final OnPopClickListener takePhotoListener,
            final OnPopClickListener takePickLocalListener, final OnPopClickListener cancelPopListener)
    {
        View view = View.inflate(activity, R.layout.item_popupwindow, null);
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_ins));
        
        LinearLayout ll_popup = (LinearLayout)view.findViewById(R.id.ll_popup);
        // The inner panel gets its own animation on top of the fade started on the root view, so
        // the two run together.
        ll_popup.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_bottom_in_2));
        
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        
        setContentView(view);
        // The window is shown inside the constructor, so creating a PhotoWindows is enough to
        // display it; parent must already be attached to a window at this point.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        // 監聽
        Button bt1 = (Button)view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button)view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button)view.findViewById(R.id.item_popupwindows_cancel);
        
        bt1.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // The listener runs before dismiss, so it sees the popup still showing; a null
                // listener throws here, and the popup then stays open.
                takePhotoListener.onPopClick(PhotoWindows.this);
                dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                takePickLocalListener.onPopClick(PhotoWindows.this);
                dismiss();
            }
            
        });
        bt3.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                cancelPopListener.onPopClick(PhotoWindows.this);
                dismiss();
            }
            
        });
    }
    
    /**
     * Callback that receives the PhotoWindows whose button was clicked.
     */
    public interface OnPopClickListener
    {
        void onPopClick(PhotoWindows pw);
    }
    
}
