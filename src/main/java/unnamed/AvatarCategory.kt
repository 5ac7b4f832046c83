package unnamed

import com.mellarel.painterspace.data.datas.AvatarCategoryData

/**
 * An avatar subject as the avatar list shows it; [id] is the subject id the editor opens.
 */
data class AvatarCategory(
    val id: Long,
    val name: String,
    val description: String,
    val coverUrl: String,
    val previewUrls: List<String>,
)

class AvatarCategoryMapper : AbstractListMapper<AvatarCategoryData, AvatarCategory>() {
    override fun mapItem(item: AvatarCategoryData) = AvatarCategory(
        id = item.subjectId,
        name = item.name,
        description = item.description,
        coverUrl = item.preview,
        previewUrls = item.thumbList,
    )
}

/** Maps a stored row with [mapper], as the repositories write it. */
fun <E, T> E.toEntity(mapper: AbstractListMapper<E, T>): T = mapper.mapItem(this)

/** The avatar list's paged subjects, kept in the AvatarCategory table. */
class AvatarCategoryStateFactory(private val repository: AvatarRepo) {
    fun create(scope: CoroutineScopeLike): PagedEntity<AvatarCategory> =
        repository.getAvatarCategorySource(scope)
}

/** The avatar subjects, their presets and dress-up categories, and the part images. */
interface AvatarRepo {
    suspend fun invalidateCache()

    suspend fun getAvatarCategoryPresets(subjectId: Long): Result<AvatarCategoryPresetsEntity>

    fun getAvatarCategorySource(scope: CoroutineScopeLike): PagedEntity<AvatarCategory>

    suspend fun getAvatarZipImage(request: AvatarImageRequest): Result<AvatarImage>

    fun getAvatarDecorationCategorySource(
        scope: CoroutineScopeLike,
        subjectId: Long,
    ): PagedEntity<AvatarDecorationCategoryEntity>
}

/** The host that tells its pages how much room to leave at the bottom: the bottom bar's screen. */
typealias BottomInsetProvider = BottomBarHost
