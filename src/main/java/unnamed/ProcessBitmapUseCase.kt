/*
 * Passes the required Bitmap to PictureRepository2.saveBitmap and returns its Outcome; a null
 * bitmap throws IllegalArgumentException.
 */
package unnamed

import android.graphics.Bitmap
import kotlin.coroutines.CoroutineContext

class ProcessBitmapUseCase(
    coroutineContext: CoroutineContext,
    private val processor: PictureRepository2
) : UseCase<Bitmap, Outcome<Unit>>(coroutineContext) {
    override suspend fun process(params: Bitmap?): Outcome<Unit> {
        requireNotNull(params)
        return processor.saveBitmap(params)
    }
}
