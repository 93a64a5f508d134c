package com.lorretec;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/** Keeps list-only state (whether the row was clicked) out of the JSON a history record stores. */
public final class ExcludeStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        // Matched by name alone, so a field called hasClicked in any serialized class is skipped
        // too.
        return field.getName().equals("hasClicked");
    }

    @Override
    public boolean shouldSkipClass(Class<?> type) {
        return false;
    }
}
