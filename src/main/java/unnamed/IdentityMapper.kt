package unnamed

/**
 * Key selector which returns the element itself.
 */
internal object IdentityMapper : (Any?) -> Any? {
    /**
     * Elements serve as their own keys, including null.
     */
    override fun invoke(value: Any?): Any? = value
}
