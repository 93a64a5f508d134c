package com.lorretec;

public final class UnrecognizedRequestHandler extends RequestHandler {

    /**
     * Claims every request, so any request that reaches this handler fails in createResult.
     */
    @Override
    public boolean canHandle(Request data) {
        return true;
    }

    @Override
    public Result createResult(Request data, int networkPolicy) {
        throw new IllegalStateException("Unrecognized type of request: " + data);
    }
}
