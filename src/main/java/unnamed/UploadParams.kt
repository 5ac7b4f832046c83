package unnamed

import com.mellarel.painterspace.data.datas.UploadParamData
import com.mellarel.painterspace.domain.usecases.account.UploadParamEntity
import kotlin.coroutines.CoroutineContext

/** Where an upload goes (a path prefix) and the token that allows it. */
typealias UploadParam = UploadParamEntity

class UploadParamMapper : AbstractListMapper<UploadParamData, UploadParamEntity>() {

    override fun mapItem(item: UploadParamData): UploadParamEntity =
        UploadParamEntity(path = item.path, token = item.uploadToken)
}

/**
 * The upload path and token for an upload of the given type (2 gallery work, 3 topic work).
 */
class UploadParamUseCase(
    context: CoroutineContext,
    private val repository: NetworkDataSource,
    private val dispatcher: CoroutineDispatcherProvider
) : UseCase<Int, Result<UploadParam>>(context) {

    override suspend fun load(params: Int?): Result<UploadParam> {
        dispatcher()
        return repository.fetchDetail(requireNotNull(params))
    }
}

/**
 * The creation types and the upload parameters from the server.
 */
interface NetworkDataSource {

    suspend fun fetchGroups(): Result<List<CreationType>>

    suspend fun fetchDetail(creationTypeId: Int): Result<UploadParam>
}

/** A kind of creation the creation tab offers. */
data class CreationType(
    val id: String,
    val name: String,
    val preview: String,
    val jumpType: Int,
    val jumpContent: String
)
