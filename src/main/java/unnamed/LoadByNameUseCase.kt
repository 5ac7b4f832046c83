/*
 * Fetches a local picture's info by name; a null name throws IllegalArgumentException, and a
 * successful result may still hold null.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * 通过图片名字获取图片信息
 */
class LoadByNameUseCase(
    context: CoroutineContext,
    private val repository: PictureRepository2
) : UseCase<String?, Result<LocalPictureEntity?>>(context) {

    override suspend fun run(name: String?): Result<LocalPictureEntity?> {
        return repository.getPictureInfo(requireNotNull(name))
    }
}
