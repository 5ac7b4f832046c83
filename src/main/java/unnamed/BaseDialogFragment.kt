package unnamed

import android.content.Context
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment that gets its dependencies injected when it is attached.
 */
abstract class BaseDialogFragment : DialogFragment() {

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, as ViewCacheFragment2 does.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }
}
