package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.File

/**
 * pictureId is the primary key, so each picture id maps to one row.
 */
@Entity
data class LocalPictureEntity(
    @PrimaryKey
    val pictureId: String,
    val pictureType: RenderMode,
    val sketchFilePath: String,
    val workingFilePath: String,
    val originalLayerDirPath: String? = null,
    val finishedUrl: String? = null
) {
    // Falls back to the sketch file while no working file exists.
    val workingFile: File
        get() = File(workingFilePath).takeIf(File::exists) ?: File(sketchFilePath)
}
