/*
 * Use case that synchronously loads a paged list of photos from the PainterApi for one gallery
 * type.
 */
package unnamed

class GalleryFetcher(
    private val repository: PainterApi
) : UseCase<GalleryFetcher.Params, PagedEntity<Photo>>() {

    data class Params(
        val coroutineScope: CoroutineScopeLike,
        val galleryType: Int
    )

    override fun runSync(params: Params?): PagedEntity<Photo> {
        /**
         * Params are required; a null value throws IllegalArgumentException before the repository
         * is called.
         */
        requireNotNull(params)
        return repository.loadPictures(params.coroutineScope, params.galleryType)
    }
}
