package com.github.tvbox.osc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.cache.RoomDataManger;

import java.util.ArrayList;

/**
 * The detail screen of the item in extra `vodInfo` (a search result), or of the one named by the extras
 * `id` and `sourceKey`: a history record, or under `push_agent` the pushed address itself as the one
 * episode. An episode opens PlayActivity.
 */
public class DetailActivity extends BaseActivity {
    public VodInfo vodInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        String id = getIntent().getStringExtra("id");
        String sourceKey = getIntent().getStringExtra("sourceKey");
        // A passed VodInfo wins over id and sourceKey. A pushed address becomes a one-episode item
        // whose id and name are the address itself.
        if (getIntent().hasExtra("vodInfo")) {
            vodInfo = (VodInfo) getIntent().getSerializableExtra("vodInfo");
        } else if ("push_agent".equals(sourceKey)) {
            vodInfo = new VodInfo();
            vodInfo.id = id;
            vodInfo.name = id;
            vodInfo.sourceKey = sourceKey;
            vodInfo.playUrls = new ArrayList<>();
            vodInfo.playUrls.add(id);
        } else {
            vodInfo = RoomDataManger.getVodInfo(sourceKey, id);
        }
        // No item (e.g. no history record for id and sourceKey): the screen stays blank.
        if (vodInfo == null) {
            return;
        }
        ((TextView) findViewById(R.id.tvName)).setText(vodInfo.name);
        // An item without episodes shows only its name.
        if (vodInfo.playUrls == null) {
            return;
        }
        LinearLayout episodes = findViewById(R.id.episodes);
        for (int i = 0; i < vodInfo.playUrls.size(); i++) {
            // Copied to a final local so each button's lambda keeps its own episode.
            int index = i;
            Button button = new Button(this);
            button.setText(String.valueOf(i + 1));
            // The whole item goes along, so the player needs no new lookup. index picks the
            // episode.
            button.setOnClickListener(v -> startActivity(new Intent(this, PlayActivity.class)
                    .putExtra("vodInfo", vodInfo).putExtra("index", index)));
            episodes.addView(button);
        }
    }
}
