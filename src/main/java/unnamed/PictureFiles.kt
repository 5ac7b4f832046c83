package unnamed

import android.content.Context
import android.graphics.Bitmap
import java.io.File

/*
 * The names the picture repository gives the file helpers of ImageFileLocator and FileUtils.
 */

fun Context.getImagesDir(): File = imagesDir

fun File.listNames(): Array<String> = safeList()

fun File.listChildren(): Array<File> = safeListFiles()

fun File.checkMd5(md5: String): Boolean = checkMd5(this, md5)

fun File.getFolderSize(): Long = getFolderSize(this)

fun File.computeCropRect(context: Context): Background.Layer.Insets = trimTransparentBorders(context)

fun applyColorLayers(projectDir: File, context: Context) = projectDir.applyColors(context)

fun writeBitmap(bitmap: Bitmap, file: File) = bitmap.writePng(file)

/**
 * A picture's zip holds its layers when the server gives the layered [RemotePicture.url]; a
 * picture with only [RemotePicture.fallbackUrl] is one sketch.
 */
val RemotePicture.renderMode: RenderMode
    get() = if (url != null) RenderMode.LAYER else RenderMode.PURE

/**
 * The service holder the palette repository creates its API from.
 */
typealias ApiServiceProvider = Retrofit
