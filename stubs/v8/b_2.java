/* Stand-in for a machine-renamed Firebase Realtime Database class: a small working replacement that serves the tree from the local JSON file named by the system property "database.file", with no network. */
package v8;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/** A snapshot of a node: its children, its reference and its value. */
public class b_2 {
    public final List<i9.m_2> a = new ArrayList<>();
    public final e_2 b;
    private final Object value;

    public b_2(e_2 reference, Object value) {
        this.b = reference;
        this.value = value;
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                // Children follow the JSONObject's key order, not Firebase's sort by key.
                a.add(new i9.m_2(keys.next()));
            }
        }
    }

    /** A child snapshot. */
    public b_2 a(String child) {
        return new b_2(b.d(child), value instanceof JSONObject ? ((JSONObject) value).opt(child) : null);
    }

    /** The value, null when missing. */
    public Object c() {
        return value;
    }
}
