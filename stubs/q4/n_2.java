/* Stand-in for a machine-renamed ExoPlayer internal class that the merged callback classes reach; plain, not a player. */
package q4;

public class n_2 {
    public interface a_2 {
        void a(Object listener);
    }

    public interface b_2 {
        void c(Object listener, i_2 flags);
    }
}
