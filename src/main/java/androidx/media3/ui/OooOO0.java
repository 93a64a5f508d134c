package androidx.media3.ui;

import android.view.View;

// android.view.View.OnLayoutChangeListener wrapper
public final class OooOO0 implements View.OnLayoutChangeListener {
    public final int OooO0Oo;
    public final Object OooO0o0;

    public OooOO0(Object obj, int i) {
        this.OooO0Oo = i;
        this.OooO0o0 = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int i9 = this.OooO0Oo;
        Object obj = this.OooO0o0;
        // Index 0 forwards the layout change to the layout manager. Every other index casts the
        // target to PlayerControlView, so a mismatched object throws ClassCastException.
        switch (i9) {
            case 0:
                PlayerControlViewLayoutManager.OooOOO0((PlayerControlViewLayoutManager) obj, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
            default:
                PlayerControlView.OooO0O0((PlayerControlView) obj, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
        }
    }
}
