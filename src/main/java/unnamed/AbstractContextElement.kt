/*
 * Base coroutine context element that takes its key through the constructor.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public abstract class AbstractContextElement(
    public override val key: CoroutineContext.Key<*>
) : CoroutineContext.Element
