/* Stand-in for a machine-renamed ExoPlayer internal class that the merged callback classes reach; plain, not a player. */
package c3;

public class g_2 {
}
