/*
 * Ties a BasePopupWindow's lifetime to a view: when that view leaves its window, the listener
 * unregisters itself and then calls the popup's onDestroy, while attaching does nothing.
 */
package com.lorretec;

import android.view.View;

import razerdp.basepopup.BasePopupWindow;

public final class PopupDetachListener implements View.OnAttachStateChangeListener {
    
    public final BasePopupWindow popupWindow;
    
    public PopupDetachListener(BasePopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
    
    @Override
    public void onViewAttachedToWindow(View v) {
    
    }
    
    @Override
    public void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        this.popupWindow.onDestroy();
    }
}
