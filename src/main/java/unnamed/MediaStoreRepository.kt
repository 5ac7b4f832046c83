/*
 * Loads device images from MediaStore into in-memory lists of photos and albums and serves copies
 * of them as Result values. Each getter calls loadMediaResult when the cache it needs is empty.
 * That call runs loadMedia and turns any thrown exception into a Result.Failure, or returns null
 * so the getter falls through to the cached list. loadMedia builds everything in local lists first
 * and clears and refills the shared lists only at the end, so a query that throws leaves the
 * previous cache untouched.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.MediaStore
import com.mellarel.painterspace.data.R

class MediaStoreRepository(
    val context: Context
) : MediaRepository {

    /**
     * Filled only by loadMedia; after a load, the first album is always the all-images entry with
     * bucket id -1.
     */
    val albums = mutableListOf<Album>()
    val photos = mutableListOf<Photo>()

    override suspend fun getPhotos(): Result<List<Photo>> {
        if (photos.isEmpty()) {
            loadMediaResult()?.let { return it }
        }
        return Result.Success(photos.toList())
    }

    override suspend fun getAlbums(): Result<List<Album>> {
        if (albums.isEmpty()) {
            loadMediaResult()?.let { return it }
        }
        return Result.Success(albums.toList())
    }

    override suspend fun getPhotosByBucket(bucketId: Long): Result<List<Photo>> {
        // Because the -1 album is always added, an empty photos list with a non-empty albums list
        // means no image matched, and every such call queries again.
        if (albums.isEmpty() || photos.isEmpty()) {
            loadMediaResult()?.let { return it }
        }
        // Bucket id -1 stands for all photos.
        return if (bucketId == -1L) {
            Result.Success(photos.toList())
        } else {
            val selected = photos.filter { it.bucketId == bucketId }
            Result.Success(selected.toList())
        }
    }

    @SuppressLint("InlinedApi")
    fun loadMedia() {

        val buckets = mutableListOf<Bucket>()
        val mediaPhotos = mutableListOf<Photo>()

        val projection = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        )
        // Matches any of the three MIME types, and the sort order returns the newest images first.
        val selection =
            "mime_type = ? or\nmime_type = ? or\nmime_type = ? "
        val selectionArgs = arrayOf("image/jpeg", "image/jpg", "image/png")
        context.contentResolver.query(MediaUris.images(
            ), projection, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { c ->
            c.moveToPosition(-1)
            while (c.moveToNext()) {
                try {
                    val photoId =
                        c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID))
                    val bucketId =
                        c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID))
                    val photo = Photo(photoId, bucketId)
                    // The first photo seen for a bucket becomes its cover, which with newest-first
                    // order is its newest image.
                    val bucket = buckets.find { it.bucketId == bucketId }
                    if (bucket == null) {
                        val index =
                            c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                        // A null display name creates no bucket, so later photos of that bucket
                        // retry this branch; the photo still counts toward all images but joins no
                        // album.
                        if (!c.isNull(index)) {
                            c.getString(index)?.let {
                                buckets.add(Bucket(bucketId, it, 1, photo))
                            }
                        }
                    } else {
                        bucket.count++
                    }
                    mediaPhotos.add(photo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // For example, three photos in buckets A and B give albums [-1 (count 3, cover the newest
        // photo), A, B]; with no images, the -1 album has count 0 and a null cover.
        buckets.add(
            0,
            Bucket(
                -1L,
                context.getString(R.string.media_all_images),
                mediaPhotos.size,
                mediaPhotos.firstOrNull()
            )
        )

        clear()
        albums.addAll(buckets.map { Album(it.bucketId, it.bucketName, it.count, it.cover) })
        photos.addAll(mediaPhotos)
    }

    fun clear() {
        photos.clear()
        albums.clear()
    }

    fun loadMediaResult(): Result.Failure? {
        return try {
            loadMedia()
            null
        } catch (e: SecurityException) {
            Result.Failure(SecurityException(context.getString(R.string.media_permission_denied)))
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    class Bucket(
        val bucketId: Long,
        val bucketName: String,
        var count: Int,
        val cover: Photo?
    )
}
