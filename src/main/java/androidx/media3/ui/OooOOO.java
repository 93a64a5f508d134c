package androidx.media3.ui;

import com.lorretec.ObjectFilter;

// Filter dispatching to a SubtitleViewUtils check
public final class OooOOO implements ObjectFilter {
    public final int OooO0Oo;

    public OooOOO(int i) {
        this.OooO0Oo = i;
    }

    @Override // com.lorretec.ObjectFilter
    public final boolean apply(Object obj) {
        // The index is the only state, so instances built with the same index filter identically.
        switch (this.OooO0Oo) {
            case 0:
                return SubtitleViewUtils.OooO0O0(obj);
            default:
                return SubtitleViewUtils.OooO00o(obj);
        }
    }
}
