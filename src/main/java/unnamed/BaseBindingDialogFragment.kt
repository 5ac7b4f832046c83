/*
 * onCreateView has the subclass create a binding from the inflater alone and wire its views in
 * bindView, then returns the binding's root. The container and the saved state are not handed to
 * the subclass.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog fragment whose view comes from a view binding.
 */
abstract class BaseBindingDialogFragment<B : ViewBinding> : DialogFragment() {

    abstract fun createBinding(inflater: LayoutInflater): B

    abstract fun bindView(binding: B)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createBinding(inflater).also { bindView(it) }.root
}
