package com.lorretec;

// Thrown when an argument check fails
public final class CheckFailedException extends IllegalArgumentException {
    /**
     * Being an IllegalArgumentException, it is unchecked and is caught by handlers of that type.
     */
    public CheckFailedException(String message) {
        super(message);
    }
}
