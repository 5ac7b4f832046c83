/*
 * Extension helpers that expose a map's entries as a lazy sequence, or copy them into a list of
 * pairs in iteration order.
 */
package unnamed

/**
 * allows sequentially process all key/value pairs from Map.
 */

inline fun <K, V> Map<out K, V>.entrySequence(): Sequence<Map.Entry<K, V>> {
    return entries.asSequence()
}

fun <K, V> Map<out K, V>.toPairList(): List<Pair<K, V>> {
    // Empty and single-entry maps return immutable lists without allocating; larger maps fill an
    // ArrayList presized to the map's size.
    if (size == 0) {
        return emptyList()
    }

    val iterator = entries.iterator()
    if (!iterator.hasNext()) {
        return emptyList()
    }

    val firstItem = iterator.next()
    if (!iterator.hasNext()) {
        return listOf(Pair(firstItem.key, firstItem.value))
    }

    val result = ArrayList<Pair<K, V>>(size)
    result.add(Pair(firstItem.key, firstItem.value))
    do {
        val item = iterator.next()
        result.add(Pair(item.key, item.value))
    } while (iterator.hasNext())
    return result
}
