package com.lorretec;

import android.os.Message;
import android.view.ViewTreeObserver;

public final class AnimationStarter implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AnimationHolder holder;

    public AnimationStarter(AnimationHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        AnimationHolder holder = this.holder;
        // The listener is removed first, so it runs once per registration.
        holder.owner.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        holder.owner.contentView.getWidth();
        holder.owner.contentView.getHeight();
        if (!holder.animationPrepared) {
            // 尚未设置动画时创建一个
            if (holder.animation == null) {
                holder.animation = holder.owner.createAnimation();
                if (holder.animation != null) {
                    long duration = holder.animation.getDuration();
                    // A negative duration is stored as 0.
                    if (duration < 0) {
                        duration = 0L;
                    }
                    holder.animationDuration = duration;
                    holder.onAnimationCreated(null);
                }
            }
        }
        // Set even when no animation was created, so later layouts never try to create one.
        holder.animationPrepared = true;
        // 通知外部动画已经被创建完毕
        Message message = Message.obtain();
        // Message 1 is sent whether or not an animation exists.
        message.what = 1;
        holder.sendMessage(message);
        if (holder.animation != null) {
            // Cancelled before starting, so a running instance restarts from the beginning.
            holder.animation.cancel();
            // 执行动画
            holder.owner.contentView.startAnimation(holder.animation);
        }
    }
}
