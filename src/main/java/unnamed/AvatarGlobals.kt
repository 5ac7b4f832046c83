/*
 * Process-wide flags and exclusive layer pairs, which AvatarViewModel reads once when it is built.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

object AvatarGlobals {
    val loadingFlag = AtomicBoolean(false)
    val refreshingFlag = AtomicBoolean(false)
    var enabled: Boolean? = true
        private set
    var exclusivePairs: Set<Pair<Long, Long>>? = null
}
