package com.lorretec;

// Markers a Job answers with instead of its final state
public enum JobStates {
    /**
     * Returned by makeCompletingOnce while children still run; completion comes later.
     */
    COMPLETING_WAITING_CHILDREN
}
