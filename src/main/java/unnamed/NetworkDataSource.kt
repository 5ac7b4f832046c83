package unnamed

/**
 * The creation hub's modules (endpoint draw/module) and upload tokens (endpoint upload/token).
 */
interface NetworkDataSource {
    suspend fun fetchGroups(): Result<List<CreationType>>

    suspend fun fetchDetail(creationTypeId: Int): Result<UploadParam>
}
