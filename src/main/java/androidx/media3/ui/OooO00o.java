package androidx.media3.ui;

import android.view.View;

// Android View.OnClickListener wrapper
public final class OooO00o implements View.OnClickListener {
    public final int OooO0Oo;
    public final Object OooO0o0;

    /**
     * The object must be the type the index dispatches to in onClick, or the cast there throws
     * ClassCastException.
     */
    public OooO00o(Object obj, int i) {
        this.OooO0Oo = i;
        this.OooO0o0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index 0 targets the audio track adapter and 1 the setting view holder. Any other value
        // goes to the text track adapter.
        switch (this.OooO0Oo) {
            case 0:
                PlayerControlView.AudioTrackSelectionAdapter.OooO0O0((PlayerControlView.AudioTrackSelectionAdapter) this.OooO0o0, view);
                return;
            case 1:
                PlayerControlView.SettingViewHolder.OooO00o((PlayerControlView.SettingViewHolder) this.OooO0o0, view);
                return;
            default:
                PlayerControlView.TextTrackSelectionAdapter.OooO0O0((PlayerControlView.TextTrackSelectionAdapter) this.OooO0o0, view);
                return;
        }
    }
}
