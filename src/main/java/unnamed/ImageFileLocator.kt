/*
 * Handles on-disk painting project folders containing sketch.png, working.png, layers, info.txt
 * and colors.txt. loadProject turns a folder into a LocalPictureEntity and deletes broken folders,
 * and findFile chooses an image file. applyColors applies stored layer colours, and the bitmap
 * helpers tint, save as PNG and crop transparent margins.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import androidx.annotation.ColorInt
import androidx.annotation.WorkerThread
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.io.FileOutputStream
import org.json.JSONException
import org.json.JSONObject

fun loadProject(projectStorageRoot: File): LocalPictureEntity? {
    // A layers entry of any kind switches the project to LAYER mode; otherwise it is PURE.
    val mode = if ("layers" in projectStorageRoot.safeList()) RenderMode.LAYER else RenderMode.PURE

    val info = File(projectStorageRoot, "info.txt")
    // finished_url is optional: a missing info.txt, a missing key or malformed JSON all yield
    // null.
    val finishUrl = if (info.exists()) {
        try {
            val json = JSONObject(info.readText())
            if (json.has("finished_url"))
                json.getString("finished_url")
            else
                null
        } catch (_: JSONException) {
            null
        }
    } else {
        null
    }

    when (mode) {
        RenderMode.PURE -> {
            val sketch = File(projectStorageRoot, "sketch.png")
            // A PURE project without sketch.png is unusable, so its whole folder is deleted and
            // null is returned.
            if (!sketch.exists()) {
                projectStorageRoot.deleteRecursively()
                return null
            }

            return LocalPictureEntity(
                projectStorageRoot.name,
                mode,
                sketch.absolutePath,
                File(projectStorageRoot, "working.png").absolutePath,
                null,
                finishUrl
            )
        }
        RenderMode.LAYER -> {
            val sketch = File(projectStorageRoot, "sketch.png")
            val layers = File(projectStorageRoot, "layers")
            // LAYER needs both sketch.png and layers, and a missing one deletes the folder. The
            // working.png path is passed whether or not that file exists.
            if (!sketch.exists() || !layers.exists()) {
                projectStorageRoot.deleteRecursively()
                return null
            }

            return LocalPictureEntity(
                projectStorageRoot.name,
                mode,
                sketch.absolutePath,
                File(projectStorageRoot, "working.png").absolutePath,
                layers.absolutePath,
                finishUrl
            )
        }
    }
}

val Context.imagesDir: File
    get() {
        // The directory is created lazily on each access. The result of mkdir is not checked, so
        // the returned directory may still be absent.
        val dir = File(filesDir, "images")
        if (!dir.exists())
            dir.mkdir()
        return dir
    }

fun findFile(image: ImageModel, context: Context): File? {
    val folder = File(context.imagesDir, image.folderName())
    val working = File(folder, "working.png")
    // working.png, the in-progress image, wins over sketch.png; null is returned when neither
    // exists.
    if (working.exists())
        return working

    val original = File(folder, "sketch.png")
    if (original.exists())
        return original

    return null
}

fun File.applyColors(context: Context) {
    // Without colors.txt there is nothing to apply. The file is deleted at the end, so its colours
    // are applied once.
    val colorsFile = File(this, "colors.txt")
    if (!colorsFile.exists())
        return

    val layers = File(this, "layers")
    val layersNum = layers.safeList().size

    val colors = if (colorsFile.exists()) {
        colorsFile.readText()
            .split(",")
            .map { it.toIntOrNull() }
    } else {
        ArrayList<Int?>(layersNum).apply {
            repeat(layersNum) {
                add(null)
            }
        }
    }

    val working = File(this, "working")
    if (!working.exists())
        working.mkdir()

    // Colours are read in reverse and matched to 1-based layer files: for "10,20,30", 30 tints
    // 1.png, 20 tints 2.png and 10 tints 3.png. Non-numeric entries become null and are skipped,
    // and so are missing layer files.
    colors.asReversed().forEachIndexed { index, color ->
        if (color != null) {
            val fileName = "${index + 1}.png"

            val file = File(layers, fileName)
            if (file.exists()) {
                val bitmap = file.loadBitmap(context)
                val bitmapColor = bitmap.tint(color, PorterDuff.Mode.MULTIPLY)
                bitmapColor.writePng(File(working, fileName))
            }
        }
    }

    colorsFile.delete()
}

fun Bitmap.tint(@ColorInt color: Int, mode: PorterDuff.Mode): Bitmap {
    // Works on a mutable copy, so the source bitmap is untouched; MULTIPLY multiplies each pixel
    // by the colour.
    val copy = copy(config, true)
    val canvas = Canvas(copy)
    canvas.drawBitmap(copy, 0f, 0f, null)
    canvas.drawColor(color, mode)
    return copy
}

/**
 * list() returns null when this is not a directory or cannot be read; callers get an empty array
 * instead.
 */
fun File.safeList(): Array<String> = list() ?: emptyArray()

fun File.safeListFiles(): Array<File> = listFiles() ?: emptyArray()

fun Bitmap.writePng(file: File) {
    // Any existing file is removed first. PNG is lossless, so the quality argument of 100 has no
    // effect.
    if (file.exists()) {
        file.delete()
    }
    file.createNewFile()
    FileOutputStream(file).use { stream ->
        compress(Bitmap.CompressFormat.PNG, 100, stream)
    }
}

/**
 * 裁剪掉图像边界的空白部分
 */
fun File.trimTransparentBorders(context: Context): Background.Layer.Insets {
    // Only pixels exactly equal to Color.TRANSPARENT (0) count as empty. Column bounds are found
    // first, and both row scans only look at columns from xStart. A fully empty image keeps its
    // full bounds and is rewritten uncropped.
    val image = loadBitmap(context)

    var xStart = 0
    var xEnd = image.width
    var yStart = 0
    var yEnd = image.height

    val pixels = IntArray(image.width * image.height)
    image.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)

    // 裁剪两侧空白
    xStartLoop@ for (x in 0 until image.width) {
        for (y in 0 until image.height) {
            if (pixels[y * image.width + x] != Color.TRANSPARENT) {
                xStart = x
                break@xStartLoop
            }
        }
    }

    xEndLoop@ for (x in image.width - 1 downTo xStart) {
        for (y in image.height - 1 downTo yStart) {
            if (pixels[y * image.width + x] != Color.TRANSPARENT) {
                xEnd = x + 1
                break@xEndLoop
            }
        }
    }

    yStartLoop@ for (y in 0 until image.height) {
        for (x in xStart until image.width) {
            if (pixels[y * image.width + x] != Color.TRANSPARENT) {
                yStart = y
                break@yStartLoop
            }
        }
    }

    yEndLoop@ for (y in image.height - 1 downTo yStart) {
        for (x in image.width - 1 downTo xStart) {
            if (pixels[y * image.width + x] != Color.TRANSPARENT) {
                yEnd = y + 1
                break@yEndLoop
            }
        }
    }

    val croppedBitmap = Bitmap.createBitmap(image, xStart, yStart, xEnd - xStart, yEnd - yStart)
    croppedBitmap.writePng(this)  // 原地覆盖

    // Insets are fractions of the original size, and right and bottom are end positions, not
    // margins. For a 100x50 image with content in columns 10–89 and rows 5–44, left, right, top
    // and bottom are 0.1, 0.9, 0.1 and 0.9.
    return Background.Layer.Insets(
        left = xStart / image.width.toFloat(),
        right = xEnd / image.width.toFloat(),
        top = yStart / image.height.toFloat(),
        bottom = yEnd / image.height.toFloat(),
    )
}
