/* Stand-in for a machine-renamed ExoPlayer internal class that the merged callback classes reach; plain, not a player. */
package v2;

public class k_2 {
    public k_2(a3.b_2.a_2 eventTime, int kind) {
    }
}
