/*
 * Runs the fetch, then the save, cache write, index and bitmap store steps in that order on the
 * given dispatcher. It returns the fetch failure if there was one, else success.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class FetchFillDb(
    ioDispatcher: CoroutineContext,
    private val fetcher: Fetcher,
    private val saver: Saver,
    private val cacheWriter: PointsRepo,
    private val indexer: Indexer,
    private val bitmapStore: BitmapRepository
) : UseCase<Unit, Result<Unit>>(ioDispatcher) {
    override suspend operator fun invoke(forceUpdate: Unit?): Result<Unit> {
        val fetchResult = fetcher.fetch()
        // A fetch failure is kept but does not stop the later steps, and the results of those
        // steps are not checked.
        val result = if (fetchResult is Result.Failure) fetchResult else null
        saver.save()
        cacheWriter.write()
        indexer.index()
        bitmapStore.store()
        return result ?: Result.Success(Unit)
    }
}
