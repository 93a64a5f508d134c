package com.lorretec;

// Helpers for coroutine contexts
public final class ContextUtils {
    private ContextUtils() {
    }

    /** Makes child a child of the Job in context, if it has one. */
    public static void attachChild(CoroutineContext context, Job child) {
        // A context without a Job passes null to initParentJob.
        child.initParentJob((Job) context.get(Job.KEY));
    }
}
