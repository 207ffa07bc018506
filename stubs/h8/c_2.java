/* Stand-in for a machine-renamed Play services failure listener; plain. */
package h8;

public interface c_2 {
    void onFailure(Exception e);
}
