package unnamed

import com.mellarel.painterspace.PainterSpace

/**
 * Always false, whatever the instance.
 */
val PainterSpace.isFeatureEnabled: Boolean
    get() = false
