package unnamed

/**
 * Maps server bodies with an [AbstractListMapper]; a missing body throws
 * IllegalArgumentException, which the repositories turn into a failure.
 */
object EntityMapper {

    fun <E, T> mapList(list: List<E>?, mapper: AbstractListMapper<E, T>): List<T> =
        mapper.mapList(requireNotNull(list))

    fun <E, T> mapItem(item: E?, mapper: AbstractListMapper<E, T>): T =
        mapper.mapItem(requireNotNull(item))
}

typealias ListMapping = EntityMapper

fun <E, T> List<E>?.mapEntity(mapper: AbstractListMapper<E, T>): List<T> =
    EntityMapper.mapList(this, mapper)

fun <E, T> E.convert(mapper: AbstractListMapper<E, T>): T = EntityMapper.mapItem(this, mapper)
