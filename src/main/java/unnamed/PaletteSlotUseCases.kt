package unnamed

/**
 * Reads the colour slots stored under a key, for the draw screen.
 */
class GetItemIdsUseCase(private val source: PaletteDataSource) {
    suspend fun run(key: String): List<Int?> = source.execute(key)
}
