package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Downloads a picture's zip and unpacks it into the app's storage, ready to colour.
 */
class ItemUseCase(
    context: CoroutineContext,
    private val repository: PictureRepository2
) : UseCase<RemotePicture, Result<LocalPictureEntity>>(context) {
    override suspend fun run(params: RemotePicture?): Result<LocalPictureEntity> =
        repository.fetchRemotePicture(requireNotNull(params))
}

/**
 * What the colouring screen is opened with: the id of the picture's folder in the app's storage.
 */
fun RemotePicture.editorInput(): String = id
