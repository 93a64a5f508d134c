/*
 * Holds the login dialog's root layout and its text input, icon and title views. They are set once
 * in the constructor, so callers read them as final fields without view lookups.
 */
package com.lorretec;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of the Aliyun login dialog (ali_login_dialog). */
public final class AliLoginDialogBinding {
    public final LinearLayout rootView;
    public final EditText editText;
    public final ImageView iconImage;
    public final TextView titleText;

    public AliLoginDialogBinding(LinearLayout rootView, TextView confirm, EditText editText, ImageView iconImage, TextView titleText) {
        this.rootView = rootView;
        this.editText = editText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
