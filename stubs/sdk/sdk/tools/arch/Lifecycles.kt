package sdk.tools.arch

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/*
 * Stand-in for the `sdk.tools.arch` helper library, which is not served here: the one helper the
 * code calls.
 */

/**
 * Runs [block] now if this lifecycle is resumed, else the next time it reaches RESUMED; a
 * lifecycle that is destroyed first never runs it.
 */
fun Lifecycle.runWhenResumed(block: () -> Unit) {
    if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        block()
        return
    }
    if (currentState == Lifecycle.State.DESTROYED) return
    addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            removeObserver(this)
            block()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            removeObserver(this)
        }
    })
}
