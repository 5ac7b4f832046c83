package unnamed

import java.io.File

/**
 * Returns a walk through the file structure inside this directory
 * (and all subdirectories) in the given [direction].
 *
 * @param direction walk direction: bottom-up or top-down.
 */
fun File.walk(direction: FileWalkDirection): FileTreeWalk = FileTreeWalk(this, direction)

/**
 * Returns a walk through the file structure inside this directory
 * (and all subdirectories), from bottom to top.
 */
fun File.walkBottomUp(): FileTreeWalk = walk(FileWalkDirection.BOTTOM_UP)
