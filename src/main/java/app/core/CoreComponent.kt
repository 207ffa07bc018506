/*
 * Declares an open subclass of Core.BaseComponent that adds no members.
 */
package app.core

/**
 * Marked open so other classes can extend it, since Kotlin classes are final by default.
 */
open class CoreComponent : Core.BaseComponent()
