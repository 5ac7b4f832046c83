package unnamed

/** [EntityMapper] under the name the topic data source uses. */
typealias ListMapping = EntityMapper

fun <E, T> List<E>?.mapEntity(mapper: AbstractListMapper<E, T>): List<T> =
    EntityMapper.mapList(this, mapper)

fun <E, T> E.convert(mapper: AbstractListMapper<E, T>): T = EntityMapper.mapItem(this, mapper)
