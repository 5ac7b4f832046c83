package unnamed

import androidx.annotation.ColorInt
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens a saved drawing by id.
 */
class CreationRepository(private val repository: DrawRepository) {
    suspend fun run(id: Long): Result<OpenedDrawing> = withContext(Dispatchers.IO) {
        when (val result = repository.loadDrawing(id)) {
            is Result.Success -> Result.Success(OpenedDrawing(result.data.first, result.data.second))
            is Result.Failure -> result
        }
    }
}

/**
 * The palette and colour the draw screen last used, kept for the next drawing.
 */
class DefaultPaletteUseCase(private val repository: DrawRepository) {
    class Selection(val paletteId: String?, @ColorInt val color: Int)

    fun run(): Selection = Selection(repository.getLastPaletteId(), repository.getLastColor())
}

/**
 * Stores the palette and colour in use when a drawing is saved.
 */
class CreationUpdater(private val repository: DrawRepository) {
    class Input(val paletteId: String, @ColorInt val color: Int)

    fun run(input: Input) {
        repository.saveLastPaletteId(input.paletteId)
        repository.saveLastColor(input.color)
    }
}

/**
 * The draw palettes of table DrawPalette as LiveData.
 */
class PaletteResultSource(private val repository: DrawRepository) {
    fun run() = repository.getPalettes()

    /** The same palettes, typed as the palette list screen keeps them. */
    @Suppress("UNCHECKED_CAST")
    fun runSync() = run() as Result<LiveData<List<DrawPalette>?>>
}

/**
 * The background colours of table DrawBackgroundColor as LiveData.
 */
class ToolListSource(private val repository: DrawRepository) {
    fun run() = repository.getBackgroundColors()
}

/**
 * Refreshes the draw palettes and background colours: prepare empties both tables, refresh
 * fetches them again from the server.
 */
class DrawUseCase(private val repository: DrawRepository) {
    suspend fun prepare() = withContext(Dispatchers.IO) { repository.invalidateCache() }

    suspend fun refresh() = withContext(Dispatchers.IO) {
        val palettes = repository.fetchSavePalettes()
        val colors = repository.fetchSaveBackgroundColors()
        if (palettes is Result.Failure) palettes else colors
    }
}
