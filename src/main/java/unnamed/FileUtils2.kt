/*
 * Deletes trees bottom-up, continuing past failures, and splits file names at their last dot.
 */
package unnamed

import java.io.File

object FileUtils2 {
    fun deleteRecursively(file: File): Boolean {
        // Returns true only if every entry is gone afterwards, counting ones already missing.
        return file.walkBottomUp()
            .fold(true) { res, it -> (it.delete() || !it.exists()) && res }
    }

    fun File.getNameWithoutExtension(): String {
        return name.substringBeforeLast(".")
    }

    fun File.getFileExtension(): String {
        // A name without a dot yields an empty extension, while getNameWithoutExtension then
        // returns the whole name.
        return name.substringAfterLast('.', "")
    }
}
