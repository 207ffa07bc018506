/* Stand-in for a machine-renamed Firebase Realtime Database class: a small working replacement that serves the tree from the local JSON file named by the system property "database.file", with no network. */
package i9;

/** A child: its key. */
public class m_2 {
    public final b_2 a;

    public m_2(String key) {
        this.a = new b_2(key);
    }
}
