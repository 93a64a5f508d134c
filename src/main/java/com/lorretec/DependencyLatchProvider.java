/*
 * Supplies a CountDownLatch whose count is the number of dependencies of its StartupTask, so the
 * latch opens after one countdown per dependency; a null list gives a count of zero.
 */
package com.lorretec;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DependencyLatchProvider extends Lambda implements Function0 {
    final StartupTask owner;

    public DependencyLatchProvider(StartupTask task) {
        super(0);
        owner = task;
    }

    @Override
    public final CountDownLatch invoke() {
        List dependencies = owner.dependencies();
        return new CountDownLatch(dependencies != null ? dependencies.size() : 0);
    }
}
