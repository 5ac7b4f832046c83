/*
 * Keeps each picture as a project directory named by its id under the images directory. It
 * downloads and unpacks remote archives into that directory, reads the directory back as a
 * Background to draw on, and writes progress into it. fetchRemotePicture must run first: it
 * extracts the archive, renames its contents to sketch.png and layers, and writes info.txt with
 * is_new_type, an optional finished_url and, for layered pictures, per-layer crop insets.
 * fetchRemoteItem picks PURE or LAYER by whether layers exists, updateItem writes working.png and
 * working/N.png, and deleteFile removes those again while keeping the downloaded sources. Most
 * public methods catch exceptions and return Result.Failure instead of throwing.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.mellarel.painterspace.data.R
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source
import org.json.JSONObject
import unnamed.Retrofit

/**
 * Entries of a project directory: working.png is the bitmap written by updateItem, sketch.png the
 * downloaded source, and working and layers hold per-layer PNGs named 1.png to N.png.
 */
private const val FILE_PNG = "working.png"
private const val FILE_WORKING_DIR = "working"
private const val FILE_SKETCH = "sketch.png"
private const val FILE_INFO = "info.txt"
private const val FILE_LAYERS_DIR = "layers"
/**
 * Only ever used as a JSON key inside info.txt, never as a file name.
 */
private const val FILE_FINISHED_URL = "finished_url"

/**
 * The dispatcher is used only for archive extraction and the Retrofit instance only for downloads.
 */
class PictureResourcesRepositoryImpl(
    val dispatcher: CoroutineDispatcher,
    val context: Context,
    val retrofit: Retrofit,
) : PictureRepository2 {

    /**
     * A missing project directory is not an error and yields Success(null); any exception while
     * loading is logged and returned as Failure.
     */
    override suspend fun getPictureInfo(id: String): Result<LocalPictureEntity?> {
        return try {
            val imagesDir = context.getImagesDir()
            val projectDir = File(imagesDir, id)
            val localPictureEntity = if (projectDir.exists()) {
                loadProject(projectDir)
            } else null
            Result.Success(localPictureEntity)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
            Result.Failure(e)
        }
    }

    override suspend fun fetchRemoteItem(id: String?): Result<Background> {
        return try {
            val imagesDir = context.getImagesDir()
            val projectDir = File(imagesDir, id)
            // The presence of a layers entry, created by fetchRemotePicture for layered archives,
            // is the only thing that selects LAYER; everything else is read as PURE.
            val type = if (projectDir.listNames().contains(FILE_LAYERS_DIR)) RenderMode.LAYER else RenderMode.PURE
            val background = when (type) {
                RenderMode.PURE -> {
                    // Prefers saved progress in working.png and falls back to the untouched
                    // sketch.png when nothing has been saved, for example right after deleteFile.
                    var workingFile = File(projectDir, FILE_PNG)
                    val sketchFile = File(projectDir, FILE_SKETCH)
                    if (!workingFile.exists()) {
                        workingFile = sketchFile
                    }
                    if (!workingFile.exists()) {
                        ErrorLogger.log(
                            IllegalStateException("No picture $id in ${imagesDir.listNames().joinToString()}" + " - ${projectDir.listNames().joinToString()}")
                        )
                        // The directory is removed only when it is empty, so leftover files are
                        // never deleted on this path.
                        if (projectDir.listNames().isEmpty()) {
                            projectDir.delete()
                        }
                        throw IllegalStateException(context.getString(R.string.picture_files_missing))
                    }
                    val infoFile = File(projectDir, FILE_INFO)
                    val bitmap = workingFile.loadBitmap(context)
                    // is_new_type is written by fetchRemotePicture as true when the primary url
                    // was used; only then is sketch.png also loaded as a reference bitmap. A
                    // missing info.txt or key counts as false.
                    val newAlgorithm = if (infoFile.exists()) {
                        val info = JSONObject(infoFile.readText())
                        info.optBoolean(
                            "is_new_type", false
                        )
                    } else false
                    // The returned bitmap must be mutable, so an immutable decode is copied with
                    // the same config.
                    Background.Solid(
                        bitmap = if (bitmap.isMutable) bitmap else bitmap.copy(
                            bitmap.config, true
                        ),
                        referenceBitmap = if (newAlgorithm) sketchFile.loadBitmap(context)
                        else null
                    )
                }

                RenderMode.LAYER -> {
                    // Runs before any layer file is read, so the loop below sees whatever it
                    // leaves in the project directory.
                    applyColorLayers(projectDir, context)

                    val layersDir = File(projectDir, FILE_LAYERS_DIR)
                    val workingDir = File(projectDir, FILE_WORKING_DIR)
                    if (!workingDir.exists()) workingDir.mkdir()
                    val referenceLayers = mutableListOf<Bitmap>()
                    val workingLayers = mutableListOf<Bitmap?>()
                    val cropRects = mutableListOf<Background.Layer.Insets2?>()
                    val infoFile = File(projectDir, FILE_INFO)
                    val info = if (infoFile.exists()) JSONObject(infoFile.readText()) else null
                    val insets = if (info != null && info.has("layer_insets")) {
                        info.getJSONObject("layer_insets")
                    } else null
                    // Layer files are expected as 1.png to N.png, where N is the entry count of
                    // layers; counting down puts N.png at list index 0. With three layers,
                    // referenceLayers is [3.png, 2.png, 1.png], an order that updateItem reverses
                    // when writing.
                    for (i in layersDir.listNames().size downTo 1) {
                        val fileName = "$i.png"
                        val referenceLayerFile = File(layersDir, fileName)
                        val referenceLayerBitmap = referenceLayerFile.loadBitmap(context)
                        referenceLayers += referenceLayerBitmap

                        val workingLayerFile = File(workingDir, fileName)
                        // A layer never painted has no working file and gets null, so all three
                        // lists stay index-aligned with referenceLayers.
                        workingLayers += if (workingLayerFile.exists()) {
                            workingLayerFile.loadBitmap(context)
                        } else null

                        // Insets come from the layer_insets object written by fetchRemotePicture,
                        // keyed by the layer number as a string; a missing info.txt, object or key
                        // adds null.
                        insets?.let {
                            val key = i.toString()
                            if (it.has(key)) {
                                cropRects += Background.Layer.Insets2.parse(it.getString(key))
                            } else {
                                cropRects += null
                            }
                        } ?: run {
                            cropRects += null
                        }
                    }

                    val referenceBigFile = File(projectDir, FILE_SKETCH)
                    val referenceBigBitmap = referenceBigFile.loadBitmap(context)

                    Background.Layer(
                        referenceLayers = referenceLayers,
                        workingLayerAlias = workingLayers,
                        bigPictureAlias = referenceBigBitmap,
                        cropRects = cropRects
                    )
                }
            }

            Result.Success(background)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
            Result.Failure(e)
        }
    }

    override suspend fun fetchRemotePicture(remotePicture: RemotePicture): Result<LocalPictureEntity> {
        // Set only once the project directory is known, so a failure during download leaves
        // project files alone, while any later failure deletes the partly built directory in the
        // catch below.
        var fileToCleanUp: File? = null
        return try {
            val pictureId = remotePicture.pictureId
            val renderMode = remotePicture.renderMode
            val cacheDir = context.cacheDir
            val imagesCacheDir = File(cacheDir, "images")
            if (!imagesCacheDir.exists()) imagesCacheDir.mkdir()

            // fallbackUrl is used only when url is null, which is also what is_new_type records
            // below.
            val url = remotePicture.url ?: remotePicture.fallbackUrl
            val fileName = url.getLastPathSegment()
            // The archive name without its extension serves as the expected checksum, so a cached
            // zip is reused only when it exists, matches, and DebugConfig does not force a
            // refresh.
            val md5 = fileName.stripExtension()
            val zipFile = File(imagesCacheDir, fileName)
            val isDownloaded =
                zipFile.exists() && zipFile.checkMd5(md5)
                        && !DebugConfig.forceRefresh()
            if (!isDownloaded) {
                // A stale or mismatching archive is replaced by a fresh empty file before the
                // download writes into it.
                if (zipFile.exists()) zipFile.delete()
                zipFile.createNewFile()

                val response = retrofit.create(DownloadService::class.java).download(url).execute()
                check(response.isSuccessful) { "Download failed with HTTP ${response.code()}" }
                // With a null body nothing is written and the zip remains the empty file created
                // above.
                val inputStream = response.body()?.byteStream()
                inputStream?.source()?.buffer()?.use { source ->
                    zipFile.sink().buffer().use { sink ->
                        sink.writeAll(source)
                    }
                }
            }

            val imagesDir = context.getImagesDir()
            val projectDir = File(imagesDir, pictureId).also { fileToCleanUp = it }
            if (projectDir.exists()) {
                // The project is always rebuilt from scratch, discarding earlier progress under
                // the same id.
                FileUtils2.deleteRecursively(projectDir)
            }
            projectDir.mkdir()
            withContext(dispatcher) {
                try {
                    ZipArchive(zipFile).extractAll(projectDir.absolutePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A zip that fails to extract is deleted so the next call downloads it again
                    // instead of reusing the cached copy.
                    zipFile.delete()
                    throw e
                }
            }

            val info = JSONObject()
            // 规范资源名称 图片下载完成后，将所有的资源都重新命名
            when (renderMode) {
                RenderMode.PURE -> {
                    // Only the first child whose name ends in png becomes sketch.png; other
                    // extracted files keep their names.
                    val files = projectDir.listChildren()
                    val pngFile = files.firstOrNull { file ->
                        file.name.endsWith("png")
                    }
                    val message = "No png file in ${files.joinToString()}"
                    if (pngFile == null) {
                        throw IllegalArgumentException(String.format("%s was null.", message))
                    }
                    pngFile.renameTo(File(projectDir, FILE_SKETCH))
                }

                RenderMode.LAYER -> {
                    // Every top-level regular file is renamed to sketch.png and every directory to
                    // layers; anything else aborts the fetch and triggers cleanup.
                    projectDir.listChildren().forEach { file ->
                        if (file.isFile) {
                            file.renameTo(File(projectDir, FILE_SKETCH))
                        } else if (file.isDirectory) {
                            file.renameTo(File(projectDir, FILE_LAYERS_DIR))

                            // 生成裁剪数据
                            val referenceLayersDir = File(projectDir, FILE_LAYERS_DIR)
                            // Crop rects are computed once here and stored as strings keyed "1" to
                            // "N", so fetchRemoteItem only has to parse them with Insets2.parse.
                            val json = JSONObject()
                            (1..referenceLayersDir.listNames().size).forEach { index ->
                                val fileName = "$index.png"
                                val referenceLayerFile = File(referenceLayersDir, fileName)
                                val cropRect = referenceLayerFile.computeCropRect(context)
                                json.put(index.toString(), cropRect.toString())
                            }
                            info.put("layer_insets", json)
                        } else {
                            error("Not file or directory: $file")
                        }
                    }
                }
            }

            // 如果缓存文件夹占用空间大于 50MB 则删除最早的若干个 zip 文件（随机 0~4 个）
            if (imagesCacheDir.getFolderSize() > 50 * 1024 * 1024) {
                val ignoreFileName = zipFile.name
                // The sort puts the least recently modified files first; the current archive's
                // name is handed to ZipFilterPredicate, and because nextInt(5) can return zero,
                // the cache can stay above the limit after a call.
                imagesCacheDir.listChildren().sortedWith(
                    FileLastModifiedComparator()
                ).asSequence()
                    .filter(ZipFilterPredicate(ignoreFileName))
                    .take(Random.Default.nextInt(5)).forEach {
                        it.delete()
                    }
            }

            // 初始化清单文件
            val infoFile = File(projectDir, FILE_INFO)
            if (!infoFile.exists()) infoFile.createNewFile()
            // A blank finishedUrl is treated like null: it is neither stored in info.txt nor
            // returned in the entity.
            val finishedUrl = remotePicture.finishedUrl?.takeIf { it.isNotBlank() }
            finishedUrl?.let {
                info.put(FILE_FINISHED_URL, it)
            }
            // Read back by fetchRemoteItem to decide whether sketch.png is also loaded as a
            // reference bitmap.
            info.put("is_new_type", remotePicture.url != null)
            // Overwrites the file with the single JSON object, including the layer_insets
            // collected above for layered pictures.
            infoFile.sink().buffer().use { sink -> sink.writeUtf8(info.toString()) }

            // Paths are built whether or not the files exist; working.png appears only after
            // updateItem.
            val localPictureEntity = LocalPictureEntity(
                pictureId = pictureId,
                pictureType = renderMode,
                sketchFilePath = File(projectDir, FILE_SKETCH).absolutePath,
                workingFilePath = File(projectDir, FILE_PNG).absolutePath,
                originalLayerDirPath = if (renderMode == RenderMode.LAYER) File(
                    projectDir,
                    FILE_LAYERS_DIR
                ).absolutePath else null,
                finishedUrl = finishedUrl,
            )
            Result.Success(localPictureEntity)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // Cleanup failures are swallowed so that the original error, converted by
                // toUserError, is the one reported.
                fileToCleanUp?.also { FileUtils2.deleteRecursively(it) }
            } catch (e: Exception) {
            }
            Result.Failure(
                e.toUserError(context)
            )
        }
    }

    override suspend fun saveBitmap(bitmap: Bitmap): Result<Unit> {
        return try {
            val bitmapSaver = BitmapSaver(context)
            bitmapSaver.saveBitmap(bitmap)
            Result.Success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            // A SecurityException is still returned as Failure but is kept out of ErrorLogger.
            if (e !is SecurityException) {
                ErrorLogger.log(e)
            }
            Result.Failure(e)
        }
    }

    override suspend fun getLocalBitmap(id: String): Result<Bitmap> {
        // getPictureInfo catches its own errors, so the try below guards only the bitmap work.
        val localPictureResult = getPictureInfo(id)
        return try {
            when (localPictureResult) {
                is Result.Failure -> {
                    Result.Failure(localPictureResult.exception)
                }

                is Result.Success -> {
                    // A missing project gives a null value, which throws at !! and is caught below
                    // as Failure.
                    val workingFile = localPictureResult.value!!.workingFile
                    val bitmap = workingFile.loadBitmap(context)
                    Result.Success(bitmap)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
            Result.Failure(e)
        }
    }

    /**
     * Unlike most methods here, errors are not wrapped in Result and propagate to the caller.
     */
    override suspend fun updateItem(id: String, background: Background) {
        val imagesDir = context.getImagesDir()
        val projectDir = File(imagesDir, id)
        when (background) {
            is Background.Solid -> {
                writeBitmap(background.bitmap, File(projectDir, FILE_PNG))
            }

            is Background.Layer -> {
                val workingDir = File(projectDir, FILE_WORKING_DIR)
                if (!workingDir.exists()) workingDir.mkdir()

                // Reversing restores file numbering: reversed index j is written as (j+1).png, so
                // with [3.png, 2.png, 1.png] from fetchRemoteItem the last element becomes 1.png.
                // Null entries are skipped, which leaves any existing file untouched.
                background.workingLayerAlias.asReversed().forEachIndexed { index, bitmap ->
                    if (bitmap != null) {
                        val fileName = "${index + 1}.png"
                        val fileWorkingLayer = File(workingDir, fileName)
                        writeBitmap(bitmap, fileWorkingLayer)
                    }
                }

                val bitmap = background.bigPictureAlias

                // 需要给底图填充白色
                val newBitmap =
                    Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                // Transparent areas of the big picture would otherwise stay transparent in
                // working.png; drawing it over a white ARGB_8888 canvas flattens them onto white.
                newBitmap.eraseColor(Color.WHITE)
                val canvas = Canvas(newBitmap)
                canvas.drawBitmap(bitmap, 0f, 0f, null)

                writeBitmap(newBitmap, File(projectDir, FILE_PNG))
            }
        }
    }

    override suspend fun deleteFile(id: String): Result<Unit> {
        return try {
            val imagesDir = context.getImagesDir()
            val projectDir = File(imagesDir, id)
            // Uses the same layers test as fetchRemoteItem and removes only progress. sketch.png,
            // layers and info.txt are kept, so fetchRemoteItem falls back to the sketch
            // afterwards.
            when (if (projectDir.listNames().contains(FILE_LAYERS_DIR)) RenderMode.LAYER else RenderMode.PURE) {
                RenderMode.PURE -> {
                    val workingFile = File(projectDir, FILE_PNG)
                    workingFile.delete()
                }

                RenderMode.LAYER -> {
                    File(projectDir, FILE_PNG).delete()
                    val workingDir = File(projectDir, FILE_WORKING_DIR)
                    FileUtils2.deleteRecursively(workingDir)
                }
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
            Result.Failure(e)
        }
    }

    override suspend fun deletePicture(id: String): Result<Unit> {
        return try {
            val imagesDir = context.getImagesDir()
            val projectDir = File(imagesDir, id)
            // Removes the whole project, including the downloaded sources; the cached zip under
            // the cache directory is left in place.
            FileUtils2.deleteRecursively(projectDir)
            Result.Success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
            Result.Failure(e)
        }
    }

    /**
     * Not wrapped in try, so an exception from loadProject propagates; entries for which it
     * returns null are skipped.
     */
    override suspend fun getAllLocalPictures(): List<LocalPictureEntity> {
        val imagesDir = context.getImagesDir()
        val projectDirs = imagesDir.listChildren().toList()
        return projectDirs.mapNotNull { projectDir ->
            loadProject(projectDir)
        }
    }
}
