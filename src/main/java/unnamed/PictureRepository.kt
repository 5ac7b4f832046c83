package unnamed

/**
 * The colouring pictures on the server, and the ones unlocked by a rewarded ad.
 */
interface PictureRepository {
    suspend fun loadPictures(categoryId: String, pageIndex: Int?, pageSize: Int?): Result<List<ImageModel>>

    suspend fun loadHomePage(): Result<HomePage>

    fun markRewarded(id: String)

    fun isRewarded(id: String): Boolean

    /**
     * The same as [loadPictures].
     */
    suspend fun getPictures(categoryId: String, pageIndex: Int, pageSize: Int): Result<List<ImageModel>> =
        loadPictures(categoryId, pageIndex, pageSize)

    /**
     * The same as [markRewarded].
     */
    fun setLanguage(id: String) = markRewarded(id)

    /**
     * The same as [isRewarded].
     */
    fun hasFeature(id: String): Boolean = isRewarded(id)
}

typealias LocalStore = PictureRepository

typealias SettingsStore = PictureRepository
