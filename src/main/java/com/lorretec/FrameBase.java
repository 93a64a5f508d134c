package com.lorretec;

import java.nio.ByteBuffer;

// A WebSocket frame: its opcode, whether it is the final frame of a message, and its payload
public abstract class FrameBase {
    public enum Opcode { CONTINUOUS, TEXT, BINARY }

    public final Opcode opcodeType;
    // 1 when this frame ends its message
    public final int fin;
    /**
     * Starts empty rather than null, so a new frame passes validate.
     */
    public ByteBuffer payload = ByteBuffer.allocate(0);

    public FrameBase(Opcode opcode, int fin) {
        this.opcodeType = opcode;
        this.fin = fin;
    }

    /** Checks what every frame must hold: a payload. */
    public void validate() throws InvalidFrameException {
        if (payload == null) {
            // 1002 is the WebSocket protocol-error close code.
            throw new InvalidFrameException(1002, "Frame has no payload");
        }
    }
}
