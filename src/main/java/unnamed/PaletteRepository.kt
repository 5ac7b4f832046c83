package unnamed

import androidx.lifecycle.LiveData

/**
 * The colouring palettes: the server's ones, cached in the database, and the user's own ones
 * kept in the preferences.
 */
interface PaletteRepository {
    suspend fun savePalette(key: String, palette: List<Int?>)

    suspend fun loadPalette(key: String): List<Int?>

    suspend fun fetchSavePalettes(): Outcome<List<PaletteEntity>>

    fun observePalettes(): Outcome<LiveData<List<PaletteEntity>>>
}

/**
 * Fetches the server's palettes into the database.
 */
typealias Fetcher = PaletteRepository

suspend fun Fetcher.fetch(): Result<List<PaletteEntity>> = fetchSavePalettes()
