package com.kingja.loadsir.callback;

import android.view.View;

/** Stand-in for LoadSir (not served): a load state; holds the reload listener type. */
public abstract class Callback {
    public interface OnReloadListener {
        void onReload(View v);
    }
}
