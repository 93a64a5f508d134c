package com.lorretec;

import android.content.Context;

import com.kaopiz.kprogresshud.ProgressDialog;

/**
 * Stand-in for kprogresshud's KProgressHUD (not served), under the name the app's files use: holds
 * the progress dialog, dimming the screen behind it by dimAmount; it draws no spinner, so style and
 * animateSpeed are only kept.
 */
public final class ProgressHud {
    public Context context;
    public ProgressDialog dialog;
    public HudStyle style;
    public boolean dismissed = true;
    public int animateSpeed = 1;
    public float dimAmount;

    public ProgressHud(Context context) {
        this.context = context;
        dialog = new ProgressDialog(context) {
            @Override
            protected void onStart() {
                super.onStart();
                getWindow().setDimAmount(dimAmount);
            }
        };
    }

    public ProgressHud setStyle(HudStyle style) {
        this.style = style;
        return this;
    }

    public ProgressHud setDetailsLabel(String text) {
        dialog.setDetailsLabel(text);
        return this;
    }

    public void dismiss() {
        dismissed = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
