package com.lorretec;

/**
 * Orders items by order alone; value never affects comparison.
 */
public final class OrderedItem implements Comparable {
    public final int order;
    public int value;

    public OrderedItem(int i, int i2) {
        this.order = i;
        this.value = i2;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        OrderedItem other = (OrderedItem) obj;
        // The difference is negative when this order is smaller, so order 2 against 5 gives -3 and
        // 2 sorts first.
        return this.order - other.order;
    }
}
