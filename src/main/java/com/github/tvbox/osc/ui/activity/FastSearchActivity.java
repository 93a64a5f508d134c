package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;

import com.github.tvbox.osc.base.BaseActivity;
import com.lorretec.SearchPanel;

/** The search screen: the search panel; a `title` extra searches for it at once. */
public class FastSearchActivity extends BaseActivity {
    public SearchPanel panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        panel = new SearchPanel(this);
        setContentView(panel);
        String title = getIntent().getStringExtra("title");
        // Without a title, the panel waits for input.
        if (title != null) {
            panel.editText.setText(title);
            // Starts the search as its button would, once the text is in place.
            panel.searchView.performClick();
        }
    }
}
