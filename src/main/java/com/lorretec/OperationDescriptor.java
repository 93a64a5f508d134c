package com.lorretec;

// An operation on an object that one or more threads may carry out
public abstract class OperationDescriptor {
    /** Carries the operation out on obj and returns its outcome. */
    public abstract Object perform(Object obj);
}
