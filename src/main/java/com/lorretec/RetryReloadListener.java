/*
 * Reload callback for the LoadSir loading layer, tied to a lazy fragment; its onReload takes no
 * action on the view or fragment.
 */
package com.lorretec;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

/**
 * 重试加载监听
 */
public final class RetryReloadListener implements Callback.OnReloadListener {

    final BaseLazyFragment fragment;

    public RetryReloadListener(BaseLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v) {
    }
}
