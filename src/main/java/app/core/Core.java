/*
 * Holds BaseComponent, an empty nested class with no members of its own.
 */
package app.core;

public final class Core {
    /**
     * The base that CoreComponent extends.
     */
    public static class BaseComponent {
    }
}
