package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for kprogresshud's progress dialog (not served): a grey box with the label, shown in
 * labelView once the dialog is created, and a details line.
 */
public class ProgressDialog extends Dialog {
    public String label;
    public TextView labelView;
    public String details;
    public TextView detailsView;

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(40, 30, 40, 30);
        box.setBackgroundColor(getContext().getResources().getColor(R.color.kprogresshud_grey_color));
        labelView = addText(box, label);
        detailsView = addText(box, details);
        setContentView(box);
    }

    private TextView addText(LinearLayout box, String text) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        box.addView(view);
        return view;
    }

    public void setDetailsLabel(String text) {
        details = text;
        if (detailsView != null) {
            detailsView.setText(text);
            detailsView.setVisibility(View.VISIBLE);
        }
    }
}
