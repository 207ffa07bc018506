/* Stand-in for the in-app review service (an app-store service, not rebuilt): plain, no store is asked. */
package w7;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The review manager. */
public class b_2 {
    public a_2 launched;

    public b_2(Context context) {
    }

    /** Requests the review info. */
    public Task<a_2> a() {
        // Always an already successful task; the real request can fail.
        return Tasks.forResult(new a_2());
    }

    /** Launches the review flow; nothing is shown. */
    public Task<Void> b(Activity activity, a_2 info) {
        launched = info;
        return Tasks.forResult(null);
    }
}
