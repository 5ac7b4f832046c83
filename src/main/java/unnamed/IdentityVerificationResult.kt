package unnamed

/**
 * The outcome of a real-name check.
 */
class IdentityVerificationResult(private val isMinor: Boolean) {

    /** Whether the checked person is under age. */
    fun isTeenager(): Boolean = isMinor
}
