package unnamed

import java.io.IOException

/**
 * An input/output failure that trying again would not mend.
 */
open class NonRetryableException(message: String? = null) : IOException(message)
