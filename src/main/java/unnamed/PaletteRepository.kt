package unnamed

import androidx.lifecycle.LiveData

/**
 * Colouring palettes: the server's list kept in the palette table, and the colour slots kept in
 * the preferences under a key.
 */
interface PaletteRepository {
    suspend fun savePalette(key: String, palette: List<Int?>)

    suspend fun loadPalette(key: String): List<Int?>

    suspend fun fetchSavePalettes(): Outcome<List<PaletteEntity>>

    fun observePalettes(): Outcome<LiveData<List<PaletteEntity>>>
}
