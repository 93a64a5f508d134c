package com.lorretec;

import android.content.Context;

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

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 shows a toast with the stored text.
        switch (type) {
            case 0:
                AppUtils.showToast((Context) primary, (String) secondary);
                return;
        }
    }
}
