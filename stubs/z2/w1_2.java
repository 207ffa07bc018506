/* Stand-in for a machine-renamed ExoPlayer internal class that the merged callback classes reach; plain, not a player. */
package z2;

public class w1_2 {
    public static class b_2 {
        public b_2(q4.i_2 flags) {
        }
    }

    public interface c_2 {
        void onPlayerErrorChanged(Exception error);

        void onEvents(w1_2 player, b_2 events);
    }
}
