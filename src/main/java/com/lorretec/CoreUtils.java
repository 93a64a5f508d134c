package com.lorretec;

import kotlin.jvm.functions.Function1;

// Small shared helpers for building text
public final class CoreUtils {
    private CoreUtils() {
    }

    /** Appends the element, through transform when there is one. */
    public static void appendElement(StringBuilder sb, Object element, Function1 transform) {
        if (transform != null) {
            // The transform's result must be a CharSequence, or the cast fails.
            sb.append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            // A null element is appended by StringBuilder as the text "null".
            sb.append((CharSequence) element);
        } else if (element instanceof Character) {
            // Characters are appended as a single char rather than through toString.
            sb.append(((Character) element).charValue());
        } else {
            sb.append(element.toString());
        }
    }

    /** Throws CheckFailedException unless value holds. */
    public static void isTrue(boolean value) {
        if (!value) {
            throw new CheckFailedException("Must be true");
        }
    }

    /** Throws CheckFailedException when obj is null. */
    public static void notNull(Object obj) {
        if (obj == null) {
            throw new CheckFailedException("Object must not be null");
        }
    }
}
