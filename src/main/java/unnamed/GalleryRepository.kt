/*
 * Serves the community gallery: a paged list of works for each gallery type, uploading a work, and
 * the upload page. Paging runs through a DataSource.Factory whose sources report failures into an
 * error LiveData that all of them share. The two suspend calls wrap their requests in try/catch
 * and return a Result, and thrown errors are turned into user-facing ones by toUserError.
 * GalleryMapper and UploaderMapper turn server bodies into Photo and UploadEntity.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.mellarel.painterspace.data.datas.GalleryPictureData
import com.mellarel.painterspace.data.datas.UploadData

/**
 * The community gallery: its works page by page, uploads of new works and the upload page.
 */
interface PainterApi {

    /**
     * Returns at once; pages load as the list is observed, and a failure on any page arrives on
     * the entity's error LiveData, not as a return value.
     */
    fun loadPictures(coroutineScope: CoroutineScopeLike, galleryType: Int): PagedEntity<Photo>

    suspend fun updateProfile(galleryType: Int, imageUrl: String): Result<Unit>

    suspend fun getUploadInfo(): Result<UploadEntity>
}

class GalleryRepository(
    private val context: Context,
    private val retrofit: Retrofit,
    private val mapper: GalleryMapper,
    private val uploaderMapper: UploaderMapper
) : PainterApi {

    interface GalleryService : DrawService.GalleryService

    /**
     * Created on first use by whichever method runs first, then reused by all later calls.
     */
    private val service by lazy { retrofit.create(GalleryService::class.java) }

    override fun loadPictures(coroutineScope: CoroutineScopeLike, galleryType: Int): PagedEntity<Photo> {
        // One error LiveData is shared by every data source the factory creates, so a source made
        // after an invalidation still reports to the same observer.
        val error = MutableLiveData<Throwable>()
        val factory = object : DataSource.Factory<Int, Photo>() {
            override fun create(): DataSource<Int, Photo> =
                GalleryDataSource(coroutineScope, galleryType, service, mapper) {
                    // postValue lets the failure callback publish from any thread.
                    error.postValue(it.toUserError(context))
                }
        }
        // The initial hint is set to the page size, so the first load asks for 20 works rather
        // than the larger default of three pages; each later page also asks for 20.
        val config = PagedList.Config.Builder().setInitialLoadSizeHint(20).setPageSize(20).build()
        return PagedEntity(LivePagedListBuilder(factory, config).build(), error)
    }

    override suspend fun updateProfile(galleryType: Int, imageUrl: String): Result<Unit> {
        return try {
            // Only the response status decides the result: a non-success status becomes the
            // generic error text, and the body is not read.
            if (service.uploadGalleryWork(galleryType, imageUrl).execute().isSuccessful) Result.Success(Unit)
            else Result.Failure(context.getString(com.mellarel.painterspace.R.string.error_generic))
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception thrown by the request becomes a Failure carrying the error as
            // toUserError reports it, so callers never see a throw.
            Result.Failure(e.toUserError(context))
        }
    }

    override suspend fun getUploadInfo(): Result<UploadEntity> {
        return try {
            // A missing body makes mapItem throw IllegalArgumentException, which the catch below
            // turns into a Failure like any other request error.
            Result.Success(EntityMapper.mapItem(service.getContributeInfo().execute().body(), uploaderMapper))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(e.toUserError(context))
        }
    }
}

/**
 * Maps a gallery work; template type 2 is drawn from layers, any other from one sketch.
 */
class GalleryMapper : AbstractListMapper<GalleryPictureData, Photo>() {

    /**
     * Both the preview and the layers zip address are carried for every work, whichever render
     * mode is picked.
     */
    override fun mapItem(item: GalleryPictureData): Photo = Photo(
        id = item.galleryWorksId.toLong(),
        imagePath = item.image,
        renderMode = if (item.templateType == 2) RenderMode.LAYER else RenderMode.PURE,
        path = item.previewUrl,
        layerPath = item.zipUrl,
        likeNum = item.likeNum,
        nickname = item.nickname,
        headImg = item.headImg
    )
}

/**
 * Maps the upload page: its banners and the upload limit.
 */
class UploaderMapper : AbstractListMapper<UploadData, UploadEntity>() {

    override fun mapItem(item: UploadData): UploadEntity = UploadEntity(
        banners = item.bannerList.map {
            // Only isOkUpload equal to 1 allows uploading; 0 or any other value gives canUpload
            // false.
            UploadBannerEntity(
                id = it.bannerId,
                name = it.name,
                imageUrl = it.preview,
                galleryType = it.galleryType,
                canUpload = it.isOkUpload == 1
            )
        },
        limit = item.uploadLimit
    )
}

/**
 * Another name for UploadGalleryWork.
 */
typealias GalleryUploadUseCase = UploadGalleryWork
