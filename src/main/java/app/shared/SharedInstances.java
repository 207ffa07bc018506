/*
 * Holds one Registry, created at class load and shared through a static field.
 */
package app.shared;

import registry.Registry;

public final class SharedInstances {
    public static final Registry instance = new Registry();
}
