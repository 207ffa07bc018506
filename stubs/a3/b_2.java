/* Stand-in for a machine-renamed ExoPlayer internal class that the merged callback classes reach; plain, not a player. */
package a3;

public class b_2 {
    public static class a_2 {
    }
}
