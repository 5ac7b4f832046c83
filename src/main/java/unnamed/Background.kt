package unnamed

import android.graphics.Bitmap

/**
 * A picture as the editors show and save it.
 */
sealed class Background {

    /**
     * One bitmap that is filled in place; [referenceBitmap] is the sketch drawn over it, when the
     * picture has one.
     */
    class Solid(val bitmap: Bitmap, val referenceBitmap: Bitmap? = null) : Background() {
        val sketch: Bitmap?
            get() = referenceBitmap
    }

    /**
     * One bitmap per area ([referenceLayers]), the tinted ones ([workingLayerAlias], null while an
     * area is unfilled), the whole picture on top ([bigPictureAlias]) and where each area lies
     * ([cropRects]).
     */
    class Layer(
        val referenceLayers: List<Bitmap>,
        val workingLayerAlias: List<Bitmap?>,
        val bigPictureAlias: Bitmap,
        val cropRects: List<Insets2?> = emptyList()
    ) : Background() {
        val original: List<Bitmap>
            get() = referenceLayers
        val working: List<Bitmap?>
            get() = workingLayerAlias
        val bigPicture: Bitmap
            get() = bigPictureAlias
        val insets: List<Insets2?>
            get() = cropRects
        val originalCount: Int
            get() = referenceLayers.size

        /**
         * A layer's bounds as fractions of the picture: [left] and [right] of its width, [top]
         * and [bottom] of its height. [toString] writes them in that order, as info.txt stores
         * them.
         */
        data class Insets(val left: Float, val right: Float, val top: Float, val bottom: Float) {
            override fun toString(): String = "$left,$right,$top,$bottom"
        }

        /**
         * The stored bounds read back in their stored order: [left] and [top] are the start and
         * end along the width, [right] and [bottom] the start and end along the height.
         */
        data class Insets2(val left: Float, val top: Float, val right: Float, val bottom: Float) {
            companion object {
                fun parse(text: String): Insets2 {
                    val values = text.split(",").map { it.trim().toFloat() }
                    return Insets2(values[0], values[1], values[2], values[3])
                }
            }
        }
    }
}
