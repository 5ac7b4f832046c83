package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Reads the colour slots stored under a key.
 */
class PaletteDataSource(
    coroutineContext: CoroutineContext,
    private val repository: PaletteRepository
) : UseCase<String, List<Int?>>(coroutineContext) {
    override suspend fun doWork(params: String?): List<Int?> = repository.loadPalette(requireNotNull(params))
}

/**
 * Writes the colour slots under a key.
 */
class PaletteStore(
    coroutineContext: CoroutineContext,
    private val repository: PaletteRepository
) : UseCase<PaletteStore.Entry, Unit>(coroutineContext) {
    class Entry(val key: String, val palette: List<Int?>)

    override suspend fun doWork(params: Entry?) {
        requireNotNull(params)
        repository.savePalette(params.key, params.palette)
    }
}

/**
 * Reads the colour slots stored under a key, for the draw screen.
 */
class GetItemIdsUseCase(private val source: PaletteDataSource) {
    suspend fun run(key: String): List<Int?> = source.execute(key)
}
