/* Stand-in for a machine-renamed ExoPlayer internal class that the merged callback classes reach; plain, not a player. */
package z2;

import com.google.android.exoplayer2.Player;

public class k0_2 {
    public Player f;
}
