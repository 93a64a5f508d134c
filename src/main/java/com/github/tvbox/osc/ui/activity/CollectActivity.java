/*
 * Shows the stored collection in a five-column grid. onCreate wires the adapter, the item click
 * into DetailActivity and the action control, then fills the grid from VodCollectDao.getAll,
 * newest first. handleClick is reached through ActionClickHandler kind 2; it deletes every row and
 * empties the grid.
 */
package com.github.tvbox.osc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.cache.VodCollect;
import com.lorretec.ActionClickHandler;
import com.lorretec.ContentAdapter;
import com.lorretec.DatabaseProvider;

import java.util.ArrayList;

/** The collected items in a grid; an item opens its detail, the action control clears the collection. */
public class CollectActivity extends BaseActivity {
    public final ContentAdapter adapter = new ContentAdapter(1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);
        ((TextView) findViewById(R.id.title)).setText("我的收藏");
        RecyclerView grid = findViewById(R.id.grid);
        grid.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter is filled with VodCollect rows below, so the cast matches; their vodId and
        // sourceKey become DetailActivity's id and sourceKey extras.
        adapter.onItemClickListener = (a, v, position) -> {
            VodCollect item = (VodCollect) a.getItem(position);
            startActivity(new Intent(this, DetailActivity.class).putExtra("id", item.vodId).putExtra("sourceKey", item.sourceKey));
        };
        grid.setAdapter(adapter);
        findViewById(R.id.action).setOnClickListener(new ActionClickHandler(this, 2));
        // The collection is read once when the screen opens, so the grid only shows later changes
        // when the screen is created again.
        adapter.setNewData(DatabaseProvider.getInstance().getVodCollectDao().getAll());
    }

    /** Clears the collection. */
    public void handleClick() {
        DatabaseProvider.getInstance().getVodCollectDao().deleteAll();
        // An empty list after the delete keeps the grid in step with the now empty table.
        adapter.setNewData(new ArrayList<>());
    }
}
