package unnamed

/*
 * Mapping calls written on the mapped value rather than on the mapper.
 */

fun <E, T> List<E>.mapList(mapper: AbstractListMapper<E, T>): List<T> = mapper.mapList(this)

fun <E, T> E.mapItem(mapper: AbstractListMapper<E, T>): T = mapper.mapItem(this)

fun <E, T> mapAll(list: List<E>, mapper: AbstractListMapper<E, T>): List<T> = mapper.mapList(list)
