package androidx.media3.ui;

import java.util.Comparator;

// Comparator<SpanInfo> static comparators (media3 ui)
public final class OooOOO0 implements Comparator {
    public final int OooO0Oo;

    public OooOOO0(int i) {
        this.OooO0Oo = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast before the switch. Sorting anything but SpanInfo throws
        // ClassCastException whatever the index.
        SpannedToHtmlConverter.SpanInfo spanInfo = (SpannedToHtmlConverter.SpanInfo) obj;
        SpannedToHtmlConverter.SpanInfo spanInfo2 = (SpannedToHtmlConverter.SpanInfo) obj2;
        switch (this.OooO0Oo) {
            case 0:
                return SpannedToHtmlConverter.SpanInfo.OooO0O0(spanInfo, spanInfo2);
            default:
                return SpannedToHtmlConverter.SpanInfo.OooO00o(spanInfo, spanInfo2);
        }
    }
}
