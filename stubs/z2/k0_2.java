/* Stand-in for a machine-renamed ExoPlayer internal class that the merged callback classes reach; plain, not a player. */
package z2;

public class k0_2 {
    public w1_2 f;
}
