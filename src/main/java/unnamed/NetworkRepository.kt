/*
 * Fetches creation types and upload parameters from DrawService with a blocking execute() inside
 * suspend functions, maps each response body to domain types and wraps the outcome in Result. Any
 * exception, mapping errors included, is printed and returned as Failure.
 */
package unnamed

import android.content.Context

class NetworkRepository(
    private val context: Context,
    private val api: Retrofit,
    private val listMapper: CreationTypeMapper,
    private val detailMapper: UploadParamMapper
) :
    NetworkDataSource {
    override suspend fun fetchGroups(): Result<List<CreationType>> {
        return try {
            with(api.create(DrawService::class.java).getCreationTypes().execute().body()) {
                Result.Success(EntityMapper.mapList(this, listMapper))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    /**
     * Unlike fetchGroups, failures here pass through toUserError with the context before being
     * returned.
     */
    override suspend fun fetchDetail(creationTypeId: Int): Result<UploadParam> {
        return try {
            with(
                api.create(DrawService::class.java).getUploadToken(creationTypeId).execute().body()
            ) {
                Result.Success(EntityMapper.mapItem(this, detailMapper))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(e.toUserError(context))
        }
    }
}
