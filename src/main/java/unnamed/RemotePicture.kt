package unnamed

/**
 * A colouring picture as the server lists it on the home page, in a category or in a subject.
 * [type] is the server's showType: 2 opens the sub-category [link] names, 3 and 4 open the link
 * inside or outside the app, any other value is a picture to colour.
 */
data class RemotePicture(
    val id: String,
    val name: String,
    // The picture's zip with its layers; null for a picture that only has the sketch zip.
    val url: String?,
    val fallbackUrl: String,
    val previewUrl: String,
    val type: Int,
    val link: String,
    val productType: Int,
    val isUnlock: Boolean,
    val rewarded: Boolean = false,
    val finishedUrl: String? = null,
    val isLocal: Boolean = false,
) {
    val pictureId: String
        get() = id

    val key: String
        get() = id

    /**
     * True when the picture can be opened as it is: unlocked by the server or by a watched ad.
     */
    val isDownloaded: Boolean
        get() = isUnlock || rewarded

    fun folderName(): String = id

    /**
     * What the colouring screen is opened with.
     */
    fun editorInput(): String = id
}

/** The list cells' name for a remote picture. */
typealias ImageModel = RemotePicture
