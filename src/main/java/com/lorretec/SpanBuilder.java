package com.lorretec;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

// Builds styled text for a TextView: bold and color style the text appended last, until the next append
public final class SpanBuilder {
    public final TextView textView;
    public boolean bold;
    /** An ARGB color; 0 keeps the view's own color. */
    public int color;
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int start;

    public SpanBuilder(TextView textView) {
        this.textView = textView;
    }

    public SpanBuilder append(CharSequence part) {
        applyStyle();
        start = text.length();
        text.append(part);
        return this;
    }

    /** Sets the built text on the view. */
    public void create() {
        applyStyle();
        textView.setText(text);
    }

    private void applyStyle() {
        int end = text.length();
        if (bold) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (color != 0) {
            text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        bold = false;
        color = 0;
    }
}
