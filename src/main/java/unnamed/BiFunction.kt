package unnamed

/**
 * A function of two parameters.
 */
fun interface BiFunction<P1, P2, out R> : SuspendFunction<R> {
    /**
     * As a fun interface, it takes a lambda, e.g. BiFunction { a, b -> a == b }.
     */
    operator fun invoke(t1: P1, t2: P2): R
}
