package unnamed

object CollectionUtils {
    /**
     * The first element, or null for an empty list.
     */
    fun <T> first(list: List<T>): T? = list.firstOrNull()
}
