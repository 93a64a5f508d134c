package com.lorretec;

import android.view.View;

import androidx.lifecycle.Observer;

import razerdp.basepopup.BasePopupWindow;

/**
 * Observer that ignores the emitted value; any change re-runs the popup call with the view and
 * flag captured when it was built.
 */
public final class PopupVisibilityObserver implements Observer<Boolean> {
    
    public final BasePopupWindow popupWindow;
    public final View view;
    public final boolean visible;
    
    public PopupVisibilityObserver(BasePopupWindow popupWindow, View view, boolean visible) {
        this.popupWindow = popupWindow;
        this.view = view;
        this.visible = visible;
    }
    
    @Override
    public void onChanged(Boolean unused) {
        // Runs on every emission, so repeated changes repeat the call.
        this.popupWindow.OooOOo0(this.view, this.visible);
    }
}
