package unnamed

import java.io.File

class ZipFilterPredicate(
    private val ignoreFileName: String,
) : (File) -> Boolean {
    override fun invoke(file: File): Boolean {
        // The suffix check has no dot, so any name ending in "zip" matches.
        return file.name.endsWith("zip") && file.name != ignoreFileName
    }
}
