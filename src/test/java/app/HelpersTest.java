/*
 * Unit tests for two threading helpers. They check that NamedThreadFactory's threads carry the
 * given name and run the runnable, and that ClearingRunnable nulls the owner's pending slot before
 * the body runs and leaves it null when the body throws.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import app.task.ClearingRunnable;
import app.task.TaskOwner;
import app.thread.NamedThreadFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HelpersTest {

    @Test
    public void namedThreadFactoryNamesItsThreadsAndRunsTheRunnable() throws Exception {
        List<String> ran = new ArrayList<>();
        Thread thread = new NamedThreadFactory("player").newThread(() -> ran.add(Thread.currentThread().getName()));
        thread.start();
        // join waits until the runnable has finished and makes its list write visible here before
        // the check.
        thread.join();
        assertEquals(List.of("player"), ran);
    }

    @Test
    public void clearingRunnableClearsThePendingTaskBeforeRunningAndWhenItThrows() {
        TaskOwner owner = new TaskOwner();
        List<Object> seen = new ArrayList<>();
        owner.pending = "task";
        new ClearingRunnable(owner, () -> seen.add(owner.pending)).run();
        assertEquals(1, seen.size());
        assertNull(seen.get(0));

        owner.pending = "task";
        try {
            new ClearingRunnable(owner, () -> {
                throw new IllegalStateException("failed");
            }).run();
            // Reached only if the exception did not propagate.
            fail();
        } catch (IllegalStateException expected) {
            assertNull(owner.pending);
        }
    }
}
