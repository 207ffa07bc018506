/* Stand-in for a machine-renamed Firebase Realtime Database class: a small working replacement that serves the tree from the local JSON file named by the system property "database.file", with no network. */
package i9;

/** The child index. */
public class i_2 {
    public static final x8.e_2<m_2> d = new x8.e_2<>();
}
