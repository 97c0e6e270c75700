/*
 * Callbacks that PopupButton fires before showing its popup and after dismissal.
 */
package com.zallatra.pkuszh.view.popupview;

public interface PopupButtonListener
{
    void onPopupShow();
    
    void onPopupDismiss();
    
}
