/* Stand-in for a machine-renamed Firebase Realtime Database class: a small working replacement that serves the tree from the local JSON file named by the system property "database.file", with no network. */
package v8;

/** The database. */
public class g_2 {
    /**
     * One shared instance, bound to no Firebase app.
     */
    private static final g_2 instance = new g_2();

    public static g_2 a() {
        return instance;
    }

    /** The root reference. */
    public e_2 b() {
        return new e_2(this, "");
    }
}
