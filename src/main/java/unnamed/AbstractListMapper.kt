package unnamed

abstract class AbstractListMapper<E, T> {
    open fun mapItem(item: E): T = toEntity(item)

    /**
     * The same as [mapItem]; a mapper overrides one of the two.
     */
    open fun toEntity(item: E): T = map(item)

    /**
     * The same as [mapItem] under a third name some mappers override.
     */
    open fun map(data: E): T = throw UnsupportedOperationException()

    /**
     * Optional; subclasses that only map forward throw UnsupportedOperationException here.
     */
    open fun reverseMap(item: T): E {
        return fromEntity(item)
    }

    /**
     * The same as [reverseMap]; a mapper overrides one of the two.
     */
    open fun fromEntity(entity: T): E = throw UnsupportedOperationException()

    /**
     * Maps [list] with another mapper.
     */
    fun <A, B> mapAll(list: List<A>, mapper: AbstractListMapper<A, B>): List<B> = mapper.mapList(list)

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
