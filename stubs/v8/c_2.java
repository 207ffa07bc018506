/* Stand-in for a machine-renamed Firebase Realtime Database class: a small working replacement that serves the tree from the local JSON file named by the system property "database.file", with no network. */
package v8;

/** A database error. */
public class c_2 {
    /**
     * Holds the read error; there is no Firebase error code.
     */
    private final RuntimeException exception;

    public c_2(RuntimeException exception) {
        this.exception = exception;
    }

    public RuntimeException b() {
        return exception;
    }
}
