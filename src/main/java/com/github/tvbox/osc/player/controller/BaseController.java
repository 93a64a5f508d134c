/*
 * Turns play states into on-screen text: each state change posts message 100 or 101 to a
 * main-looper handler, and the MessageHandler routes 100 and 101 to messageView and any other
 * message to messageListener.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.lorretec.MessageHandler;
import com.lorretec.MessageListener;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The app's controller on DKPlayer. Its handler (MessageHandler kind 0) shows message 100's text in
 * messageView, hides it on 101 and hands any other message to messageListener.
 */
public class BaseController extends BaseVideoController {
    public TextView messageView;
    public MessageListener messageListener;
    /**
     * On the main looper, the messages are handled on the UI thread, whichever thread posts them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageHandler(this, 0));

    public BaseController(Context context) {
        super(context);
        // This lookup relies on the super constructor having already inflated the layout that
        // getLayoutId returns.
        messageView = findViewById(R.id.messageView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_controller;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Preparing and buffering both show the loading text, and error shows the failure text;
        // every other state, such as playing or paused, sends 101 to hide the message.
        if (playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_BUFFERING) {
            handler.obtainMessage(100, "加载中...").sendToTarget();
        } else if (playState == VideoView.STATE_ERROR) {
            handler.obtainMessage(100, "播放失败").sendToTarget();
        } else {
            handler.sendEmptyMessage(101);
        }
    }
}
