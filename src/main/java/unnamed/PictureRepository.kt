package unnamed

interface PictureRepository {

    suspend fun loadPictures(categoryId: String, pageIndex: Int?, pageSize: Int?): Result<List<ImageModel>>

    suspend fun getPictures(categoryId: String, pageIndex: Int?, pageSize: Int?): Result<List<RemotePicture>> =
        loadPictures(categoryId, pageIndex, pageSize)

    suspend fun loadHomePage(): Result<HomePage>

    fun markRewarded(id: String)

    fun isRewarded(id: String): Boolean

    /** Whether the picture was unlocked on this device (by a watched ad). */
    fun hasFeature(id: String): Boolean = isRewarded(id)
}

/** The home view model's name for the store of pictures unlocked on this device. */
typealias SettingsStore = PictureRepository
