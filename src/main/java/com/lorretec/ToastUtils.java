package com.lorretec;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Short toasts on the main thread, from any thread. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        showShort(text);
    }

    public static void showShort(CharSequence text) {
        Runnable toast = () -> Toast.makeText(AppUtils.getApplication(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    public static void showShortFormatted(String format, Object... args) {
        showShort(args.length == 0 ? format : String.format(format, args));
    }
}
