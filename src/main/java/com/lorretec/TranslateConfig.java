package com.lorretec;

// An AnimationConfig for a move: where it starts and ends on each axis, in pixels or (relative) in
// fractions of the view's own size
public class TranslateConfig extends AnimationConfig {
    public boolean fromXRelative;
    public float fromXValue;
    public boolean toXRelative;
    public float toXValue;
    public boolean fromYRelative;
    public float fromYValue;
    public boolean toYRelative;
    public float toYValue;

    @Override
    public void onPrepared() {
    }
}
