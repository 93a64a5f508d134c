package com.lorretec;

import java.io.IOException;

// Unchecked wrapper for an IOException met while writing a JSON element
public final class ElementWriteException extends RuntimeException {
    /**
     * Lets write errors pass through callers that cannot throw IOException. getCause gives the
     * original.
     */
    public ElementWriteException(IOException cause) {
        super(cause);
    }
}
