package com.lorretec;

import java.util.Collection;

// Formats a collection item, showing the collection itself as "(this Collection)"
public final class CollectionItemFormatter extends FunctionBase implements Function1 {
    final Collection $this_joinToString;

    public CollectionItemFormatter(Collection collection) {
        super(1);
        this.$this_joinToString = collection;
    }

    @Override // com.lorretec.UnaryFunction
    public final CharSequence invoke(Object obj) {
        // Identity comparison stops a collection that contains itself from recursing while being
        // joined.
        return obj == this.$this_joinToString ? "(this Collection)" : String.valueOf(obj);
    }
}
