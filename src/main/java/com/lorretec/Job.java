package com.lorretec;

import java.util.ArrayList;
import java.util.List;

// A piece of work kept in a coroutine context: it completes once, and not before its children have
public class Job implements CoroutineContext.Element {
    /**
     * Every Job returns this same key from getKey.
     */
    public static final CoroutineContext.Key KEY = new CoroutineContext.Key() {
    };

    /**
     * The shared starting state. Any Incomplete counts as not yet complete, so this object is only
     * a marker.
     */
    private static final Incomplete ACTIVE = new Incomplete() {
    };

    private final List<Job> children = new ArrayList<>();
    private Job parent;
    // An Incomplete until the job completes, then its final state
    private volatile Object state = ACTIVE;
    /**
     * Set while makeCompletingOnce waits for children. proposedState then holds the state to
     * complete with.
     */
    private boolean waitingChildren;
    private Object proposedState;
    // False for a job that does not count as running (created not active)
    private final boolean active;

    public Job() {
        this(true);
    }

    public Job(boolean active) {
        this.active = active;
    }

    @Override
    public CoroutineContext.Key getKey() {
        return KEY;
    }

    /**
     * True while the job was created active and has not completed.
     */
    public boolean isActive() {
        // A job made with active false reports false even before it completes, but it still
        // completes normally.
        return active && state instanceof Incomplete;
    }

    public String getDisplayName() {
        return getClass().getSimpleName();
    }

    public String getCancelMessage() {
        return "Job was cancelled";
    }

    /**
     * Hook for subclasses, for a job that is being cancelled.
     */
    public void notifyCancellation() {
    }

    /**
     * Hook for subclasses, called with the final state once the job completes.
     */
    public void handleStateUpdate(Object state) {
    }

    /**
     * Hook for subclasses, called with the state a resume completed the job with.
     */
    public void afterResume(Object state) {
    }

    /**
     * Makes child a child of this job, so this job completes only after it.
     */
    public void attachChild(Job child) {
        // Same as child.initParentJob(this). The child's lock is taken first, then this job's.
        child.initParentJob(this);
    }

    /**
     * Makes this job a child of parent, so parent completes only after it. A null parent leaves
     * the job on its own.
     */
    public final synchronized void initParentJob(Job parent) {
        // Attaching the same child twice lists it twice, which hasActiveChild does not mind. A
        // child attached after this job completed is never waited for.
        if (parent != null) {
            this.parent = parent;
            parent.addChild(this);
        }
    }

    /**
     * Completes the job with proposedState and returns its final state. While a child is still
     * running, it returns COMPLETING_WAITING_CHILDREN and completes when the last child does. A
     * second call throws.
     */
    public final synchronized Object makeCompletingOnce(Object proposedState) {
        // Rejecting a call while waiting keeps the first proposedState from being replaced.
        if (!(state instanceof Incomplete) || waitingChildren) {
            throw new IllegalStateException("Job " + this + " is already complete or completing");
        }
        if (hasActiveChild()) {
            waitingChildren = true;
            this.proposedState = proposedState;
            return JobStates.COMPLETING_WAITING_CHILDREN;
        }
        return complete(proposedState);
    }

    private synchronized void addChild(Job child) {
        children.add(child);
    }

    private synchronized void childCompleted() {
        // Acts only after makeCompletingOnce has deferred. Otherwise the parent completes later
        // through its own call.
        if (waitingChildren && !hasActiveChild()) {
            waitingChildren = false;
            complete(proposedState);
        }
    }

    private boolean hasActiveChild() {
        for (Job child : children) {
            // Reads the child's volatile state without taking the child's lock.
            if (child.state instanceof Incomplete) {
                return true;
            }
        }
        return false;
    }

    private Object complete(Object proposedState) {
        // An Incomplete proposal is boxed so the stored state no longer counts as Incomplete.
        // Otherwise isActive would stay true and a second makeCompletingOnce would not throw.
        Object finalState = proposedState instanceof Incomplete
                ? new IncompleteStateBox((Incomplete) proposedState)
                : proposedState;
        state = finalState;
        handleStateUpdate(finalState);
        if (parent != null) {
            // This job's lock is still held while the parent's is taken, so locks always go child
            // before parent. A parent completing here may in turn notify its own parent.
            parent.childCompleted();
        }
        return finalState;
    }
}
