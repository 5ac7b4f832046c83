/*
 * Fragment base that injects dependencies through FragmentInjector before the parent's onAttach
 * runs. Its clearViewCache empties only its own viewCache2 map, and it runs that clear after the
 * parent's onDestroyView.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes

/**
 * 在[ViewCacheFragment]的基础上，于onAttach时注入依赖
 */
abstract class ViewCacheFragment2(@LayoutRes layoutRes: Int = 0) : ViewCacheFragment(layoutRes) {

    // 控件缓存容器
    @JvmField
    val viewCache2: MutableMap<Int, View> = mutableMapOf()

    override fun onAttach(context: Context ) {
        // 须在super.onAttach之前注入
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun clearViewCache() {
        viewCache2.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView ()
        clearViewCache()
    }
}
