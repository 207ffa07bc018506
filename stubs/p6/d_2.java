/* Stand-in for a machine-renamed Play services tasks class; plain: a task that has already succeeded. */
package p6;

public interface d_2 {
    void d(i_2 task);
}
