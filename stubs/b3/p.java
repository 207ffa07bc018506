/* Stand-in for a machine-renamed ExoPlayer internal class that the merged callback classes reach; plain, not a player. */
package b3;

public class p {
    public static class a_2 {
        public Listener b;
    }

    public interface Listener {
        void q(c3.g_2 counters);
    }
}
