/* Stand-in for a machine-renamed Firebase Realtime Database class: a small working replacement that serves the tree from the local JSON file named by the system property "database.file", with no network. */
package v8;

/** A value listener. */
public interface n_2 {
    void onDataChange(b_2 snapshot);

    void onCancelled(c_2 error);
}
