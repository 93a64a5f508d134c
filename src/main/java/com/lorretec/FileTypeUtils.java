package com.lorretec;

// Shared helpers for files and exceptions
public final class FileTypeUtils {
    /** What ConsensusDecider holds until a decision is made. */
    public static final MarkerSymbol NO_DECISION = new MarkerSymbol("NO_DECISION");

    private FileTypeUtils() {
    }

    /** Adds exception to cause's suppressed list, unless both are the same. */
    public static void addSuppressed(Throwable cause, Throwable exception) {
        if (cause != exception) {
            cause.addSuppressed(exception);
        }
    }
}
