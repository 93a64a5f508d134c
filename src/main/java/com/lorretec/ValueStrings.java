package com.lorretec;

import java.util.Arrays;

// Turns a value into the text shown for it in logs; arrays show their elements
public final class ValueStrings {

    private ValueStrings() {
    }

    public static String toDisplayString(Object value) {
        if (value != null && value.getClass().isArray()) {
            String text = Arrays.deepToString(new Object[] { value });
            return text.substring(1, text.length() - 1);
        }
        return String.valueOf(value);
    }
}
