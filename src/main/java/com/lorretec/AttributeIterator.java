/*
 * Walks an Attributes set in index order, skipping internal keys, and yields each remaining pair
 * as an AttributeEntry tied to its owner.
 */
package com.lorretec;

import java.util.Iterator;

public final class AttributeIterator implements Iterator {
    /**
     * Current position
     */
    public int i;
    /**
     * The {@link Attributes} that our iterator is iterating
     */
    public final Attributes owner;

    public AttributeIterator(Attributes attributes) {
        this.i = 0;
        this.owner = attributes;
    }

    @Override
    public final boolean hasNext() {
        // internal keys are skipped
        while (i < this.owner.size && Attributes.isInternalKey(this.owner.keys[i])) {
            i++;
        }
        return i < owner.size;
    }

    @Override
    public final Object next() {
        // Relies on hasNext having just moved i past internal keys; calling next without it can
        // return an internal entry.
        AttributeEntry attr = new AttributeEntry(this.owner.keys[i], (String) this.owner.values[i], this.owner);
        i++;
        return attr;
    }

    @Override
    public final void remove() {
        // Steps i back to the entry just returned, so it must follow next; after removal the next
        // entry has shifted into that slot, where i now points.
        owner.removeAt(--i);
    }
}
