/*
 * Describes one palette: its id, name, main colour, swatch colours and three unlock-related flags.
 */
package unnamed

data class PaletteEntity(
    val id: String,
    val name: String,
    val paletteColor: Int,
    val swatches: List<Int>,
    val isCustom: Boolean,
    val isUnlock: Boolean,
    val unlockableByAds: Boolean
) {
    companion object
}
