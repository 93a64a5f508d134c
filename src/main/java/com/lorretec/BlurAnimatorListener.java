package com.lorretec;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import razerdp.blur.BlurImageView;

public final class BlurAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final BlurImageView blurView;

    public BlurAnimatorListener(BlurImageView blurImageView, int i) {
        this.type = i;
        this.blurView = blurImageView;
    }

    /**
     * Android also calls this after a cancel, so the flag is cleared either way.
     */
    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.type;
        BlurImageView blurImageView = this.blurView;
        // Both types clear the same flag, so the type does not change the outcome.
        switch (i) {
            case 0:
                blurImageView.OooO0o = false;
                return;
            default:
                blurImageView.OooO0o = false;
                return;
        }
    }
}
