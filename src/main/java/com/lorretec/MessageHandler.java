/*
 * Handler callback whose behaviour is chosen by the type fixed at construction, with target cast
 * to the matching class. Type 0 drives a controller's message view: what 100 shows the message
 * text, 101 hides it, and anything else goes to its MessageListener. Type 1 is a subtitle ticker:
 * it finds the cue covering the player position, posts it to the display on the main thread, and
 * reschedules itself. Any other type handles what 100 on a play activity by stopping sniffing and
 * showing an error tip.
 */
package com.lorretec;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.github.tvbox.osc.player.controller.BaseController;
import com.github.tvbox.osc.ui.activity.PlayActivity;

import java.util.List;

public final class MessageHandler implements Handler.Callback {

    public final int type;
    public final Object target;

    public MessageHandler(Object target,int type){
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (type) {
            case 0:
                BaseController baseController = (BaseController) target;
                int i = message.what;
                if (i != 100) {
                    if (i == 101) {
                        baseController.messageView.setVisibility(View.GONE);
                    } else {
                        MessageListener listener = baseController.messageListener;
                        if (listener != null) {
                            listener.onMessage(message);
                        }
                    }
                } else {
                    baseController.messageView.setVisibility(View.VISIBLE);
                    // For what 100, message.obj must be non-null, since toString is called on it.
                    baseController.messageView.setText(message.obj.toString());
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            case 1:
                try {
                    // Poll interval in milliseconds used when the player is missing or not
                    // playing, or when no cue covers the current time.
                    long delay = 100;
                    if (((SubtitleEngine) target).player != null) {
                        if (((SubtitleEngine) target).player.isPlaying()) {
                            long currentTime = ((SubtitleEngine) target).player.getCurrentPosition();
                            List<SubtitleCue> list = ((SubtitleEngine) target).captions;
                            SubtitleCue currentCue = null;
                            // 二分查找当前时间对应的字幕
                            if (list != null && !list.isEmpty()) {
                                // The binary search expects captions sorted by time and not
                                // overlapping. Example: at 5,000 ms with cues 1,000-2,000,
                                // 4,000-6,000 and 8,000-9,000, mid=1 covers the time and is
                                // chosen. Between cues the loop ends with a null cue, which is
                                // still passed to the display task.
                                int left = 0;
                                int right = list.size() - 1;
                                while (left <= right) {
                                    int mid = (left + right) / 2;
                                    SubtitleCue cp = list.get(mid);
                                    if (currentTime < cp.start.mseconds) {
                                        if (currentTime > cp.end.mseconds) {
                                            currentCue = cp;
                                            break;
                                        }
                                        right = mid - 1;
                                    } else if (currentTime > cp.end.mseconds) {
                                        if (currentTime < cp.start.mseconds) {
                                            currentCue = cp;
                                            break;
                                        }
                                        left = mid + 1;
                                    } else if (currentTime >= cp.start.mseconds && currentTime <= cp.end.mseconds) {
                                        currentCue = cp;
                                        break;
                                    }
                                }
                            }
                            // 更新字幕显示
                            SubtitleEngine holder = (SubtitleEngine) target;
                            // The display task is created once and reused; only its cue changes on
                            // each tick.
                            if (holder.displayTask == null) {
                                holder.displayTask = new SubtitleUpdateTask(holder.displayTarget);
                            }
                            ((SubtitleUpdateTask) holder.displayTask).cue = currentCue;
                            AppTaskExecutor.getInstance().executeOnMainThread(holder.displayTask);
                            // With a cue, the next tick is timed for the cue's end. Example: at
                            // 5,000 ms inside a cue ending at 6,000, the delay is 1,000 ms.
                            delay = currentCue != null ? currentCue.end.mseconds - currentTime : delay;
                        }
                    }
                    // Rescheduling here keeps the loop running. It stops when the engine's handler
                    // is null, or when an exception thrown earlier in this case makes the catch
                    // skip the resend.
                    if (((SubtitleEngine) target).handler != null) {
                        ((SubtitleEngine) target).handler.sendEmptyMessageDelayed(2184, delay);
                    }
                } catch (Exception e) {}
                // Returning true marks the message handled, so the Handler's own handleMessage is
                // not called.
                return true;
            default:
                // Only what 100 is acted on; every message returns false and also reaches the
                // Handler.
                if (message.what == 100) {
                    PlayActivity playActivity = (PlayActivity) target;
                    playActivity.stopSniff();
                    playActivity.showTip("嗅探错误", false);
                }
                return false;
        }
    }
}
