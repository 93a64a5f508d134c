package com.lorretec;

import android.content.Context;
import android.widget.Toast;

// Shows a short toast when run; AppUtils.showToast posts it to an Activity's UI thread
public final class ToastTask implements Runnable {
    private final Context context;
    private final String message;

    public ToastTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
