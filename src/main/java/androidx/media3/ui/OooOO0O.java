package androidx.media3.ui;

import android.view.View;

// View.OnClickListener dispatching to PlayerControlViewLayoutManager
public final class OooOO0O implements View.OnClickListener {
    public final int OooO0Oo;
    public final PlayerControlViewLayoutManager OooO0o0;

    public OooOO0O(PlayerControlViewLayoutManager manager, int i) {
        this.OooO0Oo = i;
        this.OooO0o0 = manager;
    }

    @Override
    public final void onClick(View view) {
        // Every index reaches OooO0o with the same manager and view.
        switch (this.OooO0Oo) {
            case 0:
                PlayerControlViewLayoutManager.OooO0o(this.OooO0o0, view);
                return;
            default:
                PlayerControlViewLayoutManager.OooO0o(this.OooO0o0, view);
                return;
        }
    }
}
