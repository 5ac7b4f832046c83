package unnamed

abstract class AbstractListMapper<E, T> {
    abstract fun mapItem(item: E): T

    /**
     * Optional; subclasses that only map forward throw UnsupportedOperationException here.
     */
    open fun reverseMap(item: T): E {
        throw UnsupportedOperationException()
    }

    /**
     * The reverse of [mapItem]; by default [reverseMap].
     */
    open fun toJavaItem(info: T): E = reverseMap(info)

    /**
     * Keeps order and size.
     */
    fun mapList(list: List<E>): List<T> {
        return list.map { e ->
            mapItem(e)
        }
    }
}
