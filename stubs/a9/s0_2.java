/* Stand-in for a machine-renamed Firebase Realtime Database class: a small working replacement that serves the tree from the local JSON file named by the system property "database.file", with no network. */
package a9;

/** A value listener's registration. */
public class s0_2 {
    public final v8.n_2 listener;
    public final f9.k_2 spec;

    /**
     * The repo is ignored; nothing goes through it.
     */
    public s0_2(v8.g_2 repo, v8.n_2 listener, f9.k_2 spec) {
        this.listener = listener;
        this.spec = spec;
    }
}
