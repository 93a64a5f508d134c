package com.lorretec;

import android.view.View;

import razerdp.basepopup.BasePopupWindow;

/**
 * One-shot listener. Whichever attach event comes first clears the popup flag and removes the
 * listener.
 */
public final class PopupAttachListener implements View.OnAttachStateChangeListener {
    
    public final BasePopupWindow popupWindow;
    public final View view;
    public final boolean visible;
    
    public PopupAttachListener(BasePopupWindow popupWindow, View view, boolean visible) {
        this.popupWindow = popupWindow;
        this.view = view;
        this.visible = visible;
    }
    
    @Override
    public void onViewAttachedToWindow(View view) {
        // The flag is cleared on both attach and detach, so it never stays set after the first
        // event.
        this.popupWindow.OooO = false;
        
        // 移除Attach监听器
        view.removeOnAttachStateChangeListener(this);
        
        // 提交任务到视图的消息队列
        view.post(new SwitchRunnable(this, 23));
    }
    
    @Override
    public void onViewDetachedFromWindow(View view) {
        this.popupWindow.OooO = false;
        
        // 移除Attach监听器
        view.removeOnAttachStateChangeListener(this);
    }
}
