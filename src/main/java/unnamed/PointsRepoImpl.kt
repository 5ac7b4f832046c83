/*
 * Claims and reads points bonuses through a lazily created network API, and pages the unlockable
 * pictures and avatar frames through the local dao. Each paged list runs the same way: a
 * RemoteMediator fetches pages from the API into the dao, the Pager reads rows back from the dao's
 * paging source, and a wrapping Flow maps every data row to an entity. SharedPreferences is the
 * state shared across calls: it holds the JSON of the last daily bonus and one has-more flag per
 * list, which the mediators write and invalidateCache removes together with the stored rows.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.map
import com.mellarel.painterspace.data.datas.DailyBonusData
import com.mellarel.painterspace.data.datas.PointsAvatarFrameData
import com.mellarel.painterspace.data.datas.PointsPictureData
import com.mellarel.painterspace.data.db.PainterSpaceDatabase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Retrofit

/**
 * Holds the JSON of the last fetched DailyBonusData. Only getDailyBonus with cache set writes it,
 * getCachedDailyBonus reads it, and clearDailyBonusCache removes it.
 */
private const val PREF_DAILY_BONUS_CACHE = "daily_bonus_cache"
/**
 * The mediators rewrite these two flags after every fetch, and a missing flag is read as true.
 */
private const val PREF_HAS_MORE_PICTURES = "has_more_points_pictures"
private const val PREF_HAS_MORE_AVATAR_FRAMES = "has_more_points_avatar_frames"

/**
 * Opting in to the experimental paging API here means any code using this class has to opt in as
 * well.
 */
@ExperimentalPagingApi
class PointsRepoImpl(
    retrofit: Retrofit,
    database: PainterSpaceDatabase,
    private val preferences: SharedPreferences,
    private val dailyBonusMapper: DailyBonusMapper,
    private val pictureMapper: PictureMapper,
    private val avatarFrameMapper: PointsAvatarFrameMapper,
) : PointsRepo {

    /**
     * Created on first use, so retrofit.create runs once and not while the repo is being built.
     */
    private val api by lazy {
        retrofit.create(PointsApi::class.java)
    }

    private val dao by lazy {
        database.drawDao()
    }

    /**
     * Sends the id as cumulativeId and leaves the other claimBonus arguments at their defaults, so
     * one endpoint serves both this and the double claim.
     */
    override suspend fun requestCumulativeBonus(item: DailyBonusItem) = try {
        requestWithRetry {
            api.claimBonus(
                cumulativeId = item.id.toString(),
            )
        }
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(e)
    }

    /**
     * Uses the same claimBonus endpoint as the cumulative claim, but passes the id as id together
     * with times = 1.
     */
    override suspend fun requestDoubleBonus(item: DailyBonusItem) = try {
        requestWithRetry {
            api.claimBonus(
                id = item.id.toString(),
                times = 1,
            )
        }
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(e)
    }

    override suspend fun requestDailyBonus(item: DailyBonusItem) = try {
        requestWithRetry {
            api.dailyBonus(item.id.toString())
        }
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(e)
    }

    /**
     * The cache is written only after the fetch succeeds, so a failed fetch keeps the previous
     * cached JSON.
     */
    override suspend fun getDailyBonus(cache: Boolean) = try {
        val data = requestWithRetry {
            api.getDailyBonus()
        }
        if (cache) {
            preferences.edit {
                putString(
                    PREF_DAILY_BONUS_CACHE,
                    Moshi.Builder().build().adapter(DailyBonusData::class.java).toJson(data)
                )
            }
        }
        // Mapping runs after the cache write, so a mapping exception returns Failure even though
        // the new JSON is already stored.
        Result.Success(EntityMapper.map(data, dailyBonusMapper))
    } catch (e: Exception) {
        Result.Failure(e)
    }

    override suspend fun getCachedDailyBonus(): DailyBonusEntity? {
        // A missing key returns null before any JSON is parsed.
        val json = preferences.getString(PREF_DAILY_BONUS_CACHE, null) ?: return null
        try {
            return Moshi.Builder().build().adapter(DailyBonusData::class.java).fromJson(json)
                ?.let {
                    EntityMapper.map(it, dailyBonusMapper)
                }
        } catch (e: Exception) {
            return null
        }
    }

    override suspend fun clearDailyBonusCache() {
        preferences.edit {
            remove(PREF_DAILY_BONUS_CACHE)
        }
    }

    /**
     * The dao paging source is the only thing the UI reads, and the mediator fills its table; with
     * pageSize 12, the library's default initialLoadSize is 36.
     */
    override fun getPicturePagingData(): Flow<PagingData<PointsPictureEntity>> {
        return Pager(
            config = PagingConfig(
                pageSize = 12,
            ),
            remoteMediator = PictureRemoteMediator(
                repo = this,
            ),
        ) {
            // Pager calls this factory each time it needs a new PagingSource, such as after the
            // table changes.
            dao.getPicturesPagingSource()
        }.flow.let { PictureFlowMapper(it, this) }
    }

    override suspend fun unlockPicture(entity: PointsPictureEntity): Result<Unit> {
        try {
            requestWithRetry {
                // The server unlock comes first, so a rejected request never marks the local row
                // as unlocked.
                api.unlock(entity.storeId)
            }
        } catch (e: Exception) {
            return Result.Failure(e)
        }
        // Only the remote call is guarded; a local failure propagates to the caller.
        dao.unlockPicture(entity.picture.id.toLong())
        return Result.Success(Unit)
    }

    /**
     * Removing each flag along with its rows makes the next append fetch from page 1 again and not
     * stop at a stale false.
     */
    override suspend fun invalidateCache() {
        dao.deleteAllPictures()
        preferences.edit {
            remove(PREF_HAS_MORE_PICTURES)
        }
        dao.deleteAllAvatarFrames()
        preferences.edit {
            remove(PREF_HAS_MORE_AVATAR_FRAMES)
        }
    }

    private class PictureRemoteMediator(
        private val repo: PointsRepoImpl,
    ) : RemoteMediator<Int, PointsPictureData>() {
        /**
         * Prepend ends at once; refresh fetches the first page again and replaces the stored rows,
         * and append fetches the page after the rows already stored.
         */
        override suspend fun load(
            loadType: LoadType,
            state: PagingState<Int, PointsPictureData>
        ) = try {
            // The flag defaults to true when absent, so a fresh install or a cleared cache
            // fetches. Once stored as false, every append ends pagination without a network call
            // until a refresh rewrites it or invalidateCache removes it.
            val hasMore = loadType == LoadType.REFRESH ||
                repo.preferences.getBoolean(PREF_HAS_MORE_PICTURES, true)
            if (loadType == LoadType.PREPEND || !hasMore) {
                MediatorResult.Success(true)
            } else {
                // On refresh, treating the stored count as 0 restarts paging at page 1, whatever
                // rows are still stored.
                val localSize = if (loadType == LoadType.REFRESH) 0 else repo.dao.countPictures()
                // Example: after a refresh stores 36 rows, an append uses pageSize 12, 36 / 12 =
                // 3, so it requests page 4 of size 12, which covers items 37 to 48.
                val pageSize = if (localSize == 0) {
                    state.config.initialLoadSize
                } else {
                    state.config.pageSize
                }
                // Next remote page follows the items already stored locally.
                val item = localSize / pageSize
                // Remote pages are 1-based.
                val page = item + 1
                val size = pageSize
                val items = requestWithRetry {
                    repo.api.loadPictures(page, size)
                }
                // Old rows are deleted only after the fetch has succeeded, so a failed refresh
                // leaves them in place.
                if (loadType == LoadType.REFRESH) repo.dao.deleteAllPictures()
                repo.dao.insertPicturesSafely(items)
                // A short page means the server has nothing more.
                val hasMore2 = items.size >= pageSize
                repo.preferences.edit {
                    putBoolean(PREF_HAS_MORE_PICTURES, hasMore2)
                }
                // The result is end of pagination when the page came back short. Example:
                // requesting 36 and getting 20 stores false and returns Success(true).
                MediatorResult.Success(!hasMore2)
            }
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }

    /**
     * Wraps the Pager flow so that each emitted PagingData is mapped item by item with
     * pictureMapper. Collecting it collects the underlying Pager flow.
     */
    private class PictureFlowMapper(
        private val flow: Flow<PagingData<PointsPictureData>>,
        private val repo: PointsRepoImpl,
    ) : Flow<PagingData<PointsPictureEntity>> {
        override suspend fun collect(
            collector: FlowCollector<PagingData<PointsPictureEntity>>
        ) {
            flow.collect {
                collector.emit(it.map { picture ->
                    EntityMapper.map(picture, repo.pictureMapper)
                })
            }
        }
    }

    /**
     * Runs the same Pager setup as the pictures, using the avatar frame table and its own has-more
     * flag.
     */
    override fun getAvatarFramePagingData(): Flow<PagingData<PointsAvatarFrameEntity>> {
        return Pager(
            config = PagingConfig(
                pageSize = 12,
            ),
            remoteMediator = AvatarFrameRemoteMediator(
                repo = this,
            ),
        ) {
            dao.getAvatarFramesPagingSource()
        }.flow.let { AvatarFrameFlowMapper(it, this) }
    }

    override suspend fun unlockAvatarFrame(frame: PointsAvatarFrameEntity): Result<Unit> {
        try {
            requestWithRetry {
                // As with pictures, the dao update runs only after the server unlock succeeds.
                api.unlock(frame.storeId)
            }
        } catch (e: Exception) {
            return Result.Failure(e)
        }
        // Only the remote call is guarded; a local failure propagates to the caller.
        dao.unlockAvatarFrame(frame.id)
        return Result.Success(Unit)
    }

    /**
     * Sends the frame id to setAvatarFrame and changes nothing locally.
     */
    override suspend fun useAvatarFrame(frame: PointsAvatarFrameEntity) = try {
        requestWithRetry {
            api.setAvatarFrame(frame.id)
        }
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(e)
    }

    override suspend fun stopUsingAvatarFrame() = try {
        requestWithRetry {
            // Sends 0 through the same setAvatarFrame endpoint that useAvatarFrame uses.
            api.setAvatarFrame(0)
        }
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(e)
    }

    /**
     * Uses the picture mediator's algorithm, but counts, deletes and inserts avatar frame rows and
     * keeps PREF_HAS_MORE_AVATAR_FRAMES.
     */
    private class AvatarFrameRemoteMediator(
        private val repo: PointsRepoImpl,
    ) : RemoteMediator<Int, PointsAvatarFrameData>() {
        override suspend fun load(
            loadType: LoadType,
            state: PagingState<Int, PointsAvatarFrameData>
        ) = try {
            val hasMore = loadType == LoadType.REFRESH ||
                repo.preferences.getBoolean(PREF_HAS_MORE_AVATAR_FRAMES, true)
            if (loadType == LoadType.PREPEND || !hasMore) {
                MediatorResult.Success(true)
            } else {
                // As with pictures, a refresh counts from 0, so it requests page 1 with
                // initialLoadSize rows.
                val localSize = if (loadType == LoadType.REFRESH) 0 else repo.dao.countAvatarFrames()
                val pageSize = if (localSize == 0) {
                    state.config.initialLoadSize
                } else {
                    state.config.pageSize
                }
                // Next remote page follows the items already stored locally.
                val item = localSize / pageSize
                val page = item + 1
                val size = pageSize
                val items = requestWithRetry {
                    repo.api.loadAvatarFrames(page, size)
                }
                // Like the picture refresh, the avatar frame rows are cleared only after the new
                // page has arrived.
                if (loadType == LoadType.REFRESH) repo.dao.deleteAllAvatarFrames()
                repo.dao.insertAvatarFramesSafely(items)
                // A short page means the server has nothing more.
                val hasMore2 = items.size >= pageSize
                repo.preferences.edit {
                    putBoolean(PREF_HAS_MORE_AVATAR_FRAMES, hasMore2)
                }
                // When a short page stores false, later appends return end of pagination without
                // calling the API.
                MediatorResult.Success(!hasMore2)
            }
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }

    /**
     * Maps each emitted PagingData of frame data to entities with avatarFrameMapper, one item at a
     * time as it is read.
     */
    private class AvatarFrameFlowMapper(
        private val flow: Flow<PagingData<PointsAvatarFrameData>>,
        private val repo: PointsRepoImpl,
    ) : Flow<PagingData<PointsAvatarFrameEntity>> {
        override suspend fun collect(
            collector: FlowCollector<PagingData<PointsAvatarFrameEntity>>
        ) {
            flow.collect {
                collector.emit(it.map { avatarFrame ->
                    EntityMapper.map(avatarFrame, repo.avatarFrameMapper)
                })
            }
        }
    }
}
