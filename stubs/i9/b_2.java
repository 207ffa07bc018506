/* Stand-in for a machine-renamed Firebase Realtime Database class: a small working replacement that serves the tree from the local JSON file named by the system property "database.file", with no network. */
package i9;

/** A child key. */
public class b_2 {
    public final String a;

    public b_2(String key) {
        this.a = key;
    }
}
