package unnamed

interface PictureRepository {

    suspend fun loadPictures(categoryId: String, pageIndex: Int?, pageSize: Int?): Result<List<ImageModel>>

    suspend fun getPictures(categoryId: String, pageIndex: Int?, pageSize: Int?): Result<List<RemotePicture>> =
        loadPictures(categoryId, pageIndex, pageSize)

    suspend fun loadHomePage(): Result<HomePage>

    fun markRewarded(id: String)

    fun isRewarded(id: String): Boolean
}
