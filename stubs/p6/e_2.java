/* Stand-in for a machine-renamed Play services tasks class; plain: a task that has already succeeded. */
package p6;

public interface e_2 {
    void b(Object result);
}
