package unnamed

/**
 * Keeps the cached pictures of the subject pages in step with the server.
 */
interface Indexer {
    suspend fun index()
}

/**
 * The subject pages' cached pictures: [index] drops them, so each page loads its pictures again.
 */
class PictureCategoryCache(private val dao: PictureCategoryItemDao) : Indexer {
    override suspend fun index() = dao.deleteAll()
}
