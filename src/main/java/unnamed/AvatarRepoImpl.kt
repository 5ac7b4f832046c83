/*
 * Implements the avatar repository by combining a local database cache, paged network sources and
 * password-protected zip downloads. Preset and decoration responses are unpacked into info
 * records, each holding an image URL and a part built from the response headers, and these are
 * stored for later lookup. getAvatarZipImage reads one of those records back by image URL to get
 * the zip password. So a zip can only be fetched after a preset or decoration request has stored
 * its info. The mutex serializes the info inserts and lookups made here.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.mellarel.painterspace.data.db.PainterSpaceDatabase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import unnamed.Retrofit

class AvatarRepoImpl(
    private val context: Context,
    private val pagingConfig: PagingConfig,
    database: PainterSpaceDatabase,
    private val preferences: SharedPreferences,
    private val client: Retrofit,
    private val categoryMapper: AvatarCategoryMapper,
    private val presetsMapper: AvatarPresetMapper,
    private val decorationMapper: AvatarDecorationCategoryMapper,
) : AvatarRepo {

    /**
     * Room-style DAO shared by categories, presets, decoration categories and info records.
     */
    private val dao = database.paletteDao()

    /**
     * Built on first access, so constructing the repository makes no Retrofit call.
     */
    private val api by lazy {
        client.create(AvatarApi::class.java)
    }

    /**
     * Guards the info-table inserts and the lookup by image URL, so the writes made by concurrent
     * preset and decoration loads run one at a time.
     */
    private val mutex = Mutex()

    /**
     * Clears every cached table along with the stored has-more flags, so each paged source starts
     * again from page one. The decoration flags are cleared by prefix because that source adds
     * subjectId as an extra suffix.
     */
    override suspend fun invalidateCache() {
        dao.deleteAllCategories()
        dao.deleteAllPresets()
        PagedEntityHelper.clearKey(preferences, "has_more_avatar_category")

        dao.deleteAllDecorationCategories()
        PagedEntityHelper.clearKeysWithPrefix(preferences, "has_more_avatar_decoration_category")

        dao.deleteAllInfos()
    }

    /**
     * Returns cached presets for the subject when they exist. Otherwise it fetches them and stores
     * the presets and their info records; any exception becomes Result.Failure.
     */
    override suspend fun getAvatarCategoryPresets(subjectId: Long): Result<AvatarCategoryPresetsEntity> {
        dao.getPresetsBySubjectId(subjectId)?.let {
            return Result.Success(it.toEntity(presetsMapper))
        }
        return try {
            val infos = mutableListOf<AvatarInfoEntity>()
            val data = retryRequest {
                val response = api.fetchDressUpPresets(subjectId)
                val headers = response.headers()
                // A null body throws here, and the outer catch turns that into a Failure.
                response.body()!!.also {
                    // Each initial plan item adds one info for itself and one for each of its
                    // related dress-up items.
                    it.initialDressupIdsPlan.forEach {
                        infos.add(
                            AvatarInfoEntity(
                                imageUrl = it.image,
                                info = EncryptionUtils.buildPartJson(
                                    part = it.repBnu,
                                    headers = headers,
                                )
                            )
                        )
                        infos.addAll(
                            it.relationDressup.map { data ->
                                AvatarInfoEntity(
                                    imageUrl = data.image,
                                    info = EncryptionUtils.buildPartJson(
                                        part = data.repBnu,
                                        headers = headers,
                                    )
                                )
                            }
                        )
                    }
                    // The random plan is a list of lists, so it is flattened the same way as the
                    // initial plan.
                    it.randomDressupIdsPlan.forEach {
                        it.forEach {
                            infos.add(
                                AvatarInfoEntity(
                                    imageUrl = it.image,
                                    info = EncryptionUtils.buildPartJson(
                                        part = it.repBnu,
                                        headers = headers,
                                    )
                                )
                            )
                            infos.addAll(
                                it.relationDressup.map { data ->
                                    AvatarInfoEntity(
                                        imageUrl = data.image,
                                        info = EncryptionUtils.buildPartJson(
                                            part = data.repBnu,
                                            headers = headers,
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
            }.apply {
                // Set before insert so the lookup by subjectId at the top of this method finds the
                // row next time.
                this.subjectId = subjectId
            }
            dao.insertPresets(data)
            // Infos are written only after a successful fetch and preset insert.
            mutex.withLock {
                dao.insertInfos(infos)
            }
            Result.Success(data.toEntity(presetsMapper))
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Pages categories ten at a time. onRequest wipes the stored categories when a fresh load
     * starts, and onError passes errors through unchanged.
     */
    override fun getAvatarCategorySource(scope: CoroutineScopeLike) =
        PagedEntityHelper.buildCategoryPagedEntity(
            scope = scope,
            context = DispatcherSource.background,
            preferences = preferences,
            pageSize = 10,
            name = "has_more_avatar_category",
            onRequest = {
                dao.deleteAllCategories()
            },
            shouldRequest = {
                // The next page follows the categories already stored locally
                val page = dao.getCategoryCount() / 10 + 1
                retryRequest {
                    api.fetchAvatarCategories(page, 10)
                }.also {
                    dao.replaceCategories(it)
                }.let {
                    // A short page, such as 7 items, reports that no more pages exist.
                    it.size >= 10
                }
            },
            onError = { it },
            input = dao.getCategoriesPaged(),
            transform = { entity ->
                entity.toEntity(categoryMapper)
            },
        )

    /**
     * Resolves the zip for an image by finding its stored info, deriving the password from it, and
     * then reusing a zip already on disk or downloading a new one.
     */
    override suspend fun getAvatarZipImage(request: AvatarImageRequest): Result<AvatarImage> {
        val url = request.imageUrl()
        val info = mutex.withLock {
            dao.getInfoByImageUrl(url)?.info
        } ?: return Result.Failure("Unable to find avatar category in data")
        val password = EncryptionUtils.decodePart(info)
        // An existing zip is returned without being verified again.
        EncryptionUtils.getExistingZip(context, url)?.let {
            return Result.Success(AvatarImage(it.absolutePath, password = password))
        } ?: return try {
            val file = EncryptionUtils.downloadZip(context, client, url)
            val zip = ZipFile(file, password.toCharArray())
            EncryptionUtils.verifyZip(zip, url, password)
            // This check runs after verifyZip and before the zip is returned.
            try {
                // Opening the first entry fails on a damaged archive
                zip.getInputStream(zip.fileHeaders.first()).close()
            } catch (e: ZipException) {
                // Deleting the file stops getExistingZip from returning this broken archive on the
                // next call. The rethrow is caught below and returned as a Failure.
                file.delete()
                ErrorLogger.report(IllegalStateException("Corrupted zip $url $info", e))
                throw e
            }
            Result.Success(AvatarImage(file.absolutePath, password = password))
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Pages decoration categories for one subject, twenty at a time. subjectId is passed as
     * extraSuffix, and onRequest clears only that subject's decorations.
     */
    override fun getAvatarDecorationCategorySource(
        scope: CoroutineScopeLike,
        subjectId: Long,
    ) = PagedEntityHelper.buildPagedEntity(
        scope = scope,
        context = DispatcherSource.background,
        preferences = preferences,
        pageSize = 20,
        name = "has_more_avatar_decoration_category",
        onRequest = {
            dao.deleteDecorationsByAvatarCategory(subjectId)
        },
        shouldRequest = {
            // The next page follows the decoration categories already stored locally
            val page = dao.getDecorationCategoryCount(subjectId) / 20 + 1
            val infos = mutableListOf<AvatarInfoEntity>()
            retryRequest {
                val response = api.fetchDressUpCategories(subjectId, page, 20)
                val headers = response.headers()
                (response.body() ?: emptyList()).onEach {
                    // The subject is tagged onto each row so that replaceDecorationCategories and
                    // the paged query keep subjects apart.
                    it.avatarCategoryId = subjectId
                    // Each dress-up item and each of its related items gets an info record, as in
                    // the preset flow.
                    it.dressupList.forEach {
                        infos.add(
                            AvatarInfoEntity(
                                imageUrl = it.image,
                                info = EncryptionUtils.buildPartJson(
                                    part = it.repBnu,
                                    headers = headers,
                                )
                            )
                        )
                        infos.addAll(
                            it.relationDressup.map { data ->
                                AvatarInfoEntity(
                                    imageUrl = data.image,
                                    info = EncryptionUtils.buildPartJson(
                                        part = data.repBnu,
                                        headers = headers,
                                    )
                                )
                            }
                        )
                    }
                }
            }.also {
                // Categories are replaced before the infos are inserted under the mutex.
                dao.replaceDecorationCategories(subjectId, it)
                mutex.withLock {
                    dao.insertInfos(infos)
                }
            }.let {
                // Twenty or more items mean another page may follow. For example, 13 items stop
                // paging.
                it.size >= 20
            }
        },
        onError = { it },
        input = dao.getDecorationCategoriesPaged(subjectId),
        extraSuffix = subjectId,
        transform = { entity ->
            entity.toEntity(decorationMapper)
        },
    )
}
