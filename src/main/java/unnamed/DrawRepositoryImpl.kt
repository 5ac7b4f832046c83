/*
 * Serves palettes and one background color from local DAOs, falling back to a network call that
 * refills the tables when they are empty. It also keeps the last chosen color and palette id in
 * SharedPreferences. Drawings are stored on disk, one directory per id under filesDir/draw holding
 * info.txt, draw.png and showcase.png. The id returned by saveDrawing is the directory name that
 * the load, delete and list methods use. Most methods catch exceptions and return them as
 * unnamed.Result.Failure instead of throwing.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.mellarel.painterspace.data.datas.DrawPaletteData as PaletteData
import okio.buffer
import okio.sink
import org.json.JSONObject
import unnamed.Retrofit
import java.io.File

/**
 * Draw 相关的仓库层实现.
 */
class DrawRepositoryImpl(
    private val context: Context,
    private val retrofit: Retrofit,
    private val paletteDao: DrawPaletteDao,
    private val paletteMapper: PaletteMapper,
    private val backgroundColorDao: DrawBackgroundColorDao,
    private val backgroundColorMapper: DrawBackgroundColorMapper,
    private val preferences: SharedPreferences
) : DrawRepository {

    /**
     * Empties both tables, so the next fetchSavePalettes and fetchSaveBackgroundColors calls go to
     * the network.
     */
    override suspend fun invalidateCache() {
        paletteDao.deleteAll()
        backgroundColorDao.deleteAll()
    }

    /**
     * Only errors raised while getting or wrapping the LiveData are caught here. The mapping
     * lambda runs later, each time the DAO emits.
     */
    override fun getPalettes(): unnamed.Result<LiveData<List<DrawPalette>>> {
        return try {
            unnamed.Result.Success(
                paletteDao.getAll().map { paletteDatas ->
                    mapPalettes(paletteDatas)
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
            // Returns the raw exception, whereas the fetch methods convert theirs with
            // toUserError.
            unnamed.Result.Failure(e)
        }
    }

    /**
     * Local rows win. The network is called only when the table is empty, and then synchronously
     * on the calling coroutine's thread.
     */
    override suspend fun fetchSavePalettes(): unnamed.Result<List<DrawPalette>> {
        try {
            val localPaletteList = paletteDao.fetchAll()
            if (localPaletteList.isNotEmpty()) {
                return unnamed.Result.Success(
                    mapPalettes(localPaletteList)
                )
            }
            // Retrofit's body() is null for an unsuccessful response, so !! throws
            // NullPointerException there, which ends up as a Failure below.
            val remotePaletteList = retrofit.create(DrawService::class.java)
                .getPaletteColors().execute().body()!!
            // Stores the remote list so that later calls are served from the table.
            paletteDao.replaceAll(remotePaletteList)
            return unnamed.Result.Success(
                mapPalettes(remotePaletteList)
            )
        } catch (e: Exception) {
            // Errors here are turned into a user-facing error through toUserError and are not sent
            // to ErrorLogger.
            e.printStackTrace()
            return unnamed.Result.Failure(
                e.toUserError(context)
            )
        }
    }

    override fun getLastColor(): Int {
        // Returns 0 when no color has been saved under this key. The key must match saveLastColor.
        return preferences.getInt("draw_palette_last_color", 0)
    }

    override fun saveLastColor(@ColorInt color: Int) {
        preferences.edit {
            putInt("draw_palette_last_color", color)
        }
    }

    override fun getLastPaletteId(): String? {
        return preferences.getString("draw_palette_last_id", null)
    }

    /**
     * Passing null removes the key, so getLastPaletteId returns null again.
     */
    override fun saveLastPaletteId(paletteId: String?) {
        preferences.edit {
            if (paletteId != null) {
                putString("draw_palette_last_id", paletteId)
            } else {
                remove("draw_palette_last_id")
            }
        }
    }

    override suspend fun saveDrawing(
        id: Long?,
        bitmap: Bitmap,
        @ColorInt backgroundColor: Int
    ): unnamed.Result<Drawing> {
        return try {
            // draw/{obj}/: info.txt、draw.png、showcase.png
            val context = context
            // The drawing directory is named after the given id, or after the current time in
            // milliseconds when id is null. For example, id 42 writes into draw/42.
            val rootDir = File(context.filesDir, "draw").ensureDirectory()

            // 若 id 为 null 则当作新增, 否则当作更新.
            val dir = File(rootDir, (id ?: System.currentTimeMillis()).toString())
                .ensureDirectory()

            // 首先保存 info.txt.
            // 这里目前仅保存背景颜色.
            File(dir, "info.txt").ensureFileExists().sink().buffer().use {
                val json = JSONObject()
                // loadDrawing reads this same key, and falls back to white when it is absent.
                json.put("bgColor", backgroundColor)
                it.writeUtf8(json.toString())
            }

            // 然后保存 draw.png.
            // draw.png 没有背景.
            File(dir, "draw.png").ensureFileExists().outputStream().use {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }

            // 最后保存 showcase.png, 该图片用于后面的展示.
            val showcase = File(dir, "showcase.png").ensureFileExists()
            // The showcase copy matches the drawing's size and config, so the drawing can be
            // placed at 0,0 without scaling.
            val showcaseBitmap = Bitmap.createBitmap(
                bitmap.width, bitmap.height, bitmap.config
            )
            val canvas = Canvas(showcaseBitmap)
            // The background is filled first and the drawing painted over it, so its transparent
            // pixels show the background color. Swapping these two steps would cover the drawing.
            canvas.drawColor(backgroundColor)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            showcase.outputStream().use {
                showcaseBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // Parsing the directory name gives back the id or the timestamp chosen above, which
            // callers pass to loadShowcase, loadDrawing and deleteDrawing.
            unnamed.Result.Success(Drawing(dir.name.toLong(), showcase))
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
            unnamed.Result.Failure(e)
        }
    }

    override suspend fun loadShowcase(id: Long): unnamed.Result<Bitmap> {
        return try {
            // draw/{obj}/: info.txt、draw.png、showcase.png
            val context = context
            val rootDir = File(context.filesDir, "draw").ensureDirectory()
            val dir = File(rootDir, id.toString())

            // 加载 showcase.png
            val showcase = File(dir, "showcase.png")
            // Only the root directory is created here. A missing id directory or file surfaces
            // through loadBitmap and is caught below.
            unnamed.Result.Success(showcase.loadBitmap(context))
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
            unnamed.Result.Failure(e)
        }
    }

    /**
     * Returns the transparent drawing paired with its background color, read from the two files
     * saveDrawing wrote.
     */
    override suspend fun loadDrawing(id: Long): unnamed.Result<Pair<Bitmap, Int>> {
        return try {
            // draw/{obj}/: info.txt、draw.png、showcase.png
            val context = context
            val rootDir = File(context.filesDir, "draw").ensureDirectory()
            val dir = File(rootDir, id.toString())

            // 首先加载 info.txt.
            val bgColor = File(dir, "info.txt").let { file ->
                val json = JSONObject(file.readText())
                if (json.has("bgColor")) {
                    json.getInt("bgColor")
                } else {
                    Color.WHITE
                }
            }

            // 然后加载 draw.png, 这个图片默认是没有背景的.
            val drawing = File(dir, "draw.png").loadBitmap(context)
            unnamed.Result.Success(drawing to bgColor)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
            unnamed.Result.Failure(e)
        }
    }

    override suspend fun deleteDrawing(id: Long): unnamed.Result<Unit> {
        return try {
            val rootDir = File(context.filesDir, "draw").ensureDirectory()
            // A directory that does not exist is skipped, and the result is still Success.
            val dir = File(rootDir, id.toString()).takeIf { it.exists() }
            dir?.deleteRecursively()
            unnamed.Result.Success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
            unnamed.Result.Failure(e)
        }
    }

    /**
     * Unlike the other file methods, this has no try/catch. An entry name that is not a number
     * makes toLong throw NumberFormatException to the caller.
     */
    override suspend fun listDrawings(): List<Drawing> {
        val rootDir = File(context.filesDir, "draw").ensureDirectory()
        val files = mutableListOf<Drawing>()
        // list() returns null when the directory cannot be read, and then the result is an empty
        // list.
        rootDir.list()?.forEach { objName ->
            val objDir = File(rootDir, objName)
            val draw = File(objDir, "draw.png")
            val showcase = File(objDir, "showcase.png")
            // Directories without draw.png are deleted while listing. A missing showcase.png does
            // not exclude an entry.
            if (!draw.exists()) {
                objDir.deleteRecursively()
            } else {
                files += Drawing(objName.toLong(), showcase)
            }
        }
        // File.lastModified returns 0 for a missing file, so drawings without a showcase sort
        // last.
        return files.sortedWith(NewestFirstComparator())
    }

    override fun getBackgroundColors(): unnamed.Result<LiveData<DrawBackgroundColor?>> {
        return try {
            unnamed.Result.Success(
                backgroundColorDao.getAll().switchMap {
                    // Only the first row is used. An empty table emits a LiveData holding null.
                    val item = it.firstOrNull()
                    val mapped = item?.let { item ->
                        backgroundColorMapper.mapItem(item)
                    }
                    MutableLiveData(mapped)
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
            unnamed.Result.Failure(e)
        }
    }

    /**
     * Same cache-first flow as fetchSavePalettes, but for one color: the first local row is used,
     * and the remote object is stored as a one-element list.
     */
    override suspend fun fetchSaveBackgroundColors(): unnamed.Result<DrawBackgroundColor> {
        try {
            val localColors = backgroundColorDao.fetchAll()
            if (localColors.isNotEmpty()) {
                return unnamed.Result.Success(
                    backgroundColorMapper.mapItem(
                        localColors.first()
                    )
                )
            }
            val remoteColors = retrofit.create(DrawService::class.java)
                .getBackgroundColor().execute().body()!!
            backgroundColorDao.replaceAll(listOf(remoteColors))
            return unnamed.Result.Success(
                backgroundColorMapper.mapItem(remoteColors)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return unnamed.Result.Failure(
                e.toUserError(context)
            )
        }
    }

    private fun mapPalettes(data: List<PaletteData>): List<DrawPalette> {
        return paletteMapper.mapList(data)
    }

    private class NewestFirstComparator : Comparator<Drawing> {
        override fun compare(p0: Drawing, p1: Drawing): Int {
            // The arguments are swapped to sort in descending order. A showcase modified at time
            // 200 comes before one modified at 100.
            return compareValues(
                p1.showcaseFile.lastModified(),
                p0.showcaseFile.lastModified()
            )
        }
    }
}
