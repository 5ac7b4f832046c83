/*
 * Suspend contract for picture storage: fetching remote items and pictures, saving and loading
 * bitmaps, and reading, updating and deleting local pictures. All members except
 * getAllLocalPictures and updateItem wrap their outcome in Result.
 */
package unnamed

import android.graphics.Bitmap

interface PictureRepository2 {
    suspend fun fetchRemoteItem(id: String?): Result<Background>

    suspend fun saveBitmap(bitmap: Bitmap): Result<Unit>

    suspend fun getPictureInfo(path: String): Result<LocalPictureEntity?>

    suspend fun fetchRemotePicture(picture: RemotePicture): Result<LocalPictureEntity>

    suspend fun getAllLocalPictures(): List<LocalPictureEntity>

    suspend fun deletePicture(path: String): Result<Unit>

    suspend fun updateItem(path: String, item: Background)

    suspend fun deleteFile(path: String): Result<Unit>

    suspend fun getLocalBitmap(path: String): Result<Bitmap?>
}
