/*
 * A bare mutable holder: one public field, null by default, with no locking.
 */
package app.task;

/**
 * Holds the task that is waiting to run; ClearingRunnable clears it.
 */
public class TaskOwner {
    public Object pending;
}
