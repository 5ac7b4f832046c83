/*
 * Saves and restores thread state around coroutine code. updateThreadContext returns a marker when
 * the context holds no ThreadContextElement, the lone element's own saved value when it holds one,
 * and a ThreadState built over every such element when it holds several. restoreThreadContext
 * takes that return value and undoes the matching case.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal const val ZERO = 0

internal val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

internal val countThreadContextElements = { count: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        // Folding elements A, B, C gives 0, then A itself, then 2, then 3; a non-Int count stands
        // for one element seen.
        val c = count as? Int ?: 1
        if (c == ZERO) element else c + 1
    } else {
       count
    }
}

internal fun threadContextElements(context: CoroutineContext): Any? =
    context.fold(ZERO, countThreadContextElements)

internal val findOne = { found: ThreadContextElement<*>?, element: CoroutineContext.Element ->
    found
        ?: if (element is ThreadContextElement<*>) element else null
}

internal val updateState = { state: ThreadState, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        state.append(element, element.updateThreadContext(state.context))
    }
    state
}

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null argument is used in place of this fold's result.
    val oldState = oldState ?: threadContextElements(context)
    if (oldState === ZERO) return noThreadElements
    return when (oldState) {
        is Int -> context.fold(ThreadState(context, oldState), updateState)
        else -> (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === noThreadElements -> return
        oldState is ThreadState -> oldState.restore(context)
        else -> {
            val element = context.fold(null, findOne)
            (element as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
        }
    }
}
