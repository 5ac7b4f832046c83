package unnamed

/**
 * Compares the extracted key by using its [kotlin.Any.equals] method.
 */
object EqualsComparer : BiFunction<Any?, Any?, Boolean> {
    /**
     * The == check is null-safe: two nulls are equal, and null never equals a value.
     */
    override fun invoke(t1: Any?, t2: Any?) = t1 == t2
}
