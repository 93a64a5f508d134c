package androidx.media3.datasource;

import com.lorretec.Predicate;

// The app's element test for ClickThrottle.filteredSet (not media3's); a Predicate so it can be ANDed
public interface OooO00o extends Predicate {
}
