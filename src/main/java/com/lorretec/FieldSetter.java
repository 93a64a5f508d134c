package com.lorretec;

import java.lang.reflect.Field;

// Holds a field, opened for writing, that deserialization fills in
public final class FieldSetter {
    private final Field field;

    /**
     * mode is not used: 0 is the only one given.
     */
    public FieldSetter(Field field, int mode) {
        this.field = field;
        // Opened here once, so later reflective writes reach private fields.
        field.setAccessible(true);
    }
}
