/*
 * Wraps one Runnable and runs it on the calling thread with nothing added; a null runnable fails
 * only when run is called.
 */
package execution;

/**
 * The runnable that NamedThreadFactory hands to its delegate; it runs the wrapped runnable.
 */
public final class ThreadTask implements Runnable {
    public final Runnable runnable;

    public ThreadTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
