package com.lorretec;

// A frame that breaks the WebSocket rules, with the close code to answer it with
public final class InvalidFrameException extends Exception {
    /**
     * The WebSocket close status to send back, for example 1002 for a protocol error.
     */
    public final int closeCode;

    public InvalidFrameException(int closeCode, String message) {
        super(message);
        this.closeCode = closeCode;
    }
}
