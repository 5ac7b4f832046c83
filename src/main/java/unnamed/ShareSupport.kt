package unnamed

import android.os.Build
import java.io.File

/** The toast maker of the share screens. */
typealias SafeToast = Toast2

/** Where the share screens report failures. */
typealias ExceptionReporter = ErrorLogger

/**
 * Whether WeChat can read a shared image through a content address: from Android 7 on.
 */
fun isSupportedPlatform(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

/** This file, emptied or made anew. */
fun File.recreateFile(): File = recreateFile(this)

/** The picture in [file]; blocks, so called off the main thread. */
fun loadBitmap(file: File, context: android.content.Context): android.graphics.Bitmap =
    file.loadBitmap(context)
