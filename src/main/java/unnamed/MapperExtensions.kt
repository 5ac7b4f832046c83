package unnamed

/*
 * Mapping calls written on the mapped value rather than on the mapper.
 */

fun <E, T> List<E>.mapList(mapper: AbstractListMapper<E, T>): List<T> = mapper.mapList(this)

fun <E, T> E.mapItem(mapper: AbstractListMapper<E, T>): T = mapper.mapItem(this)

fun <E, T> mapAll(list: List<E>, mapper: AbstractListMapper<E, T>): List<T> = mapper.mapList(list)

/**
 * Maps between server data and the app's models.
 */
object EntityMapper {
    fun <E, T> toModel(data: E, mapper: AbstractListMapper<E, T>): T = mapper.mapItem(data)

    fun <E, T> toData(model: T, mapper: AbstractListMapper<E, T>): E = mapper.toJavaItem(model)

    /**
     * A server body mapped with [mapper]; a missing body throws IllegalArgumentException, which
     * the repositories turn into a failure.
     */
    fun <E, T> mapList(list: List<E>?, mapper: AbstractListMapper<E, T>): List<T> =
        mapper.mapList(requireNotNull(list))

    fun <E, T> mapItem(item: E?, mapper: AbstractListMapper<E, T>): T =
        mapper.mapItem(requireNotNull(item))
}

typealias Mapper<E, T> = AbstractListMapper<E, T>
