/* Stand-in for a machine-renamed Firebase Realtime Database class: a small working replacement that serves the tree from the local JSON file named by the system property "database.file", with no network. */
package f9;

/** A query: a path and its parameters. */
public class k_2 {
    public final String path;

    /**
     * params is dropped, so there is no ordering or limit.
     */
    public k_2(String path, Object params) {
        this.path = path;
    }
}
