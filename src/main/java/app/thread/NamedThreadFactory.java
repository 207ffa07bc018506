/*
 * Builds threads through the JVM default factory, wrapping each runnable in a ThreadTask and
 * naming the thread.
 */
package app.thread;

import execution.ThreadTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(final String threadName) {
        this.threadName = threadName;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        final ThreadTask threadTask = new ThreadTask(runnable);
        final Thread thread = delegate.newThread(threadTask);
        // Each thread gets the same fixed name, so names don't distinguish threads from one
        // factory.
        thread.setName(threadName);
        return thread;
    }
}
