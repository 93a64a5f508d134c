package com.lorretec;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Formats a collection item, showing the collection itself as "(this Collection)"
public final class CollectionItemFormatter extends Lambda implements Function1 {
    final Collection $this_joinToString;

    public CollectionItemFormatter(Collection collection) {
        super(1);
        this.$this_joinToString = collection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final CharSequence invoke(Object obj) {
        // Identity comparison stops a collection that contains itself from recursing while being
        // joined.
        return obj == this.$this_joinToString ? "(this Collection)" : String.valueOf(obj);
    }
}
