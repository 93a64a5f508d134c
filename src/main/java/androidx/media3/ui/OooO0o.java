package androidx.media3.ui;

// Runnable dispatching to a PlayerControlViewLayoutManager callback
public final class OooO0o implements Runnable {
    public final int OooO0Oo;
    public final PlayerControlViewLayoutManager OooO0o0;

    /**
     * One Runnable class serves several posted callbacks. They are told apart only by the index.
     */
    public OooO0o(PlayerControlViewLayoutManager manager, int i) {
        this.OooO0Oo = i;
        this.OooO0o0 = manager;
    }

    @Override
    public final void run() {
        int i = this.OooO0Oo;
        PlayerControlViewLayoutManager manager = this.OooO0o0;
        // Indices 0 to 5 each call a different static hook on the manager. Any other value falls
        // through to OooO0O0 and is not rejected.
        switch (i) {
            case 0:
                PlayerControlViewLayoutManager.OooO0OO(manager);
                return;
            case 1:
                PlayerControlViewLayoutManager.OooO0Oo(manager);
                return;
            case 2:
                PlayerControlViewLayoutManager.OooO00o(manager);
                return;
            case 3:
                PlayerControlViewLayoutManager.OooO(manager);
                return;
            case 4:
                PlayerControlViewLayoutManager.OooOO0o(manager);
                return;
            case 5:
                PlayerControlViewLayoutManager.OooO0oO(manager);
                return;
            default:
                PlayerControlViewLayoutManager.OooO0O0(manager);
                return;
        }
    }
}
