/*
 * Ties the fragment's lifecycle to the host PlayActivity. The first lazy load registers the retry
 * layer and passes the root view to the activity to start playback. Later visibility changes pause
 * or resume the activity's video view. Every callback casts the host to PlayActivity.
 */
package com.github.tvbox.osc.ui.fragment;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.ui.activity.PlayActivity;
import com.kingja.loadsir.core.LoadSir;
import com.lorretec.BaseLazyFragment;
import com.lorretec.RetryReloadListener;

/** The player screen's fragment: holds the video view, starts playback when first shown and pauses it while hidden. */
public class PlayFragment extends BaseLazyFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_play;
    }

    @Override
    public void lazyLoad() {
        loadService = LoadSir.getDefault().register(rootView, new RetryReloadListener(this));
        ((PlayActivity) activity).startPlay(rootView);
    }

    @Override
    public void onVisible() {
        ((PlayActivity) activity).videoView.resume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hidden case is handled here; resuming is left to onVisible.
        if (hidden) {
            ((PlayActivity) activity).videoView.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((PlayActivity) activity).videoView.pause();
    }
}
