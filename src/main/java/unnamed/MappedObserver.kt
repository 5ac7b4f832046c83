package unnamed

/**
 * Presents an observer of B as one of subtype E, converting events with mapper.
 */
abstract class MappedObserver<B : EventContext.EventValue, E : B>(
    observer: EventContext.Observer2<B>,
    private val mapper: (EventContext.EventValue) -> E
) : EventContext.Observer2<E> {

    // A wrapped observer is compared through the observer it was built on
    private val delegate: EventContext.Observer2<*> = if (observer is MappedObserver<*, *>) {
        // Wrapping a wrapper keeps the innermost observer, not the intermediate one.
        observer.delegate
    } else {
        observer
    }

    fun isSameObserver(observer: EventContext.Observer2<*>) =
        observer === this || delegate === observer

    fun map(event: EventContext.EventValue) = mapper(event)
}
