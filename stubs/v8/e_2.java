/* Stand-in for a machine-renamed Firebase Realtime Database class: a small working replacement that serves the tree from the local JSON file named by the system property "database.file", with no network. */
package v8;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** A reference: a path in the tree. */
public class e_2 {
    public final g_2 a;
    public final String b;
    public final Object c = null;
    private final List<n_2> listeners = new ArrayList<>();

    public e_2(g_2 database, String path) {
        this.a = database;
        this.b = path;
    }

    /** A child reference. */
    public e_2 d(String child) {
        return new e_2(a, b.isEmpty() ? child : b + "/" + child);
    }

    /** Registers a value listener; the node's value reaches it on the main thread. */
    public void a(a9.s0_2 registration) {
        n_2 listener = registration.listener;
        listeners.add(listener);
        Object value;
        try {
            // Read anew and delivered once per registration; Firebase calls the listener again on
            // each change.
            value = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("database.file", "")).toPath()), "UTF-8"));
            for (String key : registration.spec.path.split("/")) {
                // A missing middle key throws on the next step, giving onCancelled rather than
                // Firebase's null value.
                if (!key.isEmpty()) value = ((JSONObject) value).opt(key);
            }
        } catch (Exception e) {
            value = new RuntimeException(e);
        }
        final Object result = value;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listeners.contains(listener)) return;
            if (result instanceof RuntimeException) listener.onCancelled(new c_2((RuntimeException) result));
            else listener.onDataChange(new b_2(this, result));
        });
    }

    /** Removes a value listener. */
    public void b(n_2 listener) {
        listeners.remove(listener);
    }
}
