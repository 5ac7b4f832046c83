/*
 * Exposes a list with the same size whose get reads the backing list at reverseIndex(index).
 */
package unnamed

internal open class ListWrapper<T>(private val list: List<T>) : AbstractList<T>() {
    override val size: Int
        get() = list.size

    override fun get(index: Int): T =
        list[reverseIndex(index)]
}
