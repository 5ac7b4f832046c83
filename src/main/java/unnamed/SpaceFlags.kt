/*
 * The extension flag is always false, and SpaceFlags simply returns it.
 */
package unnamed

import com.mellarel.painterspace.PainterSpace

val PainterSpace.isFeatureEnabled: Boolean
    get() = false

object SpaceFlags {
    fun isFeatureEnabled(painterSpace: PainterSpace): Boolean = painterSpace.isFeatureEnabled
}
