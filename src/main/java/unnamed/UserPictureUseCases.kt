package unnamed

import android.graphics.Bitmap
import kotlin.coroutines.CoroutineContext

/**
 * Loads the bitmap of a picture coloured on this device (its working file, else its sketch).
 */
class LoadLocalPictureUseCase(
    context: CoroutineContext,
    private val repository: PictureRepository2,
) : UseCase<String, Result<Bitmap?>>(context) {
    override suspend fun execute(params: String?): Result<Bitmap?> =
        repository.getLocalBitmap(requireNotNull(params))
}

/**
 * Starts a local picture over: its colouring is removed, its sketch stays.
 */
class RedrawUseCase(
    context: CoroutineContext,
    private val repository: PictureRepository2,
) : UseCase<String, Result<Unit>>(context) {
    override suspend fun execute(params: String?): Result<Unit> =
        repository.deleteFile(requireNotNull(params))
}

/**
 * Deletes a local picture with all its files.
 */
class DeleteUseCase(
    context: CoroutineContext,
    private val repository: PictureRepository2,
) : UseCase<String, Result<Unit>>(context) {
    override suspend fun execute(params: String?): Result<Unit> =
        repository.deletePicture(requireNotNull(params))
}

/** Runs a use case that takes no parameter and gives its result. */
suspend fun <T> UseCase<Unit, T>.invokeAndGet(): T = invoke(Unit)

/**
 * The same as [BaseViewModel.runUseCase] with the block named [useCase].
 */
suspend fun <T, R : Result<T>> BaseViewModel.runUseCase(
    useCase: suspend () -> R,
    onSuccess: (suspend (T) -> Unit)? = null,
    onFailure: (suspend (Throwable) -> Unit)? = null,
) = runUseCase(block = useCase, onSuccess = onSuccess, onFailure = onFailure, onFinally = null)

/** The picture of a drawing, as the save screen shows it. */
suspend fun DrawRepository.loadBitmap(id: Long): Result<Bitmap> = loadShowcase(id)
