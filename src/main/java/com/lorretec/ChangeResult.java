package com.lorretec;

/** One outcome of the automatic change of source: code 1 with a reason ("emptyData", "noData"), else code 0 with a ChangeResData step and its toast. */
public final class ChangeResult {
    public final int code;
    /**
     * Holds a ChangeResData step only when code is 0.
     */
    public final Object data;
    public final String message;

    public ChangeResult(int code, Object data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }
}
