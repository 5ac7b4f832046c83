/*
 * Factory used when no constructor fits; invoke always returns null.
 */
package unnamed

object NullExceptionFactory : (Throwable) -> Throwable? {
    override fun invoke(e: Throwable): Throwable? {
        return null
    }
}
