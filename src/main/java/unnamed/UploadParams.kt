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
