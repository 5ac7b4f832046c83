/*
 * A use case that first runs the dispatcher provider's execute step, then passes the gallery type
 * and image URL to the API's updateProfile and returns that result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class UploadGalleryWork(
    coroutineContext: CoroutineContext,
    val executor: PainterApi,
    val uploader: CoroutineDispatcherProvider
) : UseCase<UploadGalleryWork.Params, Result<Unit>>(coroutineContext) {
    /**
     * Equality and hashing over both fields make two parameter sets with the same type and URL
     * compare equal.
     */
    class Params(val galleryType: Int, val imageUrl: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (galleryType != other.galleryType) return false
            if (imageUrl != other.imageUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = galleryType
            result = 31 * result + imageUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(galleryType=$galleryType, imageUrl=$imageUrl)"
        }
    }

    override suspend fun create(params: Params?): Result<Unit> {
        // A null params throws IllegalArgumentException before any call is made.
        requireNotNull(params)
        uploader.execute()
        return executor.updateProfile(params.galleryType, params.imageUrl)
    }
}
