package unnamed

/**
 * Subclasses supply id. Equality here is not based on it.
 */
abstract class Identifiable2 {

    abstract val id: Long
}
