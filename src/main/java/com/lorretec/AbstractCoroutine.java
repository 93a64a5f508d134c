/*
 * Base coroutine that is both a Job and a Resumable: it builds its context from the parent plus
 * itself and turns a resume result into a job completion. resumeWith is the entry point. It wraps
 * failures, asks the Job machinery to complete once, and passes the outcome to afterResume unless
 * children are still pending.
 */
package com.lorretec;

public abstract class AbstractCoroutine extends Job implements Resumable, TaskScope {
    public final CoroutineContext parentContext;
    public final CoroutineContext context;

    public AbstractCoroutine(CoroutineContext parentContext, boolean z) {
        super(z);
        this.parentContext = parentContext;
        // Adding this coroutine to the parent context means getContext returns a context that
        // contains the coroutine itself, and attachChild works on that combined context.
        this.context = parentContext.plus(this);
    }

    @Override // com.lorretec.Job
    public final void notifyCancellation() {
        onCancellation();
    }

    @Override // com.lorretec.Job
    public final String getDisplayName() {
        return super.getDisplayName();
    }

    @Override // com.lorretec.Job
    public final String getCancelMessage() {
        // The message uses the runtime class, so a subclass named FooCoroutine yields
        // "FooCoroutine was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override // com.lorretec.Resumable
    public final CoroutineContext getContext() {
        return this.context;
    }

    /**
     * Empty hook that notifyCancellation calls; subclasses override it to react to cancellation.
     */
    public void onCancellation() {
    }

    @Override // com.lorretec.Job
    public final void handleStateUpdate(Object obj) {
        if (obj instanceof CompletedExceptionally) {
            Throwable th = ((CompletedExceptionally) obj).cause;
        }
    }

    @Override // com.lorretec.Job
    public final void attachChild(Job jobHandle) {
        ContextUtils.attachChild(this.context, jobHandle);
    }

    @Override // com.lorretec.Job
    public final boolean isActive() {
        return super.isActive();
    }

    @Override // com.lorretec.Resumable
    public final void resumeWith(Object obj) {
        Object state;
        Throwable exception = ResultHelper.exceptionOrNull(obj);
        // A failed result is stored as a CompletedExceptionally
        if (exception != null) {
            state = new CompletedExceptionally(false, exception);
        } else {
            state = obj;
        }
        // makeCompletingOnce decides the final state; when it reports that children are still
        // running, afterResume is skipped here.
        Object result = makeCompletingOnce(state);
        if (result == JobStates.COMPLETING_WAITING_CHILDREN) {
            return;
        }
        afterResume(result);
    }
}
