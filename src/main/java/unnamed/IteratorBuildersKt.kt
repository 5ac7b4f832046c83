/*
 * Builds an iterator driven by a suspending block. The iterator is both the block's receiver and
 * its completion, so values the block yields feed the iterator and the block's end finishes
 * iteration.
 */
package unnamed

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

public fun <T> iterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    iterator.setNextStep(block.createCoroutineUnintercepted(receiver = iterator, completion = iterator))
    return iterator
}

/**
 * Each call to [Sequence.iterator] starts the block anew.
 */
public fun <T> sequence(block: suspend SequenceScope<T>.() -> Unit): Sequence<T> = object : Sequence<T> {
    override fun iterator(): Iterator<T> = unnamed.iterator(block)
}
