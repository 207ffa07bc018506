/* Stand-in for a machine-renamed Firebase internal class reached from CallbackForwarder; plain. */
package a9;

public class q0_2 {
    public interface a_2 {
    }
}
