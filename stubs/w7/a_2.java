/* Stand-in for the in-app review service (an app-store service, not rebuilt): plain, no store is asked. */
package w7;

/** The review info. */
public class a_2 {
}
