package com.lorretec;

import kotlin.Result;

// Reads results passed to Resumable.resumeWith, where a failure is a kotlin.Result.Failure
public final class ResultHelper {
    private ResultHelper() {
    }

    /** The exception of a failed result, or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
