package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

/** Stand-in for LoadSir (not served): registers a view with its reload listener. */
public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        // Leaves the view in place, unlike LoadSir, whose register wraps it in its own layout.
        return new LoadService(target, onReloadListener);
    }
}
