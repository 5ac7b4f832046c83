package unnamed

import androidx.lifecycle.LiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The palettes of the palette table, observed. Each call also refreshes the table from the
 * server in the background, so observers get the server's palettes once they are stored.
 */
class LoadPalettesUseCase(
    context: CoroutineContext,
    private val repository: PaletteRepository
) : UseCase<Unit, Outcome<LiveData<List<PaletteEntity>>>>(context) {

    override fun runSync(params: Unit?): Outcome<LiveData<List<PaletteEntity>>> {
        CoroutineScope(requireNotNull(coroutineContext)).launch { repository.fetchSavePalettes() }
        return repository.observePalettes()
    }

    operator fun invoke(): Outcome<LiveData<List<PaletteEntity>>> = runSync(null)
}

/**
 * The colour slots stored under a key (an empty slot is null).
 */
class PaletteDataSource(
    context: CoroutineContext,
    private val repository: PaletteRepository
) : UseCase<String, List<Int?>>(context) {
    override suspend fun execute(params: String?): List<Int?> = repository.loadPalette(requireNotNull(params))
}

/**
 * Stores colour slots under a key.
 */
class PaletteStore(
    context: CoroutineContext,
    private val repository: PaletteRepository
) : UseCase<PaletteStore.SaveParams, Unit>(context) {

    data class SaveParams(val key: String, val palette: List<Int?>)

    override suspend fun execute(params: SaveParams?) {
        requireNotNull(params)
        repository.savePalette(params.key, params.palette)
    }
}

/**
 * The colours of stored slots, empty slots left out.
 */
fun List<Int?>.toColorList(): List<Int> = filterNotNull()
