/*
 * Base dialog that adapts screen density and switches to immersive full screen each time it is
 * shown. Subclasses get a custom dialog style by default. On Android P and later, window
 * attributes are adjusted before creation. In show(), density is converted from the hosting
 * Activity's adaptation settings before the window becomes visible.
 */
package com.lorretec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.github.tvbox.osc.R;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;

//自定义屏幕适配器
public abstract class AutoSizeDialog extends Dialog {
    public AutoSizeDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    public AutoSizeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window attribute changes apply only from API 28 on, and they are written back before
        // super.onCreate runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            WindowAttrUtils.adjustAttributes(lp);
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        Context context = getContext();
        if (context instanceof Activity) {
            // Density is converted only when the context is an Activity. If that Activity
            // implements CustomAdapt, its dp size and width/height basis are used; otherwise the
            // size is 0 and the basis is width.
            AutoSize.autoConvertDensity((Activity) context,
                    context != null && context instanceof CustomAdapt ? ((CustomAdapt) context).getSizeInDp() : 0.0f,
                    context == null || !(context instanceof CustomAdapt) || ((CustomAdapt) context).isBaseOnWidth());
        }
        // The window is shown while flagged non-focusable, and the hide-bars and sticky-immersive
        // flags are applied before focusability is cleared again, so the bars are hidden before
        // the dialog can take focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
