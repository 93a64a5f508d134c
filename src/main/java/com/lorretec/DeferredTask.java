package com.lorretec;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

// Runnable deferring work against an object
public final class DeferredTask implements Runnable {
    public final int type;
    public final Object primary;
    public final Object secondary;

    public DeferredTask(Context context, String str) {
        this.type = 0;
        this.primary = context;
        this.secondary = str;
    }

    /**
     * Here the host goes into secondary and the configuration into primary. run reads the fields
     * by this placement.
     */
    public DeferredTask(AnimationHost animationHost, Configuration configuration) {
        this.type = 1;
        this.secondary = animationHost;
        this.primary = configuration;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.secondary;
        Object obj2 = this.primary;
        // Type 0 shows a toast with the stored text. Type 1 refreshes the host's animation holder.
        switch (i) {
            case 0:
                AppContext.showToast((Context) obj2, (String) obj);
                return;
            default:
                AnimationHolder animationHolder = ((AnimationHost) obj).holder;
                // A host with no holder is skipped. A holder without a config is updated with a
                // null view and disabled.
                if (animationHolder != null) {
                    PlayerConfig playerConfig = animationHolder.playerConfig;
                    View view = playerConfig == null ? null : (View) playerConfig.view;
                    boolean z = playerConfig == null ? false : playerConfig.enabled;
                    animationHolder.update(view, z);
                    return;
                }
                return;
        }
    }
}
