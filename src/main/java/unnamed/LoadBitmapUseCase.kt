/*
 * Loads a bitmap by id from the repository; a null id makes requireNotNull throw
 * IllegalArgumentException before any load.
 */
package unnamed

import android.graphics.Bitmap
import kotlin.coroutines.CoroutineContext

/**
 * 载入图片的用例
 */
class LoadBitmapUseCase(
    context: CoroutineContext,
    private val repository: BitmapRepository,
) : UseCase<Long?, Result<Bitmap>>(context) {

    override suspend fun run(id: Long?): Result<Bitmap> {
        return repository.loadBitmap(requireNotNull(id))
    }
}
