/*
 * Orders pictures by working file modification time, newest first, because o2 is compared before
 * o1.
 */
package unnamed

import java.io.File
import java.util.Comparator

class LastModifiedComparator : Comparator<LocalPictureEntity> {
    override fun compare(o1: LocalPictureEntity, o2: LocalPictureEntity): Int {
        // lastModified() reads 0 for a missing file, so such pictures sort last.
        return compareValues(
            File(o2.workingFilePath).lastModified(),
            File(o1.workingFilePath).lastModified()
        )
    }
}
