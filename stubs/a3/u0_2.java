/* Stand-in for a machine-renamed ExoPlayer internal class that the merged callback classes reach; plain, not a player. */
package a3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public class u0_2 {
    public final Listeners f = new Listeners();

    public AnalyticsListener.EventTime K() {
        return null;
    }

    public void P(AnalyticsListener.EventTime eventTime, int eventFlag, Object event) {
    }

    public static class Listeners {
        public void d() {
        }
    }
}
