/*
 * An immutable, map-like context keyed by Key, in which a single Element is a context holding only
 * itself. get, fold and minusKey are the primitives; plus builds on fold and minusKey to merge two
 * contexts, with entries from the right side replacing same-keyed entries on the left and a
 * ContinuationInterceptor kept last in the result.
 */
package unnamed

public interface CoroutineContext {

    public interface Key<E : Element>

    public interface Element : CoroutineContext {

        public val key: Key<*>

        public override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        public override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) EmptyContext.EMPTY else this
    }

    public operator fun <E : Element> get(key: Key<E>): E?

    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    public operator fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyContext.EMPTY) this else // fast path -- avoid lambda creation
            context.fold(
                this
            ) {
                acc: CoroutineContext,
                element: Element ->
                var result: CoroutineContext = element
                // Dropping the same-keyed entry first is what lets the right-hand element win.
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyContext.EMPTY) {
                    // make sure interceptor is always last in the context
                    val interceptor = removed.get(
                        ContinuationInterceptor.Key
                    )
                    if (interceptor == null) result = CombinedContext(
                        removed,
                        element
                    ) else {
                        val left = removed.minusKey(
                            ContinuationInterceptor.Key
                        )
                        result = if (left === EmptyContext.EMPTY) CombinedContext(
                            element,
                            interceptor
                        ) else CombinedContext(
                            CombinedContext(left, element),
                            interceptor
                        )
                    }
                }
                result
            }

    public fun minusKey(key: Key<*>): CoroutineContext
}
