/* Stand-in for a machine-renamed Firebase internal class reached from CallbackForwarder; plain. */
package a9;

import java.util.concurrent.Executor;

public class h_2 {
    public Executor a;
    public Object b;
}
