/*
 * Adds nothing to FileSource; all three constructor arguments pass straight through.
 */
package unnamed

import java.io.File

class FileSourcePair(sourceFile: File, cacheFile: File? = null, name: kotlin.String? = null) :
    FileSource(sourceFile, cacheFile, name) {

}
