package unnamed

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Fragment whose members are injected in onAttach, before super.onAttach.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    /** Drops the views a subclass has looked up and kept. */
    open fun clearFindViewByIdCache() = Unit
}
