/* Stand-in for the in-app review service (an app-store service, not rebuilt): plain, no store is asked. */
package w7;

import android.app.Activity;
import android.content.Context;

/** The review manager. */
public class b_2 {
    public a_2 launched;

    public b_2(Context context) {
    }

    /** Requests the review info. */
    public p6.i_2 a() {
        return new p6.i_2(new a_2());
    }

    /** Launches the review flow; nothing is shown. */
    public p6.i_2 b(Activity activity, a_2 info) {
        launched = info;
        return new p6.i_2(null);
    }
}
