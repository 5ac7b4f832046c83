package unnamed

/** The presets of an avatar subject: the first outfit and the random ones. */
class DetailUseCase(private val repository: AvatarRepo) {
    suspend operator fun invoke(subjectId: Long): Result<AvatarCategoryPresetsEntity> =
        repository.getAvatarCategoryPresets(subjectId)
}

/** The dress-up categories of an avatar subject, paged from their table. */
class PagingUseCase(private val repository: AvatarRepo) {
    operator fun invoke(scope: CoroutineScopeLike, subjectId: Long): PagedEntity<AvatarDecorationCategoryEntity> =
        repository.getAvatarDecorationCategorySource(scope, subjectId)
}

/** The part images of the avatar editor: each part's zip, downloaded once and opened with its password. */
class AvatarStore(private val repository: AvatarRepo) {
    suspend fun loadZipImage(request: AvatarImageRequest): Result<ZipImage> =
        repository.getAvatarZipImage(request)
}

/** The server's response with its headers, as the avatar calls read it. */
typealias ApiResponse<T> = retrofit2.Response<T>

/** Retries a request as [requestWithRetry] does. */
suspend fun <T : Any> retryRequest(block: suspend () -> T): T = requestWithRetry(block = block)

/** A row of the AvatarInfo table: the part info a zip's password is derived from. */
typealias AvatarInfoEntity = AvatarInfo

suspend fun AvatarDao.getCategoryCount(): Int = countCategories()

suspend fun AvatarDao.replaceCategories(items: List<com.mellarel.painterspace.data.datas.AvatarCategoryData>) =
    insertAvatarCategorySafely(items)

suspend fun AvatarDao.getDecorationCategoryCount(subjectId: Long): Int = countDecorationCategories(subjectId)

suspend fun AvatarDao.replaceDecorationCategories(
    subjectId: Long,
    items: List<com.mellarel.painterspace.data.datas.AvatarDecorationCategoryData>,
) = insertAvatarDecorationCategorySafely(subjectId, items)

/** Checks a downloaded part zip as [EncryptionUtils] does for every zip. */
fun EncryptionUtils.verifyZip(zip: ZipArchive, url: String, password: String) = with(this) {
    zip.verify(password, url)
}

/** The part info stored for a zip: its part value with the response headers the password needs. */
fun EncryptionUtils.buildPartJson(part: String?, headers: okhttp3.Headers): String =
    buildPartJson(url = part.orEmpty(), headers = headers)
