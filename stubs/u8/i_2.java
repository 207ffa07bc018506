/* Stand-in for a machine-renamed Firebase internal class reached from CallbackForwarder; plain. */
package u8;

public class i_2 implements Runnable {
    public i_2(Object target, int kind, String message) {
    }

    @Override
    public void run() {
    }
}
