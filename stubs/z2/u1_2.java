/* Stand-in for a machine-renamed ExoPlayer internal class that the merged callback classes reach; plain, not a player. */
package z2;

public class u1_2 {
    public Exception f;
}
