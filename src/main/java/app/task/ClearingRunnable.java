package app.task;

import work.Task;

public final class ClearingRunnable implements Runnable {
    public final TaskOwner owner;
    public final Runnable task;

    public ClearingRunnable(TaskOwner owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        // Clear the owner's pending reference before running the wrapped task.
        owner.pending = null;
        // If the task throws, the owner's pending reference stays cleared.
        task.run();
    }
}
