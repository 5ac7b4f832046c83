/*
 * Fragment that holds views in a map keyed by int. The map is cleared in onDestroyView, so no
 * cached view outlives the destroyed view hierarchy.
 */
package unnamed

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class ViewCacheFragment(@LayoutRes contentLayoutId: Int = 0) :
    Fragment(contentLayoutId) {

    val viewCache = mutableMapOf<Int, View>()

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
