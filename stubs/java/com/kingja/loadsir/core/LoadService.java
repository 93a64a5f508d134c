package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

/** Stand-in for LoadSir (not served): the load states of one registered view and its reload listener. */
public class LoadService {
    public final View target;
    public final Callback.OnReloadListener onReloadListener;

    public LoadService(View target, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.onReloadListener = onReloadListener;
    }
}
