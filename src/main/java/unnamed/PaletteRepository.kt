package unnamed

/**
 * Palettes: the colour slots the user fills (kept under a key such as "palette_creation").
 */
interface PaletteRepository {
    suspend fun savePalette(key: String, palette: List<Int?>)

    suspend fun loadPalette(key: String): List<Int?>
}
