/* Stand-in for a machine-renamed ExoPlayer internal class that the merged callback classes reach; plain, not a player. */
package r4;

public class r {
    public static class a_2 {
        public Listener b;
    }

    public interface Listener {
        void d(String name);
    }
}
