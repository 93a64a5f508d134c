package com.github.tvbox.osc.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.lorretec.ApiConfig;
import com.lorretec.InputDialog;
import com.lorretec.PasswordCallback;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The live channel list of the loaded config: its groups and the chosen group's channels. A group with
 * a password asks for it first. The list hides 5 seconds after the last choice; a tap shows it again.
 */
public class LivePlayActivity extends BaseActivity {
    public final ArrayList<LiveChannelGroup> channelGroupList = new ArrayList<>();
    /**
     * Indexes of groups unlocked on this screen. The set goes with the activity, so a new screen
     * asks again.
     */
    public final HashSet<Integer> unlockedGroups = new HashSet<>();
    public String inputPassword;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View channelListView;
    /**
     * The single hide task, kept as a field so removeCallbacks can find it.
     */
    public final Runnable hideChannelListRunnable = () -> channelListView.setVisibility(View.GONE);
    /**
     * -1 until a group is selected.
     */
    public int currentGroupIndex = -1;
    private LinearLayout groupView;
    private LinearLayout channelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        channelListView = findViewById(R.id.channelList);
        groupView = findViewById(R.id.groups);
        channelView = findViewById(R.id.channels);
        // Any tap on the screen shows the list and restarts its timer.
        findViewById(R.id.liveRoot).setOnClickListener(v -> showChannelList());
        channelGroupList.addAll(ApiConfig.get().getChannelGroupList());
        for (int i = 0; i < channelGroupList.size(); i++) {
            int index = i;
            groupView.addView(row(channelGroupList.get(i).getGroupName(), v -> chooseGroup(index)));
        }
        // Shown at start, so it hides after 5 seconds if nothing is chosen.
        showChannelList();
    }

    private TextView row(String text, View.OnClickListener listener) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setPadding(16, 8, 16, 8);
        view.setFocusable(true);
        view.setOnClickListener(listener);
        return view;
    }

    /** Shows the channel list and (re)starts its 5-second hide. */
    public void showChannelList() {
        channelListView.setVisibility(View.VISIBLE);
        // Removed first, so only one hide is pending. Repeated calls push the hide back instead of
        // stacking.
        handler.removeCallbacks(hideChannelListRunnable);
        handler.postDelayed(hideChannelListRunnable, 5000L);
    }

    /** A locked group asks for its password (the hide waits for the dialog); an open one is selected. */
    public void chooseGroup(int groupIndex) {
        // Indexes match between channelGroupList and groupView's children, since both are filled
        // in the same order. A null or empty password means open.
        if (!TextUtils.isEmpty(channelGroupList.get(groupIndex).getGroupPassword()) && !unlockedGroups.contains(groupIndex)) {
            // The list stays up while the password dialog is open. PasswordCallback decides what
            // follows.
            handler.removeCallbacks(hideChannelListRunnable);
            new InputDialog(this, new PasswordCallback(this, groupIndex, 0)).show();
            return;
        }
        // Opening a group marks its first channel.
        selectChannelGroup(groupIndex, 0);
        showChannelList();
    }

    /** Marks the group and lists its channels, the given one marked. */
    public void selectChannelGroup(int groupIndex, int channelIndex) {
        currentGroupIndex = groupIndex;
        // Only group rows are recoloured here. Channel rows are rebuilt below.
        for (int i = 0; i < groupView.getChildCount(); i++) {
            ((TextView) groupView.getChildAt(i)).setTextColor(i == groupIndex ? Color.CYAN : Color.WHITE);
        }
        // Rows are rebuilt on each selection, so nothing from the previous group remains.
        channelView.removeAllViews();
        ArrayList<String> channels = channelGroupList.get(groupIndex).getLiveChannels();
        for (int i = 0; i < channels.size(); i++) {
            TextView row = row(channels.get(i), null);
            row.setTextColor(i == channelIndex ? Color.CYAN : Color.WHITE);
            channelView.addView(row);
        }
    }

    /** The setting holding the live password that opens every group, and its default. */
    public String[] getPasswordConfig() {
        // A new array on each call: index 0 is the key and index 1 the default (empty).
        return new String[]{"live_password", ""};
    }
}
