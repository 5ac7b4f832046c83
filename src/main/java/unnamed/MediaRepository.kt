package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The device's images and albums.
 */
interface MediaRepository {

    suspend fun getPhotos(): Result<List<Photo>>

    suspend fun getAlbums(): Result<List<Album>>

    suspend fun getPhotosByBucket(bucketId: Long): Result<List<Photo>>

    suspend fun loadCategories(): Result<List<ImageCategoryEntity>> = getAlbums()
}

/**
 * All images of the device, newest first.
 */
class ImageRepository(
    context: CoroutineContext,
    private val repository: MediaRepository
) : UseCase<Unit, Result<List<Photo>>>(context) {

    override suspend fun load(params: Unit?): Result<List<Photo>> = repository.getPhotos()
}

/**
 * The images of one album; album -1 is all images.
 */
class FetchCategoryImagesUseCase(
    context: CoroutineContext,
    private val repository: MediaRepository
) : UseCase<Long, Result<List<Photo>>>(context) {

    override suspend fun load(params: Long?): Result<List<Photo>> =
        repository.getPhotosByBucket(requireNotNull(params))
}
