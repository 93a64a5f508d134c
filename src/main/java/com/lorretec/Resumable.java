package com.lorretec;

// Something suspended that is resumed once with a result: a value, or a kotlin.Result.Failure
public interface Resumable {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
