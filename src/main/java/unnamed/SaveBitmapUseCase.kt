/*
 * Saves a bitmap with an optional id and a color through the bitmap repository on the given
 * dispatcher, and returns the repository's result unchanged.
 */
package unnamed

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import kotlin.coroutines.CoroutineContext

class SaveBitmapUseCase(
    ioDispatcher: CoroutineContext,
    private val bitmapRepository: BitmapRepository
) : UseCase<SaveBitmapUseCase.SaveBitmapInput, Result<SavedBitmap>>(ioDispatcher) {

    class SaveBitmapInput(val id: Long?, val bitmap: Bitmap, @ColorInt val color: Int)

    override suspend fun doWork(parameters: SaveBitmapInput?): Result<SavedBitmap> {
        /**
         * Null input throws IllegalArgumentException at once instead of reaching the repository.
         */
        requireNotNull(parameters)
        return bitmapRepository.save(
            id = parameters.id,
            bitmap = parameters.bitmap,
            color = parameters.color
        )
    }

}
