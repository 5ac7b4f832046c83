package unnamed

import java.io.IOException

/**
 * An I/O failure that a retry cannot mend, so [requestWithRetry] gives up at once.
 */
class NonRetryableException(message: String? = null, cause: Throwable? = null) :
    IOException(message, cause)
