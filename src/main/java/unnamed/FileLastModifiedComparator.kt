/*
 * Orders files by last-modified time, oldest first, for cache pruning.
 */
package unnamed

import java.io.File

class FileLastModifiedComparator() : Comparator<File> {
    override fun compare(p0: File, p1: File): Int {
        return p0.lastModified().compareTo(p1.lastModified())
    }
}
