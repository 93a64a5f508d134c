/*
 * Shows the watch history in a five-column grid. onCreate wires the adapter, the item click into
 * DetailActivity and the action control, then fills the grid from RoomDataManger.loadRecords(100).
 * handleClick is reached through ActionClickHandler kind 3; it deletes every vodRecord row and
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
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.cache.RoomDataManger;
import com.lorretec.ActionClickHandler;
import com.lorretec.ContentAdapter;
import com.lorretec.DatabaseProvider;

import java.util.ArrayList;

/** The watch history in a grid; an item opens its detail, the action control clears the history. */
public class HistoryActivity extends BaseActivity {
    public final ContentAdapter adapter = new ContentAdapter(4);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);
        ((TextView) findViewById(R.id.title)).setText("历史记录");
        RecyclerView grid = findViewById(R.id.grid);
        grid.setLayoutManager(new GridLayoutManager(this, 5));
        adapter.onItemClickListener = (a, v, position) -> {
            // This grid is filled from loadRecords, so items are cast to VodInfo here rather than
            // to VodCollect as on the collect screen; id and sourceKey are the key DetailActivity
            // looks the record up by.
            VodInfo item = (VodInfo) a.getItem(position);
            startActivity(new Intent(this, DetailActivity.class).putExtra("id", item.id).putExtra("sourceKey", item.sourceKey));
        };
        grid.setAdapter(adapter);
        findViewById(R.id.action).setOnClickListener(new ActionClickHandler(this, 3));
        // Asks loadRecords for 100 records, once, when the screen opens; later plays show up only
        // when the screen is created again.
        adapter.setNewData(RoomDataManger.loadRecords(100));
    }

    /** Clears the watch history. */
    public void handleClick() {
        DatabaseProvider.getInstance().getVodRecordDao().deleteAll();
        // Emptying the adapter after the delete keeps the grid in step with the cleared table.
        adapter.setNewData(new ArrayList<>());
    }
}
