package com.lorretec;

// Unchecked wrapper for an IOException met while writing markup
public final class WriteException extends RuntimeException {
    public WriteException(Throwable cause) {
        super(cause);
    }
}
