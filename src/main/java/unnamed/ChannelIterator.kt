/*
 * Iterator contract in which hasNext may suspend before next returns an element.
 */
package unnamed

interface ChannelIterator<out T> {

    operator fun next(): T

    suspend operator fun hasNext(): Boolean
}
