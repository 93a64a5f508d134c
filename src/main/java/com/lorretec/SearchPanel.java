package com.lorretec;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.activity.DetailActivity;

/** The search panel: a keyword, its search control, and the matches in a grid; a match opens its detail. */
public final class SearchPanel extends LinearLayout {
    public final EditText editText;
    public final View searchView;
    public final View loadingView;
    public final View emptyView;
    public final ContentAdapter resultAdapter = new ContentAdapter(4);
    public final SearchPageTask searchTask = new SearchPageTask(this);
    public String keyword;
    public int page;
    public boolean searching;

    public SearchPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.panel_search, this, true);
        editText = findViewById(R.id.input);
        searchView = findViewById(R.id.inputSubmit);
        loadingView = findViewById(R.id.loading);
        emptyView = findViewById(R.id.empty);
        searchView.setOnClickListener(new ActionClickHandler(this, 6));
        RecyclerView grid = findViewById(R.id.grid);
        grid.setLayoutManager(new GridLayoutManager(context, 5));
        resultAdapter.onItemClickListener = (adapter, view, position) -> context.startActivity(
                new Intent(context, DetailActivity.class).putExtra("vodInfo", (VodInfo) adapter.getItem(position)));
        grid.setAdapter(resultAdapter);
    }
}
