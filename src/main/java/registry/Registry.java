package registry;

/**
 * The shared registry that SharedInstances creates once.
 */
public final class Registry {
}
