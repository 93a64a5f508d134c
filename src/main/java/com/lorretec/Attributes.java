/*
 * Stores attributes as parallel key and value arrays filled up to size, keeping insertion order
 * and growing on demand. put replaces the value of an exact-case match or appends, while add
 * always appends, so add can create duplicate keys. Keys longer than one character that start with
 * '/' are internal: writeTo and the iterator skip them, but lookups, equals and hashCode still
 * count them. toString renders through writeTo with the settings of a fresh empty HtmlDocument and
 * a pooled builder.
 */
package com.lorretec;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public final class Attributes implements Iterable, Cloneable {
    /**
     * Count of used slots; slots from size onward are null or spare room.
     */
    public int size = 0;

    public String[] keys = new String[3];
    public Object[] values = new Object[3];

    public Attributes() {}

    /**
     * Takes the value first and the key second.
     */
    public final void add(Object obj, String str) {
        this.ensureCapacity(this.size + 1); // 检查容量

        this.keys[this.size] = str;
        this.values[this.size] = obj;
        this.size++;
    }

    /**
     * 确保至少有给定数量的条目
     * @param size 所需的最小容量
     */
    public final void ensureCapacity(int size) {
        // The requested capacity may not be below the current count.
        CoreUtils.isTrue(size >= this.size);
        int currentCapacity = this.keys.length;
        if (currentCapacity >= size) {
            return;
        }
        // Below three slots the arrays jump to three; otherwise they double the current count,
        // raised to the request if still short. E.g. size 3 in three slots with a request of 4
        // gives six slots.
        int newCapacity = currentCapacity >= 3
                ? this.size * 2
                : 3;
        if (size > newCapacity) {
            newCapacity = size;
        }
        this.keys = Arrays.copyOf(this.keys, newCapacity);
        this.values = Arrays.copyOf(this.values, newCapacity);
    }

    @Override
    public final Attributes clone() {
        Attributes clone;
        // super.clone shares the arrays, so they are replaced by copies trimmed to size; the
        // clone's next add grows them again.
        try {
            clone = (Attributes) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        clone.size = this.size;
        clone.keys = Arrays.copyOf(this.keys, this.size);
        clone.values = Arrays.copyOf(this.values, this.size);
        return clone;
    }

    public final String getValue(String str) {
        int i = indexOfKey(str);
        // A missing key and a null value both give "", so getValue cannot tell them apart.
        return i == -1 || this.values[i] == null ? "" : (String) this.values[i];
    }

    public final void writeTo(Appendable appendable, WriteSettings settings) throws IOException {
        int i = this.size;
        for(int i2 = 0; i2 < i; ++i2) {
            if (!isInternalKey(this.keys[i2])) {
                // Keys that validKey rejects for the output syntax come back null and are left
                // out; each written attribute is preceded by a space.
                String key = AttributeEntry.validKey(this.keys[i2], settings.syntax);
                if (key != null) {
                    AttributeEntry.writeAttribute(key, (String) this.values[i2], appendable.append(' '), settings);
                }
            }
        }
    }

    public final String getValueIgnoreCase(String str) {
        int i = indexOfKeyIgnoreCase(str);
        return i == -1 || this.values[i] == null ? "" : (String) this.values[i];
    }

    public final int indexOfKey(String str) {
        CoreUtils.notNull(str);
        for (int i = 0; i < this.size; i++) {
            if (str.equals(this.keys[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Get the index of a key in this Attributes set, ignoring case.
     *
     * @param str key
     * @return index, or -1 if not found
     */
    public final int indexOfKeyIgnoreCase(String str) {
        CoreUtils.notNull(str);
        for (int i = 0; i < this.size; i++) {
            if (str.equalsIgnoreCase(this.keys[i])) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isInternalKey(String str) {
        // "/" alone is not internal, while "/id" is.
        return str != null && str.length() > 1 && str.charAt(0) == '/';
    }

    public final void put(String str, String str2) {
        CoreUtils.notNull(str);
        int indexOfKey = indexOfKey(str);
        if (indexOfKey != -1) {
            this.values[indexOfKey] = str2;
        } else {
            // add takes the value first, hence the swapped order.
            add(str2, str);
        }
    }

    public final void putAttribute(AttributeEntry attribute) {
        String str = attribute.value;
        // A null value is stored as "", and the entry's parent is set to this set only after it is
        // stored.
        if (str == null) {
            str = "";
        }
        put(attribute.key, str);
        attribute.parent = this;
    }

    /**
     * Remove the attribute at the given index.
     * @param i index of the attribute to remove
     */
    public final void removeAt(int i) {
        if (i >= this.size) {
            throw new CheckFailedException("Must be false");
        }
        // Counts the entries after i; e.g. size 5 and i 1 shift three entries left by one, then
        // the last slot is nulled so no stale reference remains.
        int i2 = (this.size - i) - 1;
        if (i2 > 0) {
            String[] strArr = this.keys;
            int i3 = i + 1;
            System.arraycopy(strArr, i3, strArr, i, i2);
            Object[] objArr = this.values;
            System.arraycopy(objArr, i3, objArr, i, i2);
        }
        int i4 = this.size - 1;
        this.size = i4;
        this.keys[i4] = null;
        this.values[i4] = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Attributes.class != obj.getClass()) {
            return false;
        }
        Attributes attributes = (Attributes) obj;
        // Equal counts plus each key found in the other set make key order irrelevant; each key is
        // matched to the first index holding it.
        if (this.size != attributes.size) {
            return false;
        }
        for (int i = 0; i < this.size; i++) {
            int i2 = attributes.indexOfKey(this.keys[i]);
            if (i2 == -1) {
                return false;
            }
            Object obj2 = this.values[i];
            Object obj3 = attributes.values[i2];
            if (obj2 == null) {
                if (obj3 != null) {
                    return false;
                }
            } else if (!obj2.equals(obj3)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Sums over the pairs alone, so sets that equals finds equal (any order, any spare room) hash alike.
        int hashCode = this.size;
        for (int i = 0; i < this.size; i++) {
            hashCode += this.keys[i].hashCode() ^ Objects.hashCode(this.values[i]);
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        // releaseBuilder returns the text and hands the builder back to the pool.
        StringBuilder builder = StringBuilderPool.borrowBuilder();
        try {
            writeTo(builder, new HtmlDocument("").settings);
        } catch (IOException e) {
            throw new WriteException(e);
        }
        return StringBuilderPool.releaseBuilder(builder);
    }

    @Override
    public final Iterator iterator() {
        // Each call starts a new iterator at index 0.
        return new AttributeIterator(this);
    }
}
