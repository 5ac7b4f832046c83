package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

/**
 * An injected dialog fragment whose view comes from a view binding: the subclass makes the binding
 * (under either name) and binds it (under either name); the window is dimmed by [dimAmount] and,
 * when [widthRatio] is above 0, as wide as that share of the screen.
 */
abstract class BindingDialogFragment<B : ViewBinding> : BaseDialogFragment() {

    open val dimAmount: Float = 0.5f

    open fun widthRatio(): Float = 0f

    open fun inflateBinding(inflater: LayoutInflater): B = createBinding(inflater)

    open fun createBinding(inflater: LayoutInflater): B = inflateBinding(inflater)

    open fun bindViews(binding: B) = bindView(binding)

    /** Binds the views; a subclass overrides this or [bindViews]. */
    open fun bindView(binding: B) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding(inflater).also { bindViews(it) }.root

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setDimAmount(dimAmount)
            val ratio = widthRatio()
            if (ratio > 0f) {
                setLayout((resources.displayMetrics.widthPixels * ratio).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            } else {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }
}
