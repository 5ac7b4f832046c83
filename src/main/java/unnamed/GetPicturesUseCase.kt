/*
 * Loads pictures from PictureRepository in fixed batches of SIZE, tracking paging state separately
 * for each key. getState lazily creates a LoadState per key, doWork reads and advances it after
 * each fetch, and markFinished resets it so loading can start over.
 */
package unnamed

import androidx.collection.ArrayMap
import kotlin.coroutines.CoroutineContext

class GetPicturesUseCase(
    dispatcher: CoroutineContext,
    private val pictureService: PictureRepository
) : UseCase<GetPicturesUseCase.Params, Result<List<RemotePicture>>>(dispatcher) {

    /**
     * Holds one LoadState per key; entries are created on first use and never removed.
     */
    private val stateMap = ArrayMap<String, LoadState>()

    override suspend fun doWork(params: Params?): Result<List<RemotePicture>> {
        requireNotNull(params)
        val key = params.key
        val state = getState(key)
        // Once a short batch has been seen for a key, the repository is not called again until
        // markFinished resets it.
        if (!state.hasMore) {
            return Result.Success(emptyList()) // 暂无更多数据加载了
        }

        val count = state.count
        // The key's count goes in as the second argument, beginning at 2 and rising by one after
        // every full batch.
        val result = pictureService.getPictures(key, count, SIZE)
        return when (result) {
            is Result.Success -> {
                val list = result.value
                // Example: count 2 returns 20 items, so count becomes 3; a later call returning 15
                // items sets hasMore false and leaves count unchanged.
                if (list.size == SIZE) {
                    state.count++
                } else {
                    state.hasMore = false // 空出项表示该分类下没了，不需要再加载了
                }
                Result.Success(list)
            }
            is Result.Failure -> result
        }
    }

    /**
     * Locked on the map so concurrent callers for the same key get one shared LoadState rather
     * than two.
     */
    private fun getState(key: String): LoadState = synchronized(stateMap) {
        stateMap[key]
            ?: LoadState().also {
                stateMap[key] = it
            }
    }

    /**
     * Puts the paging state of the key back to its initial values.
     */
    fun markFinished(key: String) {
        val state = getState(key)
        state.count = 2
        state.hasMore = true
    }

    class Params(val key: String)

    private class LoadState(
        var count: Int = 2,
        var hasMore: Boolean = true
    )

    private companion object {
        private const val SIZE = 20
    }
}
