package unnamed

/**
 * Maps a server body with [mapper]; a missing body throws IllegalArgumentException, which the
 * repositories turn into a failure.
 */
fun <E, T> EntityMapper.mapList(list: List<E>?, mapper: AbstractListMapper<E, T>): List<T> =
    mapper.mapList(requireNotNull(list))

/** Maps one server body with [mapper]; a missing body throws IllegalArgumentException. */
fun <E, T> EntityMapper.mapItem(item: E?, mapper: AbstractListMapper<E, T>): T =
    mapper.mapItem(requireNotNull(item))
