package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

class TopicRepositoryImpl(
    private val context: Context,
    private val injector: Retrofit,
    private val dataSource: TopicItemDao,
    private val topicCache: TopicMapper,
    private val uiMapper: EntityConverter,
    private val mapper: NewestEntityMapper
) : PaymentRepository {

    /**
     * Built on first use and shared by the suspend calls; the paging observers below create their
     * own instance each time.
     */
    private val apiLazy by lazy { injector.create(ApiServices.TopicApi::class.java) }

    /**
     * Sends [data] for the topic [id] to the server.
     */
    override suspend fun uploadTopicWork(
        id: Long,
        data: String
    ): Result<Unit> {
        return try {
            // An HTTP error status is thrown as HttpException and yields Failure too.
            apiLazy.uploadTopicWork(id.toString(), data).execute()
                .also { if (!it.isSuccessful) throw HttpException(it) }
            Result.Success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(e.toUserError(context))
        }
    }

    /**
     * Loads the topic [id] from the server and maps it.
     */
    override suspend fun fetchTopic(id: Long): Result<TopicItem> {
        return try {
            // Unlike the other calls, the raw exception is returned rather than a user-facing
            // error, and nothing is printed.
            requestWithRetry { Result.Success(apiLazy.getTopic(id).convert(topicCache)) }
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Loads the image at [url] and stores it as a JPEG in the external cache for sharing.
     */
    override suspend fun downloadFile(url: String): Result<File> {
        return try {
            // get() blocks the calling thread until Glide has loaded the bitmap or failed.
            val value =
                Glide.with(context).asBitmap()
                    .load(url)
                    .submit()
                    .get()
            val imageDirectory =
                context.externalCacheDir.ensureDirectory()
            val file =
                File(imageDirectory, "share_image.jpg").ensureFileExists()
            file.outputStream().use {
                // JPEG quality 70 on the 0–100 scale.
                value.compress(Bitmap.CompressFormat.JPEG, 70, it)
            }
            Result.Success(file)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(e.toUserError(context))
        }
    }

    /**
     * Likes the item on the server, then marks it as liked in the local cache.
     */
    override suspend fun likeTopicWork(id: Long): Result<Unit> {
        return try {
            // The server call comes first, so the local like flag changes only if it succeeded.
            apiLazy.likeTopicWorks(id.toString()).execute()
                .also { if (!it.isSuccessful) throw HttpException(it) }
            dataSource.updateLike(id, true)
            Result.Success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(e.toUserError(context))
        }
    }

    override fun observeTopicWorks(
        scope: CoroutineScope,
        id: Long,
        type: Int
    ): PagedEntity<TopicItemEntity> {
        val mutable = MutableLiveData<Throwable>()
        // Type 1 pages trending items and type 2 pages newest items; any other value throws
        // IllegalArgumentException.
        val factory = when (type) {
            1 -> dataSource.selectTrending().map { it.map(uiMapper) }
            2 -> dataSource.selectNewest().map { it.map(mapper) }
            else -> throw IllegalArgumentException()
        }
        // The first load and each later page request 20 items.
        val config =
            PagedList.Config.Builder().setInitialLoadSizeHint(20)
                .setPageSize(20).build()
        val data = LivePagedListBuilder(factory, config)
            .setBoundaryCallback(
                TopicItemBoundaryCheck(
                    scope,
                    injector.create(ApiServices.TopicApi::class.java),
                    id, type, dataSource
                ) {
                    // postValue lets the boundary callback report errors from any thread.
                    mutable.postValue(it.toUserError(context))
                }
            ).build()
        return PagedEntity(data, mutable)
    }

    /**
     * Deletes the item on the server, then removes it from both local lists.
     */
    override suspend fun deleteTopicWork(id: Long): Result<Unit> {
        return try {
            // The local rows are removed only after the server call succeeds. Both lists are
            // cleared because the id may appear in either one.
            apiLazy.deleteTopicWork(id.toString()).execute()
                .also { if (!it.isSuccessful) throw HttpException(it) }
            dataSource.deleteTrending(id)
            dataSource.deleteNewest(id)
            Result.Success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(e.toUserError(context))
        }
    }

    /**
     * Unlikes the item on the server, then marks it as not liked in the local cache.
     */
    override suspend fun unlikeTopicWork(id: Long): Result<Unit> {
        return try {
            apiLazy.unlikeTopicWorks(id.toString()).execute()
                .also { if (!it.isSuccessful) throw HttpException(it) }
            dataSource.updateLike(id, false)
            Result.Success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(e.toUserError(context))
        }
    }

    /**
     * Clears only the local trending and newest lists; nothing is sent to the server.
     */
    override suspend fun clearTopicWorks() {
        dataSource.clearTrending()
        dataSource.clearNewest()
    }


    /**
     * Pages topics from the server; load errors are posted to the returned error LiveData.
     */
    override fun observeTopics(scope: CoroutineScope): PagedEntity<TopicItem> {
        val liveData = MutableLiveData<Throwable>()
        return PagedEntity(
            LivePagedListBuilder(
                object : DataSource.Factory<Int, TopicItem>() {
                    // Paging calls create() again after each invalidation, so every generation
                    // gets a fresh data source reporting to the same error LiveData.
                    override fun create(): DataSource<Int, TopicItem> {
                        return TopicDataSource(
                            scope,
                            injector.create(ApiServices.TopicApi::class.java),
                            topicCache
                        ) {
                            liveData.postValue(it.toUserError(context))
                        }
                    }
                },
                PagedList.Config.Builder().setInitialLoadSizeHint(20)
                    .setPageSize(20).build()
            ).build(),
            liveData
        )
    }
}
