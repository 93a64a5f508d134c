package com.lorretec;

// Formats a collection item, showing the collection itself as "(this Collection)"
public final class CollectionItemFormatter extends FunctionBase implements UnaryFunction {
    final BaseCollection $this_joinToString;

    public CollectionItemFormatter(BaseCollection collection) {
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
