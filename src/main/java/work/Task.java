package work;

/**
 * A unit of work that ClearingRunnable runs.
 */
public interface Task extends Runnable {
}
