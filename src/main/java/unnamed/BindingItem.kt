/*
 * An abstract list item that ties RecyclerAdapter's holder lifecycle to a ViewBinding.
 * createViewHolder inflates the binding with the parent's context and wraps it through
 * createHolder. attach, bind, detach and unbind each run the superclass step first and then pass
 * the holder's binding to a hook that does nothing by default. Subclasses must supply
 * inflateBinding and the type id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBinding

abstract class BindingItem<Binding : ViewBinding> : RecyclerAdapter<ViewBindingHolder<Binding>>(),
    ViewTypeProvider<ViewBindingHolder<Binding>> {
    override fun attach(holder: ViewBindingHolder<Binding>) {
        super.attach(holder)
        onAttach(holder.binding)
    }

    /**
     * Overrides must call super, or both the superclass bind and the onBind hook are skipped.
     */
    @CallSuper
    override fun bind(holder: ViewBindingHolder<Binding>, payloads: List<Any>) {
        super.bind(holder, payloads)
        onBind(holder.binding, payloads)
    }

    override fun detach(holder: ViewBindingHolder<Binding>) {
        super.detach(holder)
        onDetach(holder.binding)
    }

    open fun onAttach(binding: Binding) = Unit

    open fun onBind(binding: Binding, payloads: List<Any>) = Unit

    open fun onDetach(binding: Binding) = Unit

    override fun createViewHolder(parent: ViewGroup) =
        createHolder(inflateBinding(LayoutInflater.from(parent.context), parent))

    open fun createHolder(binding: Binding) = ViewBindingHolder(binding)

    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): Binding

    override fun unbind(holder: ViewBindingHolder<Binding>) {
        super.unbind(holder)
        onUnbind(holder.binding)
    }

    open fun onUnbind(binding: Binding) = Unit

    @get:IdRes
    abstract override val type: Int
}
