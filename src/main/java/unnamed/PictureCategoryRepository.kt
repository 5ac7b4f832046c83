package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The pictures and banners of the sub-category (subject) pages, kept for the app's run and
 * paged with [SimplePagination].
 */
class PictureCategoryRepository(
    private val api: PictureCategoryApi,
    private val mapper: PictureMapper2,
    private val preferences: SharedPreferences,
) {

    private val pictures = HashMap<Long, MutableStateFlow<List<RemotePicture>>>()

    private val banners = HashMap<Long, MutableStateFlow<String?>>()

    fun observeBanner(subjectId: Long): Flow<String?> = bannerOf(subjectId)

    fun pagination(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        subjectId: Long,
    ): PaginationEntity<RemotePicture> = SimplePagination.createSimplePagination(
        scope = scope,
        dispatcher = dispatcher,
        preference = preferences,
        preferenceKey = preferenceKey(subjectId),
        loader = { picturesOf(subjectId).value.isNotEmpty() },
        loadNew = { loadPage(subjectId) },
        flow = picturesOf(subjectId),
    )

    /**
     * Loads the page after the ones already held and tells whether more may follow.
     */
    private suspend fun loadPage(subjectId: Long): Boolean {
        val held = picturesOf(subjectId)
        val data = api.getPictureCategoriesBySubject(subjectId, held.value.size / PAGE_SIZE + 1, PAGE_SIZE)
        bannerOf(subjectId).value = data.bannerImage
        val page = mapper.mapList(data.templateList)
        held.value = held.value + page
        return page.size == PAGE_SIZE
    }

    @Synchronized
    private fun picturesOf(subjectId: Long) = pictures.getOrPut(subjectId) {
        // Nothing is held from an earlier run, so its "no more pages" mark no longer applies.
        preferences.edit { remove(preferenceKey(subjectId)) }
        MutableStateFlow(emptyList())
    }

    @Synchronized
    private fun bannerOf(subjectId: Long) = banners.getOrPut(subjectId) { MutableStateFlow(null) }

    private fun preferenceKey(subjectId: Long) = "picture_category_has_more_$subjectId"

    private companion object {
        const val PAGE_SIZE = 20
    }
}
