package com.lorretec;

import android.view.View;
import android.widget.TextView;

/** A drive row's focus listener: the media name scrolls (is selected) while its row has focus. */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final TextView textView;
    public final ItemViewHolder holder;

    public FocusChangeListener(TextView textView, ItemViewHolder holder) {
        this.textView = textView;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A marquee TextView only scrolls while it is selected, so losing focus stops the scroll.
        textView.setSelected(hasFocus);
    }
}
