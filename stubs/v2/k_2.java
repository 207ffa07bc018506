/* Stand-in for a machine-renamed ExoPlayer internal class that the merged callback classes reach; plain, not a player. */
package v2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public class k_2 {
    public k_2(AnalyticsListener.EventTime eventTime, int kind) {
    }
}
