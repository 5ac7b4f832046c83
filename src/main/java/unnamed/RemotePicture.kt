package unnamed

/**
 * A colouring picture on the server.
 */
data class RemotePicture(
    val id: String,
    val name: String,
    val grayUrl: String,
    val previewUrl: String,
    val url: String,
    /**
     * What a tap does: open the picture, or, for 2, 3 and 4, follow [link].
     */
    val type: Int,
    val link: String,
    val productType: Int,
    val unlocked: Boolean,
    val rewarded: Boolean = false,
) {
    /**
     * What the colouring screen is opened with.
     */
    fun editorInput(): String = id
}

typealias ImageModel = RemotePicture
