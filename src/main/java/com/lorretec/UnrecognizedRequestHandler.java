package com.lorretec;

import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public final class UnrecognizedRequestHandler extends RequestHandler {

    /**
     * Claims every request, so any request that reaches this handler fails in load.
     */
    @Override
    public boolean canHandleRequest(Request data) {
        return true;
    }

    @Override
    public Result load(Request data, int networkPolicy) {
        throw new IllegalStateException("Unrecognized type of request: " + data);
    }
}
