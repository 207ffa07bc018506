/* Stand-in for a machine-renamed ExoPlayer internal class that the merged callback classes reach; plain, not a player. */
package a3;

public class u0_2 {
    public final Listeners f = new Listeners();

    public b_2.a_2 K() {
        return new b_2.a_2();
    }

    public void P(b_2.a_2 eventTime, int eventFlag, Object event) {
    }

    public static class Listeners {
        public void d() {
        }
    }
}
