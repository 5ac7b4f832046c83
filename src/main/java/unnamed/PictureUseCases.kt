package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The picture repository the colouring screen loads pictures from.
 */
typealias MaterialRepository2 = PictureRepository2

/**
 * Saves the colouring progress of a picture: working.png, and working/N.png for a layered one.
 */
class SaveLocalPictureUseCase(
    context: CoroutineContext,
    private val repository: PictureRepository2
) : UseCase<SaveLocalPictureUseCase.SaveParams, Unit>(context) {

    data class SaveParams(val pictureId: String, val background: Background)

    override suspend fun run(params: SaveParams?) {
        requireNotNull(params)
        repository.updateItem(params.pictureId, params.background)
    }
}

/**
 * Deletes the colouring progress of a picture, so it starts again from the sketch.
 */
class DataSource(
    context: CoroutineContext,
    private val repository: PictureRepository2
) : UseCase<String, Result<Unit>>(context) {
    override suspend fun run(params: String?): Result<Unit> = repository.deleteFile(requireNotNull(params))
}
