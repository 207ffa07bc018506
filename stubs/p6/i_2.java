/* Stand-in for a machine-renamed Play services tasks class; plain: a task that has already succeeded. */
package p6;

public class i_2 {
    public final Object result;

    public i_2(Object result) {
        this.result = result;
    }

    /** Adds a success listener; the task has succeeded, so it is called at once. */
    public i_2 c(e_2 listener) {
        listener.b(result);
        return this;
    }
}
