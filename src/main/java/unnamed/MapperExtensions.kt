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
}

typealias Mapper<E, T> = AbstractListMapper<E, T>
