/*
 * Adapts a two-argument action into a callback for a single view. Invoking the handler, calling
 * dispatch or calling attachView each pass the handler itself and the view to onAction, so the
 * action can reach dismissAction.
 */
package unnamed

import android.view.View

class ViewActionHandler(private val onAction: (ViewActionHandler, View) -> Unit)
    : (View) -> Unit {

    /**
     * Until setCallback replaces it, calling dismissAction throws IllegalStateException.
     */
    var dismissAction: () -> Unit = DefaultDismissAction

    fun dispatch(view: View) {
        onAction.invoke(this, view)
    }

    override fun invoke(view: View) {
        dispatch(view)
    }

    /**
     * Sets what [dismissAction] does.
     */
    fun setCallback(callback: () -> Unit) {
        dismissAction = callback
    }

    /**
     * Hands the bound view to the action.
     */
    fun attachView(view: View) {
        dispatch(view)
    }

    object DefaultDismissAction : () -> Unit {
        override fun invoke() {
            throw IllegalStateException(
                "Dismiss popup action has not been initialized. " +
                    "Make sure that you invoke dismissPopup function only after the popup has been shown."
            )
        }
    }
}
