/* Stand-in for a machine-renamed ExoPlayer internal class that the merged callback classes reach; plain, not a player. */
package q4;

public class d0_2 {
    public static int a;
}
