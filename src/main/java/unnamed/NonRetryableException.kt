package unnamed

import java.io.IOException

/**
 * An I/O failure that [requestWithRetry] does not try again.
 */
class NonRetryableException(message: String? = null) : IOException(message)
