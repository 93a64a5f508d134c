/*
 * Builds a translate animation from the settings of a TranslateConfig subclass, then restores the
 * shared duration, interpolator and fill-after defaults and calls onPrepared so the subclass can
 * reapply its own values. When PopupLog logging is on, the settings are logged first.
 * createAnimation casts this to TranslateConfig, so any other subclass fails there with a
 * ClassCastException. Each call uses the settings current at that moment and leaves the object
 * reset for the next call.
 */
package com.lorretec;

import android.content.res.Resources;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import razerdp.util.log.PopupLog;

public abstract class AnimationConfig {
    /**
     * Read once, when the class loads, from the system's medium animation time.
     */
    public static final long defaultDuration = Resources.getSystem().getInteger(android.R.integer.config_mediumAnimTime);
    public static final AccelerateDecelerateInterpolator defaultInterpolator = new AccelerateDecelerateInterpolator();
    public final String tag = getClass().getSimpleName();
    public AccelerateDecelerateInterpolator interpolator = defaultInterpolator;
    public long duration = defaultDuration;
    public boolean fillAfter = true;
    public final boolean resetOnUse = true;
    public final boolean applyAfterUse = true;

    public abstract void onPrepared();

    public final TranslateAnimation createAnimation() {
        if (PopupLog.isOpenLog()) {
            final StringBuilder sb = new StringBuilder("BaseConfig{interpolator=").append(interpolator == null ? "null" : interpolator.getClass().getSimpleName()).append(", duration=").append(duration).append(", pivotX=0.0, pivotY=0.0, fillBefore=false, fillAfter=").append(fillAfter).append('}');
            PopupLog.i(tag, new Object[]{sb.toString(), toString()});
        }

        // create
        TranslateConfig config = (TranslateConfig) this;
        // Each axis end uses RELATIVE_TO_SELF when its flag is set, so its value is a fraction of
        // the view's own size (1.0 moves by one full width or height), and ABSOLUTE otherwise, so
        // the value is in pixels.
        TranslateAnimation anim = new TranslateAnimation(
                config.fromXRelative ? Animation.RELATIVE_TO_SELF : Animation.ABSOLUTE,
                config.fromXValue,
                config.toXRelative ? Animation.RELATIVE_TO_SELF : Animation.ABSOLUTE,
                config.toXValue,
                (config.fromYRelative) ? Animation.RELATIVE_TO_SELF : Animation.ABSOLUTE,
                config.fromYValue,
                config.toYRelative ? Animation.RELATIVE_TO_SELF : Animation.ABSOLUTE,
                config.toYValue);

        anim.setFillBefore(false);
        anim.setFillAfter(config.fillAfter);
        anim.setDuration(config.duration);
        anim.setInterpolator(config.interpolator);
        // resetOnUse and applyAfterUse are final and true, so both blocks always run; the reset
        // must come after the setters above, which have already read the values it overwrites.
        if (resetOnUse) {
            this.duration = defaultDuration;
            this.interpolator = defaultInterpolator;
            this.fillAfter = true;
        }
        if (applyAfterUse) {
            this.onPrepared();
        }

        return anim;
    }

    /**
     * Hashes the class's string form, so all instances of one subclass share a value.
     */
    public final int typeHash() {
        return String.valueOf(getClass()).hashCode();
    }
}
