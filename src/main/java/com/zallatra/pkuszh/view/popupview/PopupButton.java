/*
 * A Button that opens a PopupWindow below an anchor when clicked. While the popup shows, the
 * button switches its background and right-hand compound drawable from a normal look to a selected
 * look. Styled attributes supply the resource IDs for both looks, plus an alternate choice pair
 * that setChoice swaps in. One of the bind methods must be called to install the click handler.
 * The popup is built on the first click and reused until clearPopupWindow drops it. Dismissal
 * brings back the normal look through onDismiss and notifies the optional PopupButtonListener.
 */
package com.zallatra.pkuszh.view.popupview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.ViewCommonUtils;

import java.lang.reflect.Method;

public class PopupButton extends Button implements PopupWindow.OnDismissListener
{
    /**
     * Read separately from the custom styleable; only index 1, the text colour, is used.
     */
    private static final int[] textAttrs = {android.R.attr.textSize, // 0
            android.R.attr.textColor // 1
                                    };
    
    /**
     * In any of these resource fields, -1 means the attribute was absent, and the matching styling
     * step is skipped.
     */
    private int selectedBackgroundRes;
    private int normalDrawableRes;
    private int selectedDrawableRes;
    /**
     * currentDrawableRes and currentSelectedDrawableRes hold whichever pair is active, normal or
     * choice; the apply methods read only these two.
     */
    private int currentDrawableRes;
    private int currentSelectedDrawableRes;
    private int normalBackgroundRes;
    private int textColor;
    /**
     * Padding is captured before any background is set and applied again after each
     * setBackgroundResource, because a background with its own padding replaces the view's
     * padding.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    PopupButtonListener listener;
    private int choiceDrawableRes;
    private int choiceSelectedDrawableRes;
    Context context;
    
    private boolean choice = false;
    
    /**
     * Created on the first click of a bound listener and reused for later clicks; it becomes null
     * again only through clearPopupWindow.
     */
    PopupWindow popupWindow;
    
    /**
     * Display size in pixels, filled in only by initMetrics and used to size the popup.
     */
    int screenWidth;
    int screenHeight;
    
    /**
     * Only this constructor reads attributes and measures the screen. The order matters:
     * initMetrics applies the normal look using the IDs that readAttributes has just set.
     */
    public PopupButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        initMetrics(context);
    }
    
    /**
     * Reads no styled attributes and records neither padding nor screen size.
     */
    public PopupButton(Context context)
    {
        super(context);
        this.context = context;
    }
    
    public PopupButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
    }
    
    /**
     * 记录内边距，应用默认样式并获取屏幕尺寸
     * 
     * @param context
     */
    private void initMetrics(Context context)
    {
        paddingTop = getPaddingTop();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        
        applyNormalState();
        
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
    
    /**
     * 读取attr信息
     * 
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs)
    {
        // Each index is read into the field beside it, so the styleable's entry order must match
        // these positions.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.popupview);
        normalBackgroundRes = array.getResourceId(0, -1);
        selectedBackgroundRes = array.getResourceId(1, -1);
        normalDrawableRes = array.getResourceId(2, -1);
        selectedDrawableRes = array.getResourceId(3, -1);
        choiceDrawableRes = array.getResourceId(4, -1);
        choiceSelectedDrawableRes = array.getResourceId(5, -1);
        array.recycle();
        TypedArray textArray = context.obtainStyledAttributes(attrs, textAttrs);
        // Falls back to opaque gray 0xFF666666 when no textColor is set; setChoice(false) restores
        // this value.
        textColor = textArray.getColor(1, 0xFF666666);
        textArray.recycle();
        
        // Starts with the normal pair, not the choice pair.
        currentDrawableRes = normalDrawableRes;
        currentSelectedDrawableRes = selectedDrawableRes;
    }
    
    /**
     * Calls PopupWindow's non-public setTouchModal through reflection. A null window is ignored,
     * and any failure, such as the method being absent, is printed and swallowed, which leaves the
     * window unchanged.
     */
    public static void setWindowTouchModal(PopupWindow window, boolean touchModal)
    {
        if (window != null)
        {
            
            try
            {
                Method method = PopupWindow.class //PopupWindow类反射
                        .getDeclaredMethod("setTouchModal", boolean.class);
                method.setAccessible(true);
                method.invoke(window, touchModal);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        
    }
    
    /**
     * 应用默认样式
     */
    private void applyNormalState()
    {
        // Background and drawable are handled separately, so either can be styled without the
        // other.
        if (normalBackgroundRes != -1)
        {
            setSelected(false);
            setBackgroundResource(normalBackgroundRes);
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        
        if (currentDrawableRes != -1)
        {
            Drawable drawable = getResources().getDrawable(currentDrawableRes);
            // setCompoundDrawables uses the bounds it is given, so they are set first, here to the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setCompoundDrawables(null, null, drawable, null);
        }
    }
    
    /**
     * Does nothing if the popup was never built or is not showing.
     */
    public void dismissPopup()
    {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }
    
    /**
     * 指定自定义view成为popup内容
     * 
     * @param view
     * @param width
     * @param height
     * @param anchorView
     */
    public void bindFixedPopup(final View view, final int width, final int height, final View anchorView)
    {
        // Replaces any earlier click listener, so the last bind call wins.
        setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An existing popup is reused, so a view passed to a later bind call is not shown
                // until clearPopupWindow resets this field.
                if (popupWindow == null)
                {
                    LinearLayout windowView = new LinearLayout(context);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(width, height);
                    view.setLayoutParams(ll);
                    windowView.addView(view);
                    windowView.setBackgroundColor(Color.argb(60, 0, 0, 0));
                    // The window itself is screen-sized; the content inside it gets the requested
                    // width and height, and the rest of the window shows the tint.
                    popupWindow = new PopupWindow(windowView, screenWidth, screenHeight);
                    popupWindow.setFocusable(true);
                    popupWindow.setBackgroundDrawable(getResources().getDrawable(2131558429));
                    popupWindow.setOutsideTouchable(true);
                    // Sends every dismissal back through onDismiss, whether it comes from a tint
                    // click, an outside touch or dismissPopup.
                    popupWindow.setOnDismissListener(PopupButton.this);
                    
                    setWindowTouchModal(popupWindow, false);
                    
                    windowView.setOnClickListener(new OnClickListener()
                    {
                        
                        @Override
                        public void onClick(View v)
                        {
                            popupWindow.dismiss();
                        }
                    });
                }
                
                // The listener is notified before the selected look is applied and the window is
                // shown.
                if (listener != null)
                {
                    listener.onPopupShow();
                }
                applySelectedState();
                // Drops down below anchorView rather than below this button.
                popupWindow.showAsDropDown(anchorView);
            }
        });
    }
    
    /**
     * 指定自定义view成为popup内容
     * 
     * @param view
     * @param isFullScreen
     */
    public void bindPopup(final View view, final boolean isFullScreen)
    {
        setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (popupWindow == null)
                {
                    LinearLayout windowView = new LinearLayout(context);
                    // The content is either full height or three fifths of the screen; for
                    // example, screenHeight 1920 gives 1920 * 3 / 5 = 1152 px, with integer
                    // division rounding down.
                    LinearLayout.LayoutParams ll =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, isFullScreen
                                    ? LinearLayout.LayoutParams.MATCH_PARENT : screenHeight * 3 / 5);
                    
                    view.setLayoutParams(ll);
                    windowView.addView(view);
                    windowView.setBackgroundColor(Color.argb(60, 0, 0, 0));
                    // The window height is the screen height minus dipToPx of 98 (50 × 1.96) and
                    // minus the status bar height; if those helpers return 294 and 72, 1920
                    // becomes 1554.
                    popupWindow =
                            new PopupWindow(windowView, screenWidth, screenHeight
                                    - ViewCommonUtils.dipToPx(context, 50f * 1.96f) - +ViewCommonUtils.getStatusBarHeight(context));
                    popupWindow.setFocusable(true);
                    popupWindow.setBackgroundDrawable(getResources().getDrawable(2131558429));
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setOnDismissListener(PopupButton.this);
                    
                    setWindowTouchModal(popupWindow, false);
                    
                    windowView.setOnClickListener(new OnClickListener()
                    {
                        
                        @Override
                        public void onClick(View v)
                        {
                            popupWindow.dismiss();
                        }
                    });
                }
                
                if (listener != null)
                {
                    listener.onPopupShow();
                }
                applySelectedState();
                popupWindow.showAsDropDown(PopupButton.this);
            }
        });
    }
    
    /**
     * Mirrors applyNormalState but uses the selected IDs; it runs on each click, just before the
     * popup shows.
     */
    public void applySelectedState()
    {
        if (selectedBackgroundRes != -1)
        {
            setSelected(true);
            setBackgroundResource(selectedBackgroundRes);
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        
        if (currentSelectedDrawableRes != -1)
        {
            Drawable drawable = getResources().getDrawable(currentSelectedDrawableRes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setCompoundDrawables(null, null, drawable, null);
        }
    }
    
    /**
     * Only drops the reference, so a popup that is showing stays open; the next click builds a new
     * window.
     */
    public void clearPopupWindow()
    {
        this.popupWindow = null;
    }
    
    /**
     * Restores the normal look first, then notifies the listener.
     */
    @Override
    public void onDismiss()
    {
        applyNormalState();
        if (this.listener != null)
        {
            this.listener.onPopupDismiss();
        }
    }
    
    /**
     * Swaps the active drawable pair and the text colour, then applies the normal look again; the
     * selected look picks up the new pair the next time the popup shows. The choice colour comes
     * from a resource given by numeric ID.
     */
    public void setChoice(boolean choice)
    {
        this.choice = choice;
        if (this.choice)
        {
            currentDrawableRes = choiceDrawableRes;
            currentSelectedDrawableRes = choiceSelectedDrawableRes;
            this.setTextColor(getResources().getColor(2131558442));
            applyNormalState();
        }
        else
        {
            currentDrawableRes = normalDrawableRes;
            currentSelectedDrawableRes = selectedDrawableRes;
            this.setTextColor(textColor);
            applyNormalState();
        }
    }
    
    public void setListener(PopupButtonListener listener)
    {
        this.listener = listener;
    }
    
    /**
     * Like bindPopup with isFullScreen false, except the window takes the full screen height; -1
     * is MATCH_PARENT width.
     */
    public void setPopupView(final View view)
    {
        setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (popupWindow == null)
                {
                    LinearLayout windowView = new LinearLayout(context);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(-1, screenHeight * 3 / 5);
                    
                    view.setLayoutParams(ll);
                    windowView.addView(view);
                    windowView.setBackgroundColor(Color.argb(60, 0, 0, 0));
                    popupWindow = new PopupWindow(windowView, screenWidth, screenHeight);
                    popupWindow.setFocusable(true);
                    popupWindow.setBackgroundDrawable(getResources().getDrawable(2131558429));
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setOnDismissListener(PopupButton.this);
                    
                    setWindowTouchModal(popupWindow, false);
                    
                    windowView.setOnClickListener(new OnClickListener()
                    {
                        
                        @Override
                        public void onClick(View v)
                        {
                            popupWindow.dismiss();
                        }
                    });
                }
                
                if (listener != null)
                {
                    listener.onPopupShow();
                }
                applySelectedState();
                popupWindow.showAsDropDown(PopupButton.this);
            }
        });
    }
}
