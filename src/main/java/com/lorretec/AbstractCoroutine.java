package com.lorretec;

public abstract class AbstractCoroutine extends JobBase implements Resumable, TaskScope {
    public final TaskContext parentContext;
    public final TaskContext context;

    public AbstractCoroutine(TaskContext parentContext, boolean z) {
        super(z);
        this.parentContext = parentContext;
        // The coroutine's own context is the parent's context with this job added.
        this.context = parentContext.plus(this);
    }

    @Override // com.lorretec.JobBase
    public final void notifyCancellation() {
        onCancellation();
    }

    @Override // com.lorretec.JobBase
    public final String getDisplayName() {
        boolean z = DebugConfig.DEBUG;
        return super.getDisplayName();
    }

    /**
     * The message uses the runtime class's simple name, so a subclass Foo gives "Foo was
     * cancelled".
     */
    @Override // com.lorretec.JobBase
    public final String getCancelMessage() {
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override // com.lorretec.Resumable
    public final TaskContext getContext() {
        return this.context;
    }

    /**
     * This is a hook for subclasses, called from notifyCancellation. It is empty by default.
     */
    public void onCancellation() {
    }

    @Override // com.lorretec.JobBase
    public final void handleStateUpdate(Object obj) {
        if (obj instanceof FailedState) {
            Throwable th = ((FailedState) obj).cause;
        }
    }

    @Override // com.lorretec.JobBase
    public final void attachChild(JobHandle jobHandle) {
        // Children are attached through this coroutine's own context, not through parentContext.
        ContextUtils.attachChild(this.context, jobHandle);
    }

    @Override // com.lorretec.JobBase
    public final boolean isActive() {
        return super.isActive();
    }

    @Override // com.lorretec.Resumable
    public final void resumeWith(Object obj) {
        Object state;
        Throwable exception = ResultHelper.exceptionOrNull_impl(obj);
        // A failed result is stored as a FailedState
        if (exception != null) {
            state = new FailedState(false, exception);
        } else {
            state = obj;
        }
        // When completion must wait, afterResume is skipped here. Otherwise it receives the final
        // state.
        Object result = tryComplete(state);
        if (result == JobStates.COMPLETING_WAITING) {
            return;
        }
        afterResume(result);
    }
}
