package com.lorretec;

import android.content.Context;
import android.widget.EditText;

import com.github.tvbox.osc.R;

/** A password entry dialog; its confirm checks the entry for the listener (a PasswordCallback). */
public final class InputDialog extends AutoSizeDialog {
    public final Object listener;
    public EditText editText;

    public InputDialog(Context context, Object listener) {
        super(context);
        this.listener = listener;
        // The content view is set first so that the findViewById calls below find the input and
        // submit views.
        setContentView(R.layout.dialog_input);
        editText = findViewById(R.id.input);
        findViewById(R.id.inputSubmit).setOnClickListener(new ActionClickHandler(this, 5));
    }
}
